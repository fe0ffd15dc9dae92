/*
 * Static setters that fill three fields of a TripActivityFragment from outside it: the feature
 * discovery manager, the preference store and the trip cache. Each call overwrites its field with
 * the given value.
 */
package com.android.consumerapp.trips.view;

import app.cache.PrefsStore;
import discovery.FeatureDiscoveryManager;
import app.trips.TripCache;

public final class RouteViewInjector {
   public static void setRouteRepository(TripActivityFragment fragment, FeatureDiscoveryManager repository) {
      fragment.featureDiscoveryManager = repository;
   }

   public static void setRouteDataSource(TripActivityFragment fragment, PrefsStore dataSource) {
      fragment.preferences = dataSource;
   }

   public static void setRouteManager(TripActivityFragment fragment, TripCache tripCache) {
      fragment.tripsCacheManager = tripCache;
   }
}
