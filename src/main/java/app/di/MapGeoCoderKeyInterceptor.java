/*
 * OkHttp interceptor that appends a "key" query parameter with a fixed value to each outgoing URL
 * and passes the rebuilt request on down the chain; NetworkModule adds its single shared INSTANCE
 * to the geocoder client.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

final class MapGeoCoderKeyInterceptor implements okhttp3.Interceptor {
    public static final MapGeoCoderKeyInterceptor INSTANCE = new MapGeoCoderKeyInterceptor();

    @Override
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        okhttp3.Request request = chain.request();
        // addQueryParameter appends rather than replaces, so a URL that already has a "key"
        // parameter leaves with two of them.
        okhttp3.HttpUrl modifiedUrl = request.url().newBuilder().addQueryParameter("key", "YOUR_GOOGLE_MAPS_API_KEY").build();
        // Only the URL changes; method, headers and body carry over from the original through
        // newBuilder().
        okhttp3.Request requestWithUserAgent = request.newBuilder().url(modifiedUrl).build();
        return chain.proceed(requestWithUserAgent);
    }
}
