/*
 * Holds one geofence alert record; every field is nullable and defaults to null, so partial data
 * still constructs.
 */
package com.android.consumerapp.geofence.model

import com.android.consumerapp.core.model.Address

data class GeofenceAlert(
        var assetId: String?=null,
        var timestamp: String?=null,
        var geofenceId: String?=null,
        var geofenceName: String?=null,
        var direction: String?=null,
        var address: Address?=null
)
