package com.android.consumerapp.account.view;

import app.cache.PrefsStore;

/**
 * Sets the injected PrefsStore on an AccountFragment.
 */
public final class AccountFragmentFields {
    /**
     * Writes the field directly, so preferences must stay visible within this package.
     */
    public static void injectPreferences(AccountFragment fragment, PrefsStore preferences) {
        fragment.preferences = preferences;
    }
}
