/*
 * Immutable holder of nullable campaign fields: asset, campaign and correspondence ids, type,
 * title, body and content.
 */
package com.android.consumerapp.alerts.model

data class CampaignAlert(
    val assetId: String? = null,
    val body: String? = null,
    val campaignId: String? = null,
    val campaignType: String? = null,
    val correspondenceId: String? = null,
    val title: String? = null,
    val content: String? = null
)
