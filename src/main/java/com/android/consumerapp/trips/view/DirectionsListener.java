/*
 * Declares one callback, onDirectionsChanged, that is handed a DirectionsView.
 */
package com.android.consumerapp.trips.view;

public interface DirectionsListener {
   void onDirectionsChanged(DirectionsView view);
}
