package app.di;

import com.android.consumerapp.core.interactor.api.MapGeoCoderAPIService;

import dh.d_2;

import app.auth.token.ConnectivityInterceptor;

import jh.a_2;

/**
 * Static entry point for the geocoder API. It needs only the connectivity interceptor.
 */
public final class ProvideMapGeoCoderApiFactory implements a_2 {

    public static MapGeoCoderAPIService provide(NetworkModule module, ConnectivityInterceptor connectivityInterceptor) {
        return d_2.d(module.provideMapGeoCoderApi(connectivityInterceptor));
    }
}
