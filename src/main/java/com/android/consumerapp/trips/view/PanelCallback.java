/*
 * Declares one callback, onPanelEvent, that is handed a TripDashboardFragment.
 */
package com.android.consumerapp.trips.view;

public interface PanelCallback {
   void onPanelEvent(TripDashboardFragment fragment);
}
