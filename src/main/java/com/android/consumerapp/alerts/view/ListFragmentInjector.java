/*
 * Contract that a component implements to inject an AlertsFragment through injectListFragment.
 */
package com.android.consumerapp.alerts.view;

public interface ListFragmentInjector {
  void injectListFragment(AlertsFragment alertsFragment);
}
