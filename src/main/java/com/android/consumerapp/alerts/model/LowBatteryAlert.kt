/*
 * Mutable holder with nullable asset id, timestamp kept as raw text, voltage as Double, and
 * Address.
 */
package com.android.consumerapp.alerts.model

import com.android.consumerapp.core.model.Address

data class LowBatteryAlert(
    var assetId: String? = null,
    var timestamp: String? = null,
    var voltage: Double? = null,
    var address: Address? = null
)
