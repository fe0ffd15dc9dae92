/*
 * Holds one key/value setting under a namespace; all three nullable strings default to null.
 */
package com.android.consumerapp.alertSettings.model

data class SpeedPreference(

	var key: String? = null,

	var value: String? = null,

	var namespace: String? = null
)
