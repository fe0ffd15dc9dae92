package app.di;

import com.android.consumerapp.core.interactor.api.EngagementApi;

import dh.d_2;

import app.auth.token.UserTokenInterceptor;

import jh.a_2;

/**
 * Static entry point for the Engagement API, with user-token and logging interceptors.
 */
public final class ProvideEngagementApiFactory implements a_2 {

    public static EngagementApi provide(NetworkModule module, UserTokenInterceptor appRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        return d_2.d(module.provideEngagementApi(appRequestInterceptor, httpLoggingInterceptor));
    }
}
