package com.android.consumerapp.account.view;

import app.cache.PrefsStore;

/**
 * Sets the injected PrefsStore on a ProfileActivity.
 */
public final class ProfileActivityFields {
    /**
     * Writes the field directly, so preferences must stay visible within this package.
     */
    public static void injectPreferences(ProfileActivity activity, PrefsStore preferences) {
        activity.prefs = preferences;
    }
}
