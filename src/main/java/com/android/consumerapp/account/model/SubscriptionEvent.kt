/*
 * Immutable subscription event: an active flag, a reason and a creation-date string.
 */
package com.android.consumerapp.account.model

data class SubscriptionEvent (
        val active:Boolean,
        val reason:String,
        val dateCreated:String)
