/*
 * Dagger factory for the engagement API. get() pulls the user-token interceptor and logger from
 * their providers and passes them to the static provide, which calls
 * NetworkModule.provideEngagementApi and rejects a null.
 */
package app.di;

import com.android.consumerapp.core.interactor.api.EngagementApi;

import dagger.internal.Preconditions;

import app.auth.token.UserTokenInterceptor;

import dagger.internal.Factory;

public final class ProvideEngagementApiFactory implements Factory {
    private final NetworkModule module;
    private final javax.inject.Provider<UserTokenInterceptor> appRequestInterceptorProvider;
    private final javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public ProvideEngagementApiFactory(NetworkModule module, javax.inject.Provider<UserTokenInterceptor> appRequestInterceptorProvider, javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
        this.module = module;
        this.appRequestInterceptorProvider = appRequestInterceptorProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    }

    @Override
    public EngagementApi get() {
        // Each call builds a new engagement client, including its own hostname-verifier lambda;
        // nothing is held between calls.
        return provide(module, appRequestInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
    }

    /**
     * Static path for callers that already hold the module and interceptors; a null from the
     * module throws here.
     */
    public static EngagementApi provide(NetworkModule module, UserTokenInterceptor appRequestInterceptor, okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor) {
        return Preconditions.checkNotNullFromProvides(module.provideEngagementApi(appRequestInterceptor, httpLoggingInterceptor));
    }
}
