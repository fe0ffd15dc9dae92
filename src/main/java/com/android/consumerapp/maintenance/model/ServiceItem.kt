/*
 * Holds one maintenance item's action, display name and severity level.
 */
package com.android.consumerapp.maintenance.model

data class ServiceItem(
    val action: String = "",

    val literalName: String? = null,

    val severity: String? = null
)
