/*
 * Request body for one asset, its command defaulting to "setSpeedThreshold", with
 * default-constructed parameters.
 */
package com.android.consumerapp.alertSettings.model

data class SetSpeedCommandRequestModel(

	var assetId: String? = null,

	var command: String = "setSpeedThreshold",

	var commandParameters: CommandParametersModel = CommandParametersModel()
)
