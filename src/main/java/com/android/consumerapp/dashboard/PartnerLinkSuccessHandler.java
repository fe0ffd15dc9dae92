package com.android.consumerapp.dashboard;

import com.android.consumerapp.core.model.PartnerLinkResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import xh.m_2;

/**
 * Created with the owning view model. Forwards a successful partner-link response to its
 * handlePartnerLinkSuccess, which posts it once. The response must not be null.
 */
final class PartnerLinkSuccessHandler extends m_2 implements Function1<PartnerLinkResponse, Unit> {
    PartnerLinkSuccessHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handlePartnerLinkSuccess", "handlePartnerLinkSuccess(Lcom/android/consumerapp/core/model/PartnerLinkResponse;)V", 0);
    }

    @Override
    public Unit invoke(PartnerLinkResponse partnerLinkResponse) {
        handle(partnerLinkResponse);
        return Unit.INSTANCE;
    }

    public final void handle(PartnerLinkResponse p0) {
        Intrinsics.i(p0, "p0");
        DashboardViewModel.accessHandlePartnerLinkSuccess((DashboardViewModel) this.w, p0);
    }
}
