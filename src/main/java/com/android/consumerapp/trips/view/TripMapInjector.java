/*
 * Static setters that assign the DashboardSummary and TripDirectionManager fields of a
 * BaseTripMapActivity, which dereferences both when it draws markers and requests directions, so
 * they need setting before the map is ready.
 */
package com.android.consumerapp.trips.view;

import app.trips.DashboardSummary;
import app.trips.TripDirectionManager;

public final class TripMapInjector {
   public static void setTripUiManager(BaseTripMapActivity activity, DashboardSummary tripUiManager) {
      activity.tripUiManager = tripUiManager;
   }

   public static void setTripDirectionManager(BaseTripMapActivity activity, TripDirectionManager tripDirectionManager) {
      activity.tripDirectionManager = tripDirectionManager;
   }
}
