/*
 * Writes one debug log line before forwarding the request and one after the response returns, and
 * passes the response back untouched.
 */
package app.auth.token;

import android.util.Log;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client for calls made before there is a user token (setting the password of an invitation):
 * the request goes out as the call built it, with no token added. Only the method, URL and
 * status are logged, never headers or bodies.
 */
public final class BasicLoggingInterceptor implements Interceptor {
    private static final String TAG = "BasicLoggingInterceptor";

    @Inject
    public BasicLoggingInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        // If proceed throws, the exception reaches the caller and no response line is logged.
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url());
        return response;
    }
}
