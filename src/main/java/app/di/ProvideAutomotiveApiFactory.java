/*
 * Dagger factory that turns NetworkModule.provideAutomotiveApi into a Provider. get() pulls a
 * user-token interceptor and a logger from the injected providers and passes them, with the
 * module, to the static provide, which rejects a null result.
 */
package app.di;

import com.android.consumerapp.core.interactor.api.AutomotiveApi;

import dagger.internal.Preconditions;

import app.auth.token.UserTokenInterceptor;

import dagger.internal.Factory;

public final class ProvideAutomotiveApiFactory implements Factory {
    private final NetworkModule module;
    private final javax.inject.Provider<UserTokenInterceptor> appRequestInterceptorProvider;
    private final javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public ProvideAutomotiveApiFactory(NetworkModule module, javax.inject.Provider<UserTokenInterceptor> appRequestInterceptorProvider, javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
        this.module = module;
        this.appRequestInterceptorProvider = appRequestInterceptorProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    }

    @Override
    public AutomotiveApi get() {
        // Nothing is cached here, so each get() builds a new OkHttpClient and AutomotiveApi
        // through the module.
        return provide(module, appRequestInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
    }

    /**
     * The static form lets generated code call the module without a factory instance;
     * checkNotNullFromProvides throws if the module returns null.
     */
    public static AutomotiveApi provide(NetworkModule module, UserTokenInterceptor appRequestInterceptor, okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor) {
        return Preconditions.checkNotNullFromProvides(module.provideAutomotiveApi(appRequestInterceptor, httpLoggingInterceptor));
    }
}
