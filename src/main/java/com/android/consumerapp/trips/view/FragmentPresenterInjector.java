/*
 * A static helper that writes the given DashboardSummary straight into the fragment's uiManager
 * field, replacing any value it held, with no null check.
 */
package com.android.consumerapp.trips.view;

import app.trips.DashboardSummary;

public final class FragmentPresenterInjector {
    
    public FragmentPresenterInjector() {
        super();
    }
    
    public static void injectPresenter(com.android.consumerapp.trips.view.TripDashboardFragment fragment, DashboardSummary presenter) {
        fragment.uiManager = presenter;
    }
}
