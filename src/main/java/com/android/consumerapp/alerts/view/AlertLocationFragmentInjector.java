/*
 * Contract that a component implements to inject an AlertLocationFragment from its base class.
 */
package com.android.consumerapp.alerts.view;

public interface AlertLocationFragmentInjector {
  void injectFragment(AlertLocationFragment alertLocationFragment);
}
