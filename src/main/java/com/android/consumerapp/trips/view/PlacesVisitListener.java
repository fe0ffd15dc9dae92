/*
 * Declares one callback, onPlacesVisitChanged, that is handed a PlacesVisitActivity.
 */
package com.android.consumerapp.trips.view;

public interface PlacesVisitListener {
   void onPlacesVisitChanged(PlacesVisitActivity activity);
}
