package com.android.consumerapp.dashboard

import com.android.consumerapp.core.exception.Failure
import wh.l_2
import xh.m_2

/**
 * Forwards any Failure to DashboardFragment.onFailure; both strings must name that same method.
 */
internal class FailureHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "onFailure",
    "onFailure(Lcom/android/consumerapp/core/exception/Failure;)V",
    0
), l_2<Failure, Unit> {
    override fun T(p1: Failure) {
        (w as DashboardFragment).onFailure(p1)
    }
}
