package com.android.consumerapp.account.view;

import app.cache.PrefsStore;

/**
 * Sets the injected PrefsStore on a ThemeActivity.
 */
public final class ThemeActivityFields {
    /**
     * Writes the field directly, so preferences2 must stay visible within this package.
     */
    public static void injectPreferences(ThemeActivity activity, PrefsStore preferences) {
        activity.preferences = preferences;
    }
}
