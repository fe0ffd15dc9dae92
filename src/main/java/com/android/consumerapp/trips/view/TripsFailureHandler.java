package com.android.consumerapp.trips.view;

import com.android.consumerapp.core.exception.Failure;

/**
 * Passes each value from the failure LiveData to the activity's private handleTripsFailure; values
 * must be Failure or null.
 */
final class TripsFailureHandler extends xh.m_2 implements wh.l_2 {


    TripsFailureHandler(Object obj) {
        super(1, obj, TripTimelineActivity.class, "handleTripsFailure", "handleTripsFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object T(Object obj) {
        invoke((Failure) obj);
        return kh.y_2.a;
    }

    public final void invoke(Failure failure) {
        TripTimelineActivity.access$handleTripsFailure((TripTimelineActivity) this.w, failure);
    }
}
