/*
 * Converts a value of type T to type V, with Coil request Options supplying context such as the
 * Android Context.
 */
package app.mapper;

import coil.request.Options;

public interface Mapper<T, V> {
    V map(T data, Options options);
}
