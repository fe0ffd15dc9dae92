/*
 * OkHttp interceptor that copies the outgoing request's headers, adds an Authorization header
 * whose value is read from an Android string resource, and forwards the rebuilt request.
 * provideRecallServiceApi creates one per call with the injected Context.
 */
package app.di;

import android.content.Context;

import com.spireon.kahu.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

final class RecallAuthInterceptor implements okhttp3.Interceptor {
    /**
     * Held only to read the string resource; the value is looked up again on each request rather
     * than cached.
     */
    final Context context;

    RecallAuthInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        // Get the original request
        okhttp3.Request requestBuilder = chain.request();

        // Apply the header
        okhttp3.Headers.Builder headersBuilder = requestBuilder.headers().newBuilder();
        String authToken = this.context.getString(R.string.recall_auth_token);
        Intrinsics.checkNotNullExpressionValue(authToken, "context.getString(R.string.recall_auth_token)");
        // Headers.Builder.add appends rather than replaces, so a request that already has an
        // Authorization header leaves with two of them.
        okhttp3.Headers headers = headersBuilder
                .add("Authorization", authToken)
                .build();

        // Modifying the request for the new request (from the chain)
        okhttp3.Request request = requestBuilder.newBuilder().headers(headers).build();
        // The rebuilt request keeps the original URL, method and body; only its headers are
        // replaced with the extended set.
        return chain.proceed(request);
    }
}
