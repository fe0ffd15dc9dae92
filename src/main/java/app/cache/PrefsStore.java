/*
 * Reads and writes typed values in the SharedPreferences returned by
 * Preferences.getSharedPreferences, either through an instance bound to one Context or through the
 * static Companion, which takes the Context on each call. Every access checks the Context first:
 * when it is null, writes and clears do nothing and reads return their fallback. Writes go through
 * an Editor and end with apply(), so the in-memory value changes at once while disk persistence
 * happens in the background. The biometric and session-expiry accessors each pair a getter and a
 * setter on one fixed key.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.Preferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class PrefsStore {
    /**
     * Shared helper instance, built through the marker constructor with null, which only delegates
     * to the private constructor.
     */
    public static final PrefsUtil Companion = new PrefsUtil(null);
    public static final int DEFAULT_LIMIT = 8;
    /**
     * May be null; each method below treats a null context as no storage rather than failing.
     */
    private final Context context;

    public PrefsStore(Context context) {
        this.context = context;
    }

    /**
     * Wipes every key in the preferences file in one edit, so both flags below read false again
     * afterwards.
     */
    public final void clearPrefs() {
        Context ctx = this.context;
        if (ctx != null) {
            SharedPreferences.Editor edit = Preferences.getSharedPreferences(ctx).edit();
            edit.clear();
            edit.apply();
        }
    }

    public final boolean containsKey(String key) {
        Context ctx = this.context;
        if (ctx != null) {
            return Preferences.getSharedPreferences(ctx).contains(key);
        }
        return false;
    }

    /**
     * Missing keys read as false. As with every typed getter here, a key stored under another type
     * makes SharedPreferences throw ClassCastException.
     */
    public boolean getBoolean(String key) {
        Context ctx = this.context;
        if (ctx != null) {
            return Preferences.getSharedPreferences(ctx).getBoolean(key, false);
        }
        return false;
    }

    /**
     * defaultValue covers both a null context and an absent key, unlike getBoolean, which falls
     * back to false in both cases.
     */
    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        Context ctx = this.context;
        return ctx != null ? Preferences.getSharedPreferences(ctx).getBoolean(key, defaultValue) : defaultValue;
    }

    public int getInt(String key) {
        Context ctx = this.context;
        if (ctx != null) {
            return Preferences.getSharedPreferences(ctx).getInt(key, 0);
        }
        return 0;
    }

    public int getIntOrDefault(String key, int defaultValue) {
        Context ctx = this.context;
        return ctx != null ? Preferences.getSharedPreferences(ctx).getInt(key, defaultValue) : defaultValue;
    }

    /**
     * Returns 0 for a null context or an absent key, which a caller cannot tell apart from a
     * stored 0.
     */
    public long getLong(String key) {
        Context ctx = this.context;
        if (ctx != null) {
            return Preferences.getSharedPreferences(ctx).getLong(key, 0);
        }
        return 0;
    }

    public String getString(String key) {
        String string;
        Context ctx = this.context;
        // Maps every miss to an empty string: a null context, an absent key or a stored null.
        // Callers never receive null, and an empty stored value looks the same as a missing one.
        return (ctx == null || (string = Preferences.getSharedPreferences(ctx).getString(key, "")) == null) ? "" : string;
    }

    /**
     * Reads the key that setBiometricAuthEnabled writes; false until it has been set.
     */
    public final boolean isBiometricAuthEnabled() {
        return getBooleanOrDefault("keyBiometricAuthEnabled", false);
    }

    /**
     * Paired with setSessionExpired on the key isSessionExpired; false when never written or after
     * clearPrefs.
     */
    public final boolean isSessionExpired() {
        return getBooleanOrDefault("isSessionExpired", false);
    }

    public void putBoolean(String key, boolean value) {
        Context ctx = this.context;
        if (ctx != null) {
            SharedPreferences.Editor edit = Preferences.getSharedPreferences(ctx).edit();
            edit.putBoolean(key, value);
            // apply() updates the in-memory values immediately and writes to disk asynchronously
            // without reporting failure.
            edit.apply();
        }
    }

    public final void putInt(String key, int value) {
        Context ctx = this.context;
        if (ctx != null) {
            SharedPreferences.Editor edit = Preferences.getSharedPreferences(ctx).edit();
            edit.putInt(key, value);
            edit.apply();
        }
    }

    public final void putLong(String key, long value) {
        Context ctx = this.context;
        if (ctx != null) {
            SharedPreferences.Editor edit = Preferences.getSharedPreferences(ctx).edit();
            edit.putLong(key, value);
            edit.apply();
        }
    }

    /**
     * If null is stored here, getString then returns an empty string for this key.
     */
    public final void putString(String key, String value) {
        Context ctx = this.context;
        if (ctx != null) {
            SharedPreferences.Editor edit = Preferences.getSharedPreferences(ctx).edit();
            edit.putString(key, value);
            edit.apply();
        }
    }

    public final void setBiometricAuthEnabled(boolean enabled) {
        putBoolean("keyBiometricAuthEnabled", enabled);
    }

    public final void setSessionExpired(boolean expired) {
        putBoolean("isSessionExpired", expired);
    }

    /**
     * Static counterpart of the instance methods, taking the Context on each call with the same
     * null checks and fallbacks; its getInt requires an explicit default.
     */
    public static final class PrefsUtil {
        private PrefsUtil() {
        }

        public PrefsUtil(DefaultConstructorMarker marker) {
            this();
        }

        public final void clearPrefs(Context context) {
            if (context != null) {
                SharedPreferences.Editor edit = Preferences.getSharedPreferences(context).edit();
                edit.clear();
                edit.apply();
            }
        }

        public final boolean getBoolean(String key, Context context) {
            if (context != null) {
                return Preferences.getSharedPreferences(context).getBoolean(key, false);
            }
            return false;
        }

        public final int getInt(String key, int defaultValue, Context context) {
            return context != null ? Preferences.getSharedPreferences(context).getInt(key, defaultValue) : defaultValue;
        }

        public final long getLong(String key, Context context) {
            if (context != null) {
                return Preferences.getSharedPreferences(context).getLong(key, 0);
            }
            return 0;
        }

        public final String getString(String key, Context context) {
            String string;
            // Same empty-string fallback as the instance getString.
            return (context == null || (string = Preferences.getSharedPreferences(context).getString(key, "")) == null) ? "" : string;
        }

        public final void putBoolean(String key, boolean value, Context context) {
            if (context != null) {
                SharedPreferences.Editor edit = Preferences.getSharedPreferences(context).edit();
                edit.putBoolean(key, value);
                edit.apply();
            }
        }

        public final void putInt(String key, int value, Context context) {
            if (context != null) {
                SharedPreferences.Editor edit = Preferences.getSharedPreferences(context).edit();
                edit.putInt(key, value);
                edit.apply();
            }
        }

        public final void putLong(String key, long value, Context context) {
            if (context != null) {
                SharedPreferences.Editor edit = Preferences.getSharedPreferences(context).edit();
                edit.putLong(key, value);
                edit.apply();
            }
        }

        public final void putString(String key, String value, Context context) {
            if (context != null) {
                SharedPreferences.Editor edit = Preferences.getSharedPreferences(context).edit();
                edit.putString(key, value);
                edit.apply();
            }
        }
    }
}
