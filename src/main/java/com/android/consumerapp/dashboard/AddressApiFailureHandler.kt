package com.android.consumerapp.dashboard

import com.android.consumerapp.core.exception.Failure
import wh.l_2
import xh.m_2

internal class AddressApiFailureHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "onAddressApiFailure",
    "onAddressApiFailure(Lcom/android/consumerapp/core/exception/Failure;)V",
    0
), l_2<Failure, Unit> {
    /**
     * The Failure reaches onAddressApiFailure as is; a non-DashboardFragment in w throws
     * ClassCastException.
     */
    override fun T(p1: Failure) {
        (w as DashboardFragment).onAddressApiFailure(p1)
    }
}
