/*
 * Holds a nullable list of Subscriptions alongside count and total integers.
 */
package com.android.consumerapp.account.model

data class SubscriptionInfo(

	val content: ArrayList<Subscriptions>?,

	val count: Int,

	val total: Int
)
