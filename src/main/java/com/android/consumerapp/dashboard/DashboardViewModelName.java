/*
 * Returns the fixed, fully qualified dashboard view-model class name that
 * DashboardViewModelKeyProvider supplies.
 */
package com.android.consumerapp.dashboard;

public final class DashboardViewModelName {
    public static String getViewModelName() {
        return "com.android.consumerapp.dashboard.DashboardViewModel";
    }
}
