/*
 * Reply to a set-speed command, holding command status and timing as plain strings; every field is
 * nullable and defaults to null.
 */
package com.android.consumerapp.alertSettings.model

/**
 * Any subset of fields can be supplied, and the date strings are never parsed here.
 */
data class SetSpeedCommandResponseModel(

	val assetId: String? = null,

	val command: String? = null,

	val dateCreated: String? = null,

	val dateReceived: String? = null,

	val dateSent: String? = null,

	val id: String? = null,

	val lastUpdated: String? = null,

	val requestedBy: String? = null,

	val responseChannel: String? = null,

	val responseStrategy: String? = null,

	val status: String? = null
)
