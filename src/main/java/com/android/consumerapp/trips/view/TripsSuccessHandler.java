/*
 * Adapts TripTimelineActivity.handleTripsSuccess into a one-argument Kotlin function, which
 * setupViews passes as the observer of the trips LiveData. invoke casts to ActivityData, calls the
 * handler through the static bridge on the bound activity and returns Unit.
 */
package com.android.consumerapp.trips.view;

import com.android.consumerapp.trips.model.ActivityData;

final class TripsSuccessHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    TripsSuccessHandler(Object obj) {
        super(1, obj, TripTimelineActivity.class, "handleTripsSuccess", "handleTripsSuccess(Lcom/android/consumerapp/trips/model/ActivityData;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ActivityData) obj);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(ActivityData activityData) {
        TripTimelineActivity.access$handleTripsSuccess((TripTimelineActivity) this.receiver, activityData);
    }
}
