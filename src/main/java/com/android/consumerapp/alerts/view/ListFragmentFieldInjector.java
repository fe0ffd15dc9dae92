/*
 * Static setters that each write one dependency, a RatingPrompt or a FeatureDiscoveryManager,
 * straight into the matching AlertsFragment field.
 */
package com.android.consumerapp.alerts.view;

import discovery.FeatureDiscoveryManager;
import app.util.RatingPrompt;

public final class ListFragmentFieldInjector {
  public static void injectAppRater(AlertsFragment instance, RatingPrompt appRater) {
    instance.appRater = appRater;
  }

  public static void injectFeatureDiscoveryManager(AlertsFragment instance,
      FeatureDiscoveryManager featureDiscoveryManager) {
    instance.featureDiscoveryManager = featureDiscoveryManager;
  }
}
