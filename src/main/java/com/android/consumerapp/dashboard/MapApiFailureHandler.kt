package com.android.consumerapp.dashboard

import com.android.consumerapp.geofence.helper.GeoFenceMapFailure
import wh.l_2
import xh.m_2

/**
 * Takes GeoFenceMapFailure rather than Failure, so the descriptor names the geofence helper type.
 */
internal class MapApiFailureHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "handleMapApiFailure",
    "handleMapApiFailure(Lcom/android/consumerapp/geofence/helper/GeoFenceMapFailure;)V",
    0
), l_2<GeoFenceMapFailure, Unit> {
    override fun T(p1: GeoFenceMapFailure) {
        (w as DashboardFragment).handleMapApiFailure(p1)
    }
}
