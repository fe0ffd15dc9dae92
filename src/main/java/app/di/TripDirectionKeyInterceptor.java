package app.di;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * Stateless shared INSTANCE used only by the directions client.
 */
final class TripDirectionKeyInterceptor implements okhttp3.Interceptor {
    public static final TripDirectionKeyInterceptor INSTANCE = new TripDirectionKeyInterceptor();

    @Override
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        // Get the original request
        okhttp3.Request requestBuilder = chain.request();

        // Modifying the request url by adding query parameters
        okhttp3.HttpUrl requestUrl = requestBuilder.url()
                .newBuilder()
                .addQueryParameter("key", "YOUR_GOOGLE_MAPS_API_KEY")
                .build();
        // Only the URL is swapped. The request otherwise comes from the original through newBuilder().
        okhttp3.Request request = requestBuilder.newBuilder().url(requestUrl).build();

        // Next request from the chain
        return chain.proceed(request);
    }
}
