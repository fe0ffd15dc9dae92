/*
 * Wraps each call with timing. It logs the request, forwards it, then logs either the failure or
 * the status with the elapsed milliseconds, and returns the response unchanged.
 */
package app.auth.token;

import android.util.Log;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response (method, URL, status and time taken) for the Recall client.
 * Headers and bodies are not logged, since the Authorization header carries a key.
 */
public final class ResponseLoggingInterceptor implements Interceptor {
    private static final String TAG = "ResponseLoggingInterceptor";

    @Inject
    public ResponseLoggingInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is monotonic, so changes to the wall clock do not skew the measured time.
        long started = System.nanoTime();
        Log.d(TAG, "Request: " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "Failed: " + request.method() + " " + request.url() + ": " + e);
            // The same exception is rethrown, so callers see the failure exactly as if nothing had
            // logged it.
            throw e;
        }
        // Integer division truncates, so 1,999,999 ns is logged as 1 ms.
        long tookMs = (System.nanoTime() - started) / 1_000_000L;
        Log.d(TAG, "Response: " + response.code() + " " + request.url() + " (" + tookMs + " ms)");
        return response;
    }
}
