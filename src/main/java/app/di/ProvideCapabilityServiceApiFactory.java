/*
 * Dagger factory for the capability API. get() resolves the user-token interceptor and the shared
 * logger from their providers, then delegates to the static provide, which calls
 * NetworkModule.provideCapabilityServiceApi and refuses a null result.
 */
package app.di;

import com.android.consumerapp.core.interactor.api.CapabilityServiceApi;

import dagger.internal.Preconditions;

import app.auth.token.UserTokenInterceptor;

import dagger.internal.Factory;

public final class ProvideCapabilityServiceApiFactory implements Factory {
    private final NetworkModule module;
    private final javax.inject.Provider<UserTokenInterceptor> appRequestInterceptorProvider;
    private final javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public ProvideCapabilityServiceApiFactory(NetworkModule module, javax.inject.Provider<UserTokenInterceptor> appRequestInterceptorProvider, javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
        this.module = module;
        this.appRequestInterceptorProvider = appRequestInterceptorProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    }

    @Override
    public CapabilityServiceApi get() {
        // Providers are read at call time, so each get() sees whatever instances they hand out at
        // that moment and yields a fresh client.
        return provide(module, appRequestInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
    }

    /**
     * Usable without a factory instance; the null check turns a null from the module into an
     * immediate exception.
     */
    public static CapabilityServiceApi provide(NetworkModule module, UserTokenInterceptor appRequestInterceptor, okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor) {
        return Preconditions.checkNotNullFromProvides(module.provideCapabilityServiceApi(appRequestInterceptor, httpLoggingInterceptor));
    }
}
