/*
 * Sets a DashboardMapsFragment's appRater field to the given RatingPrompt, with no null check.
 */
package com.android.consumerapp.dashboard;

import app.util.RatingPrompt;

public final class DashboardMapsFragmentBinder {
    public static void bindMapHelper(DashboardMapsFragment fragment, RatingPrompt ratingPrompt) {
        fragment.appRater = ratingPrompt;
    }
}
