/*
 * One subscription tied to an asset and account, with string dates, its latest event and its full
 * event log.
 */
package com.android.consumerapp.account.model

data class Subscriptions (
        val id:String,
        val type:String,
        val assetId:String,
        val accountId:String,
        val startDate:String,
        val endDate:String,
        val isSubscription:Boolean,
        val latestEvent: SubscriptionEvent,
        val eventsLog:ArrayList<SubscriptionEvent>,
        val dateCreated: String,
        val lastUpdated:String)
