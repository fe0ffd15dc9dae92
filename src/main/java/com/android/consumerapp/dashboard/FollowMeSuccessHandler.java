package com.android.consumerapp.dashboard;

import com.android.consumerapp.followme.model.FollowMeResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import xh.m_2;

/**
 * Created with the owning view model. Forwards a successful location-share response to its
 * handleFollowMeSuccess, which posts it to followMeResponse. The response must not be null.
 */
final class FollowMeSuccessHandler extends m_2 implements Function1<FollowMeResponseModel, Unit> {
    FollowMeSuccessHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handleFollowMeSuccess", "handleFollowMeSuccess(Lcom/android/consumerapp/followme/model/FollowMeResponseModel;)V", 0);
    }

    @Override
    public Unit invoke(FollowMeResponseModel followMeResponseModel) {
        handle(followMeResponseModel);
        return Unit.INSTANCE;
    }

    public final void handle(FollowMeResponseModel p0) {
        Intrinsics.i(p0, "p0");
        DashboardViewModel.accessHandleFollowMeSuccess((DashboardViewModel) this.w, p0);
    }
}
