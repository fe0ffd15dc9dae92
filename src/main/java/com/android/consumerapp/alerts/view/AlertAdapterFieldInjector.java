/*
 * Assigns a PrefsStore straight into an AlertFragment's preferences field, with no checks.
 */
package com.android.consumerapp.alerts.view;

import app.cache.PrefsStore;

public final class AlertAdapterFieldInjector {
  public static void injectPreferences(AlertFragment instance, PrefsStore preferences) {
    instance.preferences = preferences;
  }
}
