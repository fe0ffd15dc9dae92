package com.android.consumerapp.trips.view;

/**
 * Declares one callback, onTripSelected, that is handed a PlacesMapFragment.
 */
public interface TripSelectionListener {
   void onTripSelected(PlacesMapFragment fragment);
}
