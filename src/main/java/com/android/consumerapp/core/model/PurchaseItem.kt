/*
 * Plain data holder of four non-null strings; not Parcelable.
 */
package com.android.consumerapp.core.model

data class PurchaseItem(
    val fulfillmentStatus: String,
    val id: String,
    val nextAttemptAfter: String,
    val renewalDate: String
)
