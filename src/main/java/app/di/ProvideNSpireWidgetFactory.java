package app.di;

import com.android.consumerapp.core.interactor.api.NSpireWidget;

import dh.d_2;

import app.auth.token.SessionTokenInterceptor;

import jh.a_2;

/**
 * Static entry point for NSpireWidget, wired to the session-token interceptor rather than the
 * user-token one.
 */
public final class ProvideNSpireWidgetFactory implements a_2 {

    public static NSpireWidget provide(NetworkModule module, SessionTokenInterceptor widgetRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        return d_2.d(module.provideNSpireWidgetApi(widgetRequestInterceptor, httpLoggingInterceptor));
    }
}
