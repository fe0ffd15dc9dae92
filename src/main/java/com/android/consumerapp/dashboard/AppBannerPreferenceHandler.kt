package com.android.consumerapp.dashboard

import com.android.consumerapp.alertSettings.model.Preference
import wh.l_2
import xh.m_2

/**
 * The descriptor string must spell the Preference parameter type exactly as
 * onAppBannerPreferenceFetched declares it.
 */
internal class AppBannerPreferenceHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "onAppBannerPreferenceFetched",
    "onAppBannerPreferenceFetched(Lcom/android/consumerapp/alertSettings/model/Preference;)V",
    0
), l_2<Preference, Unit> {
    override fun T(p1: Preference) {
        (w as DashboardFragment).onAppBannerPreferenceFetched(p1)
    }
}
