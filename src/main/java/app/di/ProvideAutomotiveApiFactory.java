package app.di;

import com.android.consumerapp.core.interactor.api.AutomotiveApi;

import dh.d_2;

import app.auth.token.UserTokenInterceptor;

import jh.a_2;

/**
 * Static entry point for the Automotive API, with user-token and logging interceptors.
 */
public final class ProvideAutomotiveApiFactory implements a_2 {

    public static AutomotiveApi provide(NetworkModule module, UserTokenInterceptor appRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        return d_2.d(module.provideAutomotiveApi(appRequestInterceptor, httpLoggingInterceptor));
    }
}
