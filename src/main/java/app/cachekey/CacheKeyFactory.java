package app.cachekey;

import app.request.view.RequestContext;

/**
 * Turns a request's data into the string a cache entry is stored under.
 */
public interface CacheKeyFactory<T> {
    String buildKey(T data, RequestContext requestContext);
}
