package com.android.consumerapp.trips.view;

/**
 * TripTimelineHiltActivity.injectOnce() casts its generated component to this type.
 */
public interface TripTimelineInjector {
    
    void injectTripTimelineActivity(com.android.consumerapp.trips.view.TripTimelineActivity tripTimelineActivity);
}
