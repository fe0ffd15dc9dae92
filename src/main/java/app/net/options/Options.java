/*
 * Holds option-to-value pairs and acts as a Glide cache key. The map's contents alone decide
 * equality, hashing and the bytes fed into a disk-cache digest. Values go in through set or putAll
 * and come out through get, which falls back to the option's default when the option is absent.
 */
package app.net.options;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @SuppressWarnings("unchecked")
    private static <T> void updateOption(Option<T> option, Object value,
                                         MessageDigest messageDigest) {
        option.updateDigest((T) value, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each entry's option passes its key bytes and value to its own updater, so options built
        // with ofKey or ofKeyAndValue add nothing to the digest.
        for (int index = 0; index < values.size(); index++) {
            Option<?> option = values.keyAt(index);
            Object value = values.valueAt(index);
            updateOption(option, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey is checked first, so an option explicitly set to null returns null rather
        // than its default.
        return values.containsKey(option) ? (T) values.get(option) : option.getValue();
    }

    public void putAll(Options other) {
        // Entries from other overwrite values held for equal options, and options compare by key
        // string only.
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    @SuppressWarnings("UnusedReturnValue")
    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
