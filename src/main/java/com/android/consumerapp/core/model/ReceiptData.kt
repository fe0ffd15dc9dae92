package com.android.consumerapp.core.model

/**
 * Every field is non-null; toString emits them in declaration order.
 */
data class ReceiptData(
    val packageName: String,
    val productId: String,
    val purchaseToken: String
) {
    // Renders the fields as a JSON object.
    override fun toString(): String {
        return "{\"packageName\" : \"$packageName\", \"productId\" : \"$productId\",\"purchaseToken\" : \"$purchaseToken\"}"
    }
}
