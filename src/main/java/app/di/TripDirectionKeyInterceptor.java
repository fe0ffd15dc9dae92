package app.di;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * Stateless shared INSTANCE used only by the directions client.
 */
final class TripDirectionKeyInterceptor implements ri.w_2 {
    public static final TripDirectionKeyInterceptor INSTANCE = new TripDirectionKeyInterceptor();

    @Override
    public final ri.d0_2 a(ri.w_2.a_2 chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        // Get the original request
        ri.b0_2 requestBuilder = chain.a();

        // Modifying the request url by adding query parameters
        ri.v_2 requestUrl = requestBuilder.j()
                .k()
                .b("key", "YOUR_GOOGLE_MAPS_API_KEY")
                .c();
        // Only the URL is swapped. The request otherwise comes from the original through h().
        ri.b0_2 request = requestBuilder.h().r(requestUrl).b();

        // Next request from the chain
        return chain.c(request);
    }
}
