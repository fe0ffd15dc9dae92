/*
 * Checks connectivity once per request, before anything reaches the network. A request sent while
 * offline is cut short, and a later request sees the new state.
 */
package app.auth.token;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once with an IOException when the device has no connected network (or its
 * state is unknown), instead of waiting for a timeout. Callers map an IOException to their
 * no-network failure.
 */
public final class ConnectivityInterceptor implements Interceptor {
    private final NetworkStatusChecker networkStatusChecker;

    @Inject
    public ConnectivityInterceptor(NetworkStatusChecker networkStatusChecker) {
        this.networkStatusChecker = networkStatusChecker;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // An unknown connection state (null) counts as offline, as in the token refreshers.
        Boolean connected = networkStatusChecker.isConnected();
        if (connected == null || !connected) {
            // This is an IOException, so it leaves through the same failure path as any other I/O
            // error of the call.
            throw new IOException("No network connection");
        }
        // When connected, the request is forwarded as it is.
        return chain.proceed(chain.request());
    }
}
