/*
 * Dagger factory for the session-token services API. get() reads a SessionTokenInterceptor and the
 * logger from their providers, and the static provide passes them to
 * NetworkModule.provideNSpireWidgetApi and null-checks what comes back.
 */
package app.di;

import com.android.consumerapp.core.interactor.api.NSpireWidget;

import dagger.internal.Preconditions;

import app.auth.token.SessionTokenInterceptor;

import dagger.internal.Factory;

public final class ProvideNSpireWidgetFactory implements Factory {
    private final NetworkModule module;
    /**
     * Supplies the interceptor that fills the auth slot of the widget client.
     */
    private final javax.inject.Provider<SessionTokenInterceptor> widgetRequestInterceptorProvider;
    private final javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public ProvideNSpireWidgetFactory(NetworkModule module, javax.inject.Provider<SessionTokenInterceptor> widgetRequestInterceptorProvider, javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
        this.module = module;
        this.widgetRequestInterceptorProvider = widgetRequestInterceptorProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    }

    @Override
    public NSpireWidget get() {
        // Each get() builds a new widget client from freshly resolved inputs.
        return provide(module, widgetRequestInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
    }

    /**
     * The module method called here is provideNSpireWidgetApi; a null result throws instead of
     * being returned.
     */
    public static NSpireWidget provide(NetworkModule module, SessionTokenInterceptor widgetRequestInterceptor, okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor) {
        return Preconditions.checkNotNullFromProvides(module.provideNSpireWidgetApi(widgetRequestInterceptor, httpLoggingInterceptor));
    }
}
