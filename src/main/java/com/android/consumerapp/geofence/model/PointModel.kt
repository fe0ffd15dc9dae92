/*
 * Parcelable longitude/latitude pair; both coordinates default to null.
 */
package com.android.consumerapp.geofence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PointModel(var lng: Double? = null, var lat: Double? = null) : Parcelable
