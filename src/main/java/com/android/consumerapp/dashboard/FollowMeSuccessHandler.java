/*
 * Wraps DashboardViewModel.handleFollowMeSuccess as a one-argument Kotlin function bound to one
 * view model, and startLocationShare folds its Either into it for the success side. invoke casts
 * the argument to FollowMeResponseModel and forwards it through the static accessor, which posts
 * it to followMeResponse.
 */
package com.android.consumerapp.dashboard;

import com.android.consumerapp.followme.model.FollowMeResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class FollowMeSuccessHandler extends FunctionReferenceImpl implements Function1 {
    FollowMeSuccessHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handleFollowMeSuccess", "handleFollowMeSuccess(Lcom/android/consumerapp/followme/model/FollowMeResponseModel;)V", 0);
    }

    @Override
    public Object invoke(Object followMeResponseModel) {
        handle((FollowMeResponseModel) followMeResponseModel);
        return Unit.INSTANCE;
    }

    public final void handle(FollowMeResponseModel p0) {
        // Throws on a null response, so a null never reaches the event.
        Intrinsics.checkNotNullParameter(p0, "p0");
        DashboardViewModel.accessHandleFollowMeSuccess((DashboardViewModel) this.receiver, p0);
    }
}
