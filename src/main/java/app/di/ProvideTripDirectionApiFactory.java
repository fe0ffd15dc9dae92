/*
 * Dagger factory for the directions API. It injects only the connectivity interceptor;
 * NetworkModule.provideTripDirectionApi adds the key interceptor and a logger itself, and the
 * static provide null-checks the result.
 */
package app.di;

import com.android.consumerapp.core.interactor.api.TripDirectionAPIService;

import dagger.internal.Preconditions;

import app.auth.token.ConnectivityInterceptor;

import dagger.internal.Factory;

public final class ProvideTripDirectionApiFactory implements Factory {
    private final NetworkModule module;
    private final javax.inject.Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

    public ProvideTripDirectionApiFactory(NetworkModule module, javax.inject.Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
        this.module = module;
        this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    }

    @Override
    public TripDirectionAPIService get() {
        // Each get() builds a new directions client with its own OkHttpClient.
        return provide(module, connectivityInterceptorProvider.get());
    }

    /**
     * A null from the module throws here instead of reaching the injection site.
     */
    public static TripDirectionAPIService provide(NetworkModule module, ConnectivityInterceptor connectivityInterceptor) {
        return Preconditions.checkNotNullFromProvides(module.provideTripDirectionApi(connectivityInterceptor));
    }
}
