/*
 * Static setters that put a PrefsStore into preferences and an AccountManager into
 * userAccountManager of a BaseConsumerActivity, so each field can be set from outside the class.
 */
package com.android.consumerapp.core.base;

import app.cache.PrefsStore;

import account.AccountManager;

/**
 * Field injections for [BaseConsumerActivity].
 */
public final class BaseActivityInjections {

    public static void injectNavigator(
            BaseConsumerActivity activity, PrefsStore navigator) {
        activity.preferences = navigator;
    }

    public static void injectDialogManager(
            BaseConsumerActivity activity, AccountManager dialogManager) {
        activity.userAccountManager = dialogManager;
    }
}
