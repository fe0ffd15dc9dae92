/*
 * Parcelable shape built from two points; by default it is type RECTANGLE with two empty points.
 */
package com.android.consumerapp.geofence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShapeModel(
    var type: String? = "RECTANGLE",
    var point1: PointModel? = PointModel(),
    var point2: PointModel? = PointModel()
) : Parcelable
