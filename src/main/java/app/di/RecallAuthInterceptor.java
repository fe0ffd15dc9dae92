package app.di;

import android.content.Context;

import com.spireon.kahu.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * Adds an Authorization header read from resources to every Recall request.
 */
final class RecallAuthInterceptor implements ri.w_2 {
    final Context context;

    RecallAuthInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final ri.d0_2 a(ri.w_2.a_2 chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        // Get the original request
        ri.b0_2 requestBuilder = chain.a();

        // Apply the header
        ri.u_2.a_2 headersBuilder = requestBuilder.e().g();
        // Read on every request, not cached, so each call gets the resource value current at that
        // time.
        String authToken = this.context.getString(R.string.recall_auth_token);
        Intrinsics.checkNotNullExpressionValue(authToken, "context.getString(R.string.recall_auth_token)");
        ri.u_2 headers = headersBuilder
                .a("Authorization", authToken)
                .f();

        // Modifying the request for the new request (from the chain)
        ri.b0_2 request = requestBuilder.h().g(headers).b();
        return chain.c(request);
    }
}
