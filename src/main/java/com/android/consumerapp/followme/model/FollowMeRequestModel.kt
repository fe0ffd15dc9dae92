package com.android.consumerapp.followme.model

/**
 * Request model for sharing an asset's location:
 * - assetId: The ID of the asset to share
 * - expiryHrs: Hours until the link expires
 * - expiryDays: Days until the link expires
 */
data class FollowMeRequestModel(
    val assetId: String,
    val expiryHrs: Int = 0,
    val expiryDays: Int = 0
)
