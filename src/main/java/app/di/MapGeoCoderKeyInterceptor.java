package app.di;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * Stateless, so one shared INSTANCE serves every geocoder client.
 */
final class MapGeoCoderKeyInterceptor implements ri.w_2 {
    public static final MapGeoCoderKeyInterceptor INSTANCE = new MapGeoCoderKeyInterceptor();

    @Override
    public final ri.d0_2 a(ri.w_2.a_2 chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        ri.b0_2 request = chain.a();
        // Every outgoing URL gets a "key" query parameter set to the fixed literal.
        ri.v_2 modifiedUrl = request.j().k().b("key", "YOUR_GOOGLE_MAPS_API_KEY").c();
        ri.b0_2 requestWithUserAgent = request.h().r(modifiedUrl).b();
        return chain.c(requestWithUserAgent);
    }
}
