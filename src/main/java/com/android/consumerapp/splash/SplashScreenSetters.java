/*
 * Static setters write injected dependencies, the remote config manager and the preferences,
 * straight into the activity's fields, so those fields are filled only once these are called.
 */
package com.android.consumerapp.splash;

import app.cache.PrefsStore;

import app.config.RemoteConfigManager;

public final class SplashScreenSetters {

    public static void setFirebaseUtils(SplashScreenActivity splashScreenActivity, RemoteConfigManager remoteConfigManager) {
        splashScreenActivity.firebaseUtils = remoteConfigManager;
    }

    public static void setPreferences(SplashScreenActivity splashScreenActivity, PrefsStore prefsStore) {
        splashScreenActivity.preferences = prefsStore;
    }
}
