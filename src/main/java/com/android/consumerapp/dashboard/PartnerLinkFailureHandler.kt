package com.android.consumerapp.dashboard

import com.android.consumerapp.core.exception.Failure
import wh.l_2
import xh.m_2

/**
 * The strings and the call all target the plural handlePartnerLinkFailures, so a rename must
 * update all three.
 */
internal class PartnerLinkFailureHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "handlePartnerLinkFailures",
    "handlePartnerLinkFailures(Lcom/android/consumerapp/core/exception/Failure;)V",
    0
), l_2<Failure, Unit> {
    override fun T(p1: Failure) {
        (w as DashboardFragment).handlePartnerLinkFailures(p1)
    }
}
