/*
 * Dagger factory for the user-token services API. get() resolves the interceptor and logger from
 * their providers and hands them to the static provide, which calls NetworkModule.provideNSpireApi
 * and rejects a null result.
 */
package app.di;

import com.android.consumerapp.core.interactor.api.NSpireApi;

import dagger.internal.Preconditions;

import app.auth.token.UserTokenInterceptor;

import dagger.internal.Factory;

public final class ProvideNSpireApiFactory implements Factory {
    private final NetworkModule module;
    private final javax.inject.Provider<UserTokenInterceptor> appRequestInterceptorProvider;
    private final javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public ProvideNSpireApiFactory(NetworkModule module, javax.inject.Provider<UserTokenInterceptor> appRequestInterceptorProvider, javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
        this.module = module;
        this.appRequestInterceptorProvider = appRequestInterceptorProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    }

    @Override
    public NSpireApi get() {
        // No caching: repeated get() calls each build a separate client and proxy.
        return provide(module, appRequestInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
    }

    /**
     * Shares its base URL with the widget and no-token factories; only the interceptor passed in
     * differs.
     */
    public static NSpireApi provide(NetworkModule module, UserTokenInterceptor appRequestInterceptor, okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor) {
        return Preconditions.checkNotNullFromProvides(module.provideNSpireApi(appRequestInterceptor, httpLoggingInterceptor));
    }
}
