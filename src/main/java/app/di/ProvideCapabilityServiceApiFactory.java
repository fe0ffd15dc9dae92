package app.di;

import com.android.consumerapp.core.interactor.api.CapabilityServiceApi;

import dh.d_2;

import app.auth.token.UserTokenInterceptor;

import jh.a_2;

/**
 * Static entry point for the Capability API, with user-token and logging interceptors passed
 * through.
 */
public final class ProvideCapabilityServiceApiFactory implements a_2 {

    public static CapabilityServiceApi provide(NetworkModule module, UserTokenInterceptor appRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        return d_2.d(module.provideCapabilityServiceApi(appRequestInterceptor, httpLoggingInterceptor));
    }
}
