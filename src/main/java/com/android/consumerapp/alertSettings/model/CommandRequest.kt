/*
 * Describes a command for an asset, defaulting to push-notification responses. hashCode mixes all
 * six fields, and a null field contributes 0 through Kotlin's nullable hashCode.
 */
package com.android.consumerapp.alertSettings.model

data class CommandRequest(
        var id: String? = null,
        var command: String? = null,
        var assetId: String? = null,
        var status: String? = null,
        var responseStrategy: String = "PUSH_NOTIFICATION",
        var responseChannel: String? = null,
) {
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + command.hashCode()
        result = 31 * result + assetId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + responseStrategy.hashCode()
        result = 31 * result + responseChannel.hashCode()
        return result
    }
}
