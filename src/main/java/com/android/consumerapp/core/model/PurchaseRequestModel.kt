/*
 * Carries one purchase's device, asset, contact, platform, product and receipt fields as immutable
 * strings.
 */
package com.android.consumerapp.core.model

data class PurchaseRequestModel(
    val assetId: String,
    val deviceId: String,
    val email: String,
    val environment: String,
    val phone: String,
    val platform: String,
    val productId: String,
    val receiptData: String,
    val vin: String,
    val serialNumber: String
)
