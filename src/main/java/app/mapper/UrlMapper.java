/*
 * Turns an OkHttp HttpUrl into its full string form, ignoring the request options.
 */
package app.mapper;

import coil.request.Options;

import okhttp3.HttpUrl;

public final class UrlMapper implements Mapper<HttpUrl, String> {
    @Override
    public String map(HttpUrl data, Options options) {
        return data.toString();
    }
}
