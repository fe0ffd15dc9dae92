/*
 * Wraps DashboardViewModel.handlePartnerLinkFailure as a one-argument Kotlin function bound to one
 * view model, and fetchPartnerLink folds its Either into it for the failure side. invoke casts to
 * Failure and forwards it through the static accessor, which posts the failure and logs analytics.
 */
package com.android.consumerapp.dashboard;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class PartnerLinkFailureHandler extends FunctionReferenceImpl implements Function1 {
    PartnerLinkFailureHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handlePartnerLinkFailure", "handlePartnerLinkFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object failure) {
        handle((Failure) failure);
        return Unit.INSTANCE;
    }

    public final void handle(Failure p0) {
        // Throws on a null failure before the view model is reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        DashboardViewModel.accessHandlePartnerLinkFailure((DashboardViewModel) this.receiver, p0);
    }
}
