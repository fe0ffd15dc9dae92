// Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base), whose served
// form connects to the Google Play services app, which this host does not have: a client that is
// connected once connect() is called, reporting onConnected on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract boolean isConnecting();

    public abstract Context getContext();

    /** As served, so that the served Play services classes that implement it still do. */
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        /**
         * Dropped: this client never fails to connect, so no listener is ever called.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient() {
                private boolean connected;

                @Override
                public void connect() {
                    connected = true;
                    // Connected at once, but the callbacks still run later on the main looper; a
                    // disconnect() before then skips those still waiting.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        for (ConnectionCallbacks callback : callbacks) {
                            if (connected) {
                                callback.onConnected(null);
                            }
                        }
                    });
                }

                @Override
                public void disconnect() {
                    connected = false;
                }

                @Override
                public boolean isConnected() {
                    return connected;
                }

                @Override
                public boolean isConnecting() {
                    return false;
                }

                @Override
                public Context getContext() {
                    return context;
                }
            };
        }
    }
}
