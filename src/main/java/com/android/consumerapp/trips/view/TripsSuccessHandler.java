package com.android.consumerapp.trips.view;

import com.android.consumerapp.trips.model.ActivityData;

/**
 * Passes each value from the trips LiveData to the activity's private handleTripsSuccess; values
 * must be ActivityData or null.
 */
final class TripsSuccessHandler extends xh.m_2 implements wh.l_2 {
    TripsSuccessHandler(Object obj) {
        super(1, obj, TripTimelineActivity.class, "handleTripsSuccess", "handleTripsSuccess(Lcom/android/consumerapp/trips/model/ActivityData;)V", 0);
    }

    @Override
    public Object T(Object obj) {
        invoke((ActivityData) obj);
        return kh.y_2.a;
    }

    public final void invoke(ActivityData activityData) {
        TripTimelineActivity.access$handleTripsSuccess((TripTimelineActivity) w, activityData);
    }
}
