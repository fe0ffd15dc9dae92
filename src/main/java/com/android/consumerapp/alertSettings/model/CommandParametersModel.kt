/*
 * Holds the maximum speed sent as a command parameter, zero by default.
 */
package com.android.consumerapp.alertSettings.model

data class CommandParametersModel(var maxSpeed: Int = 0)
