package com.android.consumerapp.dashboard

import com.android.consumerapp.followme.model.LocationShareDuration
import wh.l_2
import xh.m_2

/**
 * Forwards the chosen LocationShareDuration to onLiveLocationTimeSelected; the strings and the
 * call must name the same method.
 */
internal class LiveLocationTimeHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "onLiveLocationTimeSelected",
    "onLiveLocationTimeSelected(Lcom/android/consumerapp/followme/model/LocationShareDuration;)V",
    0
), l_2<LocationShareDuration, Unit> {
    override fun T(p1: LocationShareDuration) {
        (w as DashboardFragment).onLiveLocationTimeSelected(p1)
    }
}
