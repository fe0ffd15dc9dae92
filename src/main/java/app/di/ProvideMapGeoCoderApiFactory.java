/*
 * Dagger factory for the geocoder API. Its only injected input is the connectivity interceptor;
 * the key interceptor and the logger are supplied inside NetworkModule.provideMapGeoCoderApi,
 * which the static provide calls and null-checks.
 */
package app.di;

import com.android.consumerapp.core.interactor.api.MapGeoCoderAPIService;

import dagger.internal.Preconditions;

import app.auth.token.ConnectivityInterceptor;

import dagger.internal.Factory;

public final class ProvideMapGeoCoderApiFactory implements Factory {
    private final NetworkModule module;
    private final javax.inject.Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

    public ProvideMapGeoCoderApiFactory(NetworkModule module, javax.inject.Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
        this.module = module;
        this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    }

    @Override
    public MapGeoCoderAPIService get() {
        // The connectivity interceptor is fetched per call, and each call produces a new geocoder
        // client.
        return provide(module, connectivityInterceptorProvider.get());
    }

    /**
     * A null from the module fails here instead of reaching the injection site.
     */
    public static MapGeoCoderAPIService provide(NetworkModule module, ConnectivityInterceptor connectivityInterceptor) {
        return Preconditions.checkNotNullFromProvides(module.provideMapGeoCoderApi(connectivityInterceptor));
    }
}
