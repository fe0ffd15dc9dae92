/*
 * Plain mutable holder that pairs dashboard metrics with a trip list; both start as null, and the
 * setters store what they receive without checks or copies.
 */
package com.android.consumerapp.trips.model;

import java.util.List;

public final class ActivityData {

    public static final int $stable = 8;
    private DashboardMetrics metrics;
    private List<Trip> trips;

    public final DashboardMetrics getMetrics() {
        return metrics;
    }

    public final List<Trip> getTrips() {
        return trips;
    }

    public final void setMetrics(DashboardMetrics metrics) {
        this.metrics = metrics;
    }

    public final void setTrips(List<Trip> trips) {
        this.trips = trips;
    }
}
