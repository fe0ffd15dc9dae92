package com.android.consumerapp.dashboard

import com.android.consumerapp.core.model.PartnerLinkResponse
import wh.l_2
import xh.m_2

internal class PartnerLinkSuccessHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "handlePartnerLinkSuccess",
    "handlePartnerLinkSuccess(Lcom/android/consumerapp/core/model/PartnerLinkResponse;)V",
    0
), l_2<PartnerLinkResponse, Unit> {
    /**
     * w must hold a DashboardFragment, otherwise this cast throws ClassCastException before
     * handlePartnerLinkSuccess runs.
     */
    override fun T(p1: PartnerLinkResponse) {
        (w as DashboardFragment).handlePartnerLinkSuccess(p1)
    }
}
