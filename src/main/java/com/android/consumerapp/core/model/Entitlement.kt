/*
 * Holds one entitlement record, described only by its optional type.
 */
package com.android.consumerapp.core.model

data class Entitlement(
    var entitlementType: String? = null
)
