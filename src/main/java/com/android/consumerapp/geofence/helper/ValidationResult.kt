/*
 * Plain mutable holder: both flags start false and are set independently, so both may be true.
 */
package com.android.consumerapp.geofence.helper

/**
 * Why MapViewModel.runModeAction built no new geofence: the geofence limit is reached, or an
 * equal geofence (same center) already exists.
 */
class ValidationResult {
    var isLimitReached: Boolean = false
    var isDuplicate: Boolean = false
}
