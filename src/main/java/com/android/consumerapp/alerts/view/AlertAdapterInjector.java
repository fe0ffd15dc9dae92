/*
 * Contract that a component implements to inject an AlertFragment instance.
 */
package com.android.consumerapp.alerts.view;

public interface AlertAdapterInjector {
  void injectAdapter(AlertFragment adapter);
}
