/*
 * Contract that turns a data value and its Coil request options into a cache key string.
 */
package app.cachekey;

import coil.request.Options;

public interface CacheKeyFactory<T> {
    String buildKey(T data, Options requestContext);
}
