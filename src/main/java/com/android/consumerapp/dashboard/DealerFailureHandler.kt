package com.android.consumerapp.dashboard

import com.android.consumerapp.core.exception.Failure
import wh.l_2
import xh.m_2

/**
 * Keep the name and descriptor strings in step with DashboardFragment.handleDealerFailure if its
 * signature changes.
 */
internal class DealerFailureHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "handleDealerFailure",
    "handleDealerFailure(Lcom/android/consumerapp/core/exception/Failure;)V",
    0
), l_2<Failure, Unit> {
    override fun T(p1: Failure) {
        (w as DashboardFragment).handleDealerFailure(p1)
    }
}
