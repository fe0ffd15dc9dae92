/*
 * Declares one callback, onRouteUpdate, that is handed a TripActivityFragment.
 */
package com.android.consumerapp.trips.view;

public interface RouteListener {
   void onRouteUpdate(TripActivityFragment fragment);
}
