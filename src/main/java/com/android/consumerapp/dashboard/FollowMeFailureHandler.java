package com.android.consumerapp.dashboard;

import exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import xh.m_2;

/**
 * Created with the owning view model. Forwards a failed location-share request to its
 * handleFollowMeFailure, which posts it to followMeFailure. The failure must not be null.
 */
final class FollowMeFailureHandler extends m_2 implements Function1<Failure, Unit> {
    FollowMeFailureHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handleFollowMeFailure", "handleFollowMeFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Unit invoke(Failure failure) {
        handle(failure);
        return Unit.INSTANCE;
    }

    public final void handle(Failure p0) {
        Intrinsics.i(p0, "p0");
        DashboardViewModel.accessHandleFollowMeFailure((DashboardViewModel) this.w, p0);
    }
}
