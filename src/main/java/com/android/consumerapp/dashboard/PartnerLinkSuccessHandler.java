/*
 * Wraps DashboardViewModel.handlePartnerLinkSuccess as a one-argument Kotlin function bound to one
 * view model, and fetchPartnerLink folds its Either into it for the success side. invoke casts the
 * argument to PartnerLinkResponse and forwards it through the static accessor, which posts a
 * one-shot event.
 */
package com.android.consumerapp.dashboard;

import com.android.consumerapp.core.model.PartnerLinkResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class PartnerLinkSuccessHandler extends FunctionReferenceImpl implements Function1 {
    PartnerLinkSuccessHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handlePartnerLinkSuccess", "handlePartnerLinkSuccess(Lcom/android/consumerapp/core/model/PartnerLinkResponse;)V", 0);
    }

    @Override
    public Object invoke(Object partnerLinkResponse) {
        handle((PartnerLinkResponse) partnerLinkResponse);
        return Unit.INSTANCE;
    }

    public final void handle(PartnerLinkResponse p0) {
        // Throws on a null response, so a null never reaches the event.
        Intrinsics.checkNotNullParameter(p0, "p0");
        DashboardViewModel.accessHandlePartnerLinkSuccess((DashboardViewModel) this.receiver, p0);
    }
}
