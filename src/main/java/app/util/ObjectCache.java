/*
 * Process-wide singleton around a static HashMap from string keys to objects; clear empties it
 * while holding the map's own lock.
 */
package app.util;

import java.util.HashMap;

public final class ObjectCache {
    public static final ObjectCache INSTANCE;
    private static HashMap<String, Object> cache;
    public static final int maxSize;

    private ObjectCache() {
    }

    public final void clear() {
        synchronized (cache) {
            cache.clear();
        }
    }

    static {
        INSTANCE = new ObjectCache();
        cache = new HashMap<>();
        maxSize = 8;
    }

}
