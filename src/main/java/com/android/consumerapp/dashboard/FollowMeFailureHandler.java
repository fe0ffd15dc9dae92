/*
 * Wraps DashboardViewModel.handleFollowMeFailure as a one-argument Kotlin function bound to one
 * view model, and startLocationShare folds its Either into it for the failure side. invoke casts
 * to Failure, rejects null and forwards the value through the static accessor, which posts a
 * one-shot event.
 */
package com.android.consumerapp.dashboard;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class FollowMeFailureHandler extends FunctionReferenceImpl implements Function1 {
    FollowMeFailureHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handleFollowMeFailure", "handleFollowMeFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object failure) {
        handle((Failure) failure);
        return Unit.INSTANCE;
    }

    public final void handle(Failure p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        DashboardViewModel.accessHandleFollowMeFailure((DashboardViewModel) this.receiver, p0);
    }
}
