package app.di;

import com.android.consumerapp.core.interactor.api.TripDirectionAPIService;

import dh.d_2;

import app.auth.token.ConnectivityInterceptor;

import jh.a_2;

/**
 * Static entry point for the directions API. It needs only the connectivity interceptor.
 */
public final class ProvideTripDirectionApiFactory implements a_2 {

    public static TripDirectionAPIService provide(NetworkModule module, ConnectivityInterceptor connectivityInterceptor) {
        return d_2.d(module.provideTripDirectionApi(connectivityInterceptor));
    }
}
