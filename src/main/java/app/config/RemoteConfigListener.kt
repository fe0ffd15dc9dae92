/*
 * Gives callers a single callback that reports the outcome of a remote settings fetch.
 */
package app.config

/**
 * Told by [RemoteConfigManager] whether a fetch of the remote settings went through.
 */
interface RemoteConfigListener {
    fun onRemoteConfigUpdated(isSuccess: Boolean)
}
