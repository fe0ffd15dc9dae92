/*
 * Adapts TripTimelineActivity.handleTripsFailure into a one-argument Kotlin function, which
 * setupViews passes as the observer of the failure LiveData. invoke casts to Failure, calls the
 * handler through the static bridge on the bound activity and returns Unit.
 */
package com.android.consumerapp.trips.view;

import com.android.consumerapp.core.exception.Failure;

final class TripsFailureHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {


    TripsFailureHandler(Object obj) {
        super(1, obj, TripTimelineActivity.class, "handleTripsFailure", "handleTripsFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Failure) obj);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Failure failure) {
        TripTimelineActivity.access$handleTripsFailure((TripTimelineActivity) this.receiver, failure);
    }
}
