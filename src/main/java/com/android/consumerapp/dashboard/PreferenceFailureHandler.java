package com.android.consumerapp.dashboard;

import exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import xh.m_2;

/**
 * Created with the owning view model. Forwards a failed preference call to its
 * handlePreferenceFailure, which posts it to preferenceFailure. The failure must not be null.
 */
final class PreferenceFailureHandler extends m_2 implements Function1<Failure, Unit> {
    PreferenceFailureHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handlePreferenceFailure", "handlePreferenceFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Unit invoke(Failure failure) {
        handle(failure);
        return Unit.INSTANCE;
    }

    public final void handle(Failure p0) {
        Intrinsics.i(p0, "p0");
        DashboardViewModel.accessHandlePreferenceFailure((DashboardViewModel) this.w, p0);
    }
}
