// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, which no
// registry here serves): only the members this app calls. There is no config server here: a fetch
// completes successfully and brings the values set with setServerValues (none unless a test sets
// them); activate makes the fetched values active (true when they differ from those in effect),
// and every getter answers from the active values, then the defaults given to setDefaultsAsync,
// else the type's zero value ("", 0, false).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> server = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Values are kept as strings, as the getters parse them per type. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                defaults.put(entry.getKey(), String.valueOf(value));
            }
        }
        return Tasks.forResult(null);
    }

    /** What the config server holds from now on (for tests; the app never calls this). */
    public synchronized void setServerValues(Map<String, ?> values) {
        server.clear();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            server.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /** The fetch succeeds and brings what the server holds now; activate makes it active. */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        if (minimumFetchIntervalInSeconds < 0) {
            return Tasks.forException(new IllegalArgumentException(
                    "Minimum fetch interval must be non-negative: " + minimumFetchIntervalInSeconds));
        }
        // The interval is not honoured: every fetch here copies the server values, while the
        // library answers from its cache until the last fetch is older than the interval.
        fetched = new HashMap<>(server);
        return Tasks.forResult(null);
    }

    /** Succeeds; true when the fetched values differ from those already in effect. */
    public synchronized Task<Boolean> activate() {
        // Judged by content here; the library returns true for any fetch newer than the active
        // values, even when they are the same.
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    private synchronized String value(String key) {
        return active.containsKey(key) ? active.get(key) : defaults.get(key);
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) {
            return false;
        }
        String v = value.trim().toLowerCase(java.util.Locale.ROOT);
        // Only "true" and "1" count as true here; the library also takes "t", "yes", "y" and "on",
        // ignoring case.
        return v.equals("true") || v.equals("1");
    }

    public double getDouble(String key) {
        String value = value(key);
        if (value == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
