/*
 * Assigns a TripCache to a TripsHistoryFragment's tripsCacheManager field from outside the
 * fragment.
 */
package com.android.consumerapp.trips.view;

import app.trips.TripCache;

public final class PlacesVisitInjector {
   public static void setPlacesVisitManager(TripsHistoryFragment fragment, TripCache manager) {
      fragment.tripsCacheManager = manager;
   }
}
