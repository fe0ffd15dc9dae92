/*
 * Describes one device with nullable metadata, an active flag and a feature list that
 * isWireFreeDevice checks.
 */
package com.android.consumerapp.signin.model

import java.util.ArrayList

data class Content(

    val accountId: String? = null,
    val active: Boolean = false,
    val createdBy: String? = null,
    val dateCreated: String? = null,
    val features: ArrayList<String>? = null,
    val id: String? = null,
    val lastUpdated: String? = null,
    val name: String? = null,
    val serialNumber: String? = null,
    val type: String? = null,
    val updatedBy: String? = null,

    ) {
    /**
     * Returns false when features is null. Otherwise it is true only if the list holds the exact
     * string BATTERY_DEVICE.
     */
    fun isWireFreeDevice(): Boolean = features?.contains("BATTERY_DEVICE") ?: false
}
