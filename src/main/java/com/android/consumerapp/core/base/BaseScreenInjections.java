/*
 * Static setters that fill three fields of a BaseAssetFragment: an AnnouncementsViewModel goes
 * into sessionStore, a PrefsStore into preference, and an AccountManager into userAccountManager.
 * Each setter only assigns, with no checks.
 */
package com.android.consumerapp.core.base;

import announcements.AnnouncementsViewModel;

import app.cache.PrefsStore;

import account.AccountManager;

public final class BaseScreenInjections {

    public static void injectRouter(
            BaseAssetFragment screen, AnnouncementsViewModel router) {
        screen.sessionStore = router;
    }

    public static void injectPreferences(
            BaseAssetFragment screen, PrefsStore preferences) {
        screen.preference = preferences;
    }

    public static void injectLogger(
            BaseAssetFragment screen, AccountManager logger) {
        screen.userAccountManager = logger;
    }
}
