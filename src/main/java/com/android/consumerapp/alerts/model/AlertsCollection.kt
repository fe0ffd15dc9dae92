/*
 * Groups a list of Alert items with count and total integers, defaulting to empty and zero.
 */
package com.android.consumerapp.alerts.model

data class AlertsCollection(
    var content: ArrayList<Alert> = arrayListOf(),
    var count: Int = 0,
    var total: Int = 0
)
