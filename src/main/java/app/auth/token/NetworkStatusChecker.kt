/*
 * Reads the state fresh from the system ConnectivityManager on every access to isConnected.
 */
package app.auth.token

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a network connection. [isConnected] is null when the state is
 * unknown (no active network info), which callers treat as offline.
 */
open class NetworkStatusChecker(private val context: Context) {
    /**
     * A missing service, a service that isn't a ConnectivityManager and a null active network all
     * give null through the safe calls.
     */
    @Suppress("DEPRECATION")
    open val isConnected: Boolean?
        get() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.activeNetworkInfo?.isConnectedOrConnecting
}
