package app.mapper;

import app.request.view.Options;

import net.Url;

/**
 * Maps a Url to its string form. The options are not used.
 */
public final class UrlMapper implements Mapper<Url, String> {
    @Override
    public String map(Url data, Options options) {
        return data.toString();
    }
}
