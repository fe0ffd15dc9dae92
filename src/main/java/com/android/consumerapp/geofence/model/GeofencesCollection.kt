/*
 * Carries geofences with optional counts; content defaults to an empty list.
 */
package com.android.consumerapp.geofence.model

import java.util.ArrayList

data class GeofencesCollection(
    val count: Int? = null,
    val total: Int? = null,
    val content: ArrayList<Geofence> = ArrayList()
)
