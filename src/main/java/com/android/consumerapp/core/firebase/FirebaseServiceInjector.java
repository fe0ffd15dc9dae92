/*
 * Static setters that give a FirebaseNotificationMessagingService its remote config manager,
 * preference store and account manager, one field per call. Each call overwrites the field
 * directly, so all three must run before the service reads those fields.
 */
package com.android.consumerapp.core.firebase;

import account.AccountManager;
import app.cache.PrefsStore;
import app.config.RemoteConfigManager;

public final class FirebaseServiceInjector {

    public static void injectSettings(FirebaseNotificationMessagingService instance, RemoteConfigManager settings) {
        instance.firebaseUtils = settings;
    }

    public static void injectConfig(FirebaseNotificationMessagingService instance, PrefsStore config) {
        instance.preferences = config;
    }

    public static void injectTokenStore(FirebaseNotificationMessagingService instance, AccountManager tokenStore) {
        instance.userAccountManager = tokenStore;
    }

}
