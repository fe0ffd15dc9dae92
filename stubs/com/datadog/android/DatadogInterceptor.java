// Stand-in for com.datadog.android.DatadogInterceptor (dd-sdk-android 1.x, not served here): only
// the no-argument constructor this app calls. It traces nothing and passes each request on
// unchanged.
package com.datadog.android;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DatadogInterceptor implements Interceptor {
    public DatadogInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
