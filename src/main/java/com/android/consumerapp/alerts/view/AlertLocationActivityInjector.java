/*
 * Contract that a component implements so AlertLocationActivityBase can inject an
 * AlertLocationActivity.
 */
package com.android.consumerapp.alerts.view;

public interface AlertLocationActivityInjector {
  void injectActivity(AlertLocationActivity alertLocationActivity);
}
