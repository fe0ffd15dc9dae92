/*
 * Provides static setters that place injected collaborators straight into fields of an
 * AlertsSettingActivity. Because the fields are written directly, they must be visible within this
 * package.
 */
package com.android.consumerapp.alertSettings.view;

import app.cache.PrefsStore;

import settings.SettingsManager;

import app.util.RatingPrompt;

public final class ActivityFieldSetters {
    public static void injectAppRater(AlertsSettingActivity activity, RatingPrompt ratingPrompt) {
        activity.appRater = ratingPrompt;
    }

    public static void injectPrefsStore(AlertsSettingActivity activity, PrefsStore prefsStore) {
        activity.preferences = prefsStore;
    }

    public static void injectSettingsManager(AlertsSettingActivity activity, SettingsManager settingsManager) {
        activity.settingsManager = settingsManager;
    }
}
