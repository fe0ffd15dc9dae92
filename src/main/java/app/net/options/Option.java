package app.net.options;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * Equality and hash code use the key alone, so options with the same key but different defaults or
 * updaters replace each other in an Options map.
 */
public final class Option<T> {
    /**
     * Shared updater for options made with ofKey or ofKeyAndValue; such options add nothing to a
     * digest.
     */
    private static final Updater<Object> NO_OP_UPDATER =
            new Updater<Object>() {
                @Override
                public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    private final String key;
    private final T value;
    private final Updater<T> updater;

    /**
     * Encoded lazily; volatile makes the finished array visible to other threads. Concurrent first
     * calls may each encode, producing the same bytes.
     */
    private volatile byte[] keyBytes;

    private Option(String key, T value, Updater<T> updater) {
        // The key must be non-empty and the updater non-null; the default value may be null.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    /**
     * Creates a new {@link Option} for a given key, default value and message digest updater.
     * The given default value is used if an {@link Options} object does not contain a value for
     * this option. The updater is called for this option's value when an {@link Options} object
     * that holds it updates a digest.
     */
    public static <T> Option<T> create(String key, T defaultValue, Updater<T> updater) {
        return new Option<>(key, defaultValue, updater);
    }

    @SuppressWarnings("unchecked")
    private static <T> Updater<T> getNoOpUpdater() {
        // The cast holds for any T because the no-op updater never reads the value.
        return (Updater<T>) NO_OP_UPDATER;
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    public static <T> Option<T> ofKey(String key) {
        return new Option<>(key, null, Option.<T>getNoOpUpdater());
    }

    public static <T> Option<T> ofKeyAndValue(String key, T value) {
        return new Option<>(key, value, Option.<T>getNoOpUpdater());
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            Option<?> other = (Option<?>) obj;
            return key.equals(other.key);
        }
        return false;
    }

    /**
     * Passes the key bytes and the given value of this option to the updater.
     *
     * @param value the value for this option in the {@link Options}.
     * @param digest the message digest to update.
     */
    @SuppressWarnings("unchecked")
    public void updateDigest(T value, MessageDigest digest) {
        // Receives the value held in Options, which may differ from this option's default.
        updater.update(getKeyBytes(), value, digest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    /**
     * Updates a given digester to include the given key bytes and value.
     *
     * @param keyBytes The bytes represended by the key.
     * @param value The value this key is set to in an {@link Options}.
     * @param messageDigest The digest to update with the key and any extra data updating the digest
     *     requires.
     */
    @SuppressWarnings("deprecation")
    public interface Updater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
