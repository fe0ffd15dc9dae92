package com.android.consumerapp.dashboard

import com.android.consumerapp.core.exception.Failure
import wh.l_2
import xh.m_2

internal class FollowMeFailureHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "onFollowMeFailure",
    "onFollowMeFailure(Lcom/android/consumerapp/core/exception/Failure;)V",
    0
), l_2<Failure, Unit> {
    /**
     * The cast throws ClassCastException unless w holds a DashboardFragment instance.
     */
    override fun T(p1: Failure) {
        (w as DashboardFragment).onFollowMeFailure(p1)
    }
}
