/*
 * Mutable holder for an id, asset id and device id, all nullable.
 */
package com.android.consumerapp.account.model

data class PairedDevices(
    var id: String? = null,

    var assetId: String? = null,

    var deviceId: String? = null
)
