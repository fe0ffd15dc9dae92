package com.android.consumerapp.dashboard

import com.android.consumerapp.core.exception.Failure
import wh.l_2
import xh.m_2

/**
 * Forwards each Failure to DashboardFragment.onAppBannerPerferenceFailure; the name and descriptor
 * strings must match that method.
 */
internal class AppBannerPreferenceFailureHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "onAppBannerPerferenceFailure",
    "onAppBannerPerferenceFailure(Lcom/android/consumerapp/core/exception/Failure;)V",
    0
), l_2<Failure, Unit> {
    override fun T(p1: Failure) {
        (w as DashboardFragment).onAppBannerPerferenceFailure(p1)
    }
}
