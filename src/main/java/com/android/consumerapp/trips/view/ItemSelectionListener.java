/*
 * Declares one callback, onItemSelected, that is handed a TripsHistoryFragment.
 */
package com.android.consumerapp.trips.view;

public interface ItemSelectionListener {
   void onItemSelected(TripsHistoryFragment fragment);
}
