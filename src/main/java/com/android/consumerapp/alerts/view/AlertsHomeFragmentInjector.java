/*
 * Contract that a component implements to inject an AlertsHomeFragment.
 */
package com.android.consumerapp.alerts.view;

public interface AlertsHomeFragmentInjector {
  void injectFragment(AlertsHomeFragment alertsHomeFragment);
}
