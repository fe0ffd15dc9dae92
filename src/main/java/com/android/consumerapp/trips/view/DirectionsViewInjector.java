/*
 * Assigns a PlacesCache to a DirectionsView's placesManager field from outside the view.
 */
package com.android.consumerapp.trips.view;

import app.trips.PlacesCache;

public final class DirectionsViewInjector {
   public static void setDirectionsView(DirectionsView view, PlacesCache placesCache) {
      view.placesManager = placesCache;
   }
}
