/*
 * Writes the supplied PrefsStore directly into AlertLocationActivity's public preference field.
 */
package com.android.consumerapp.alerts.view;

import app.cache.PrefsStore;

public final class AlertLocationActivityFieldInjector {
  public static void injectPreference(AlertLocationActivity instance, PrefsStore preference) {
    instance.preference = preference;
  }
}
