/*
 * Pairs a text label for display with an integer value.
 */
package com.android.consumerapp.followme.model

data class LocationShareDuration(
    val timeToDisplay: String,
    val value: Int
)
