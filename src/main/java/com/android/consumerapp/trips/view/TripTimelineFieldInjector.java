/*
 * Static helpers that assign a PrefsStore to the activity's preference field and a TripCache to
 * its tripsCacheManager field. Each call replaces whatever the field held, with no null check, and
 * the activity sees the values only after these run.
 */
package com.android.consumerapp.trips.view;

import app.cache.PrefsStore;
import app.trips.TripCache;

public final class TripTimelineFieldInjector {
    
    public TripTimelineFieldInjector() {
        super();
    }
    
    public static void injectNavigator(com.android.consumerapp.trips.view.TripTimelineActivity activity, PrefsStore navigator) {
        activity.preference = navigator;
    }
    
    public static void injectViewModelFactory(com.android.consumerapp.trips.view.TripTimelineActivity activity, TripCache viewModelFactory) {
        activity.tripsCacheManager = viewModelFactory;
    }
}
