/*
 * Holds one notification alert's asset, time, command, status, position and address; every field
 * is nullable except voltage, which defaults to 0.0.
 */
package com.android.consumerapp.alerts.model

import com.android.consumerapp.core.model.Address

data class NotificationAlert(
    var assetId: String? = null,
    var timestamp: String? = null,
    var commandId: String? = null,
    var status: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var address: Address? = null,
    var voltage: Double = 0.0
)
