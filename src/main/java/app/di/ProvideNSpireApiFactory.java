package app.di;

import com.android.consumerapp.core.interactor.api.NSpireApi;

import dh.d_2;

import app.auth.token.UserTokenInterceptor;

import jh.a_2;

/**
 * Static entry point for NSpireApi that passes both interceptors to the module unchanged.
 */
public final class ProvideNSpireApiFactory implements a_2 {

    public static NSpireApi provide(NetworkModule module, UserTokenInterceptor appRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        return d_2.d(module.provideNSpireApi(appRequestInterceptor, httpLoggingInterceptor));
    }
}
