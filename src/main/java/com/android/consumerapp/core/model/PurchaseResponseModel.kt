/*
 * Holds one purchase record: the request's fields plus an id, original transaction id, status,
 * subscribed and verified flags, and a list of PurchaseItem entries.
 */
package com.android.consumerapp.core.model

data class PurchaseResponseModel(
    val assetId: String,
    val deviceId: String,
    val email: String,
    val environment: String,
    val id: String,
    val isSubscribed: Boolean,
    val isVerified: Boolean,
    val originalTransactionId: String,
    val phone: String,
    val platform: String,
    val productId: String,
    val purchaseItems: List<PurchaseItem>,
    val receiptData: String,
    val serialNumber: String,
    val status: String,
    val vin: String
)
