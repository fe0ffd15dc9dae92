/*
 * Holds success and msg values, both nullable strings (success is a String, not a Boolean) that
 * default to null.
 */
package com.android.consumerapp.geofence.model

data class DeleteGeofenceResponseModel(
	val success: String? = null,
	val msg: String? = null
)
