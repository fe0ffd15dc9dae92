/*
 * Delivers a GeoFenceMapFailure to DashboardFragment.handleMapApiFailure on the stored fragment
 * through the Function1 interface.
 */
package com.android.consumerapp.dashboard

import com.android.consumerapp.geofence.helper.GeoFenceMapFailure
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MapApiFailureHandler(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "handleMapApiFailure",
    "handleMapApiFailure(Lcom/android/consumerapp/geofence/helper/GeoFenceMapFailure;)V",
    0
), Function1<GeoFenceMapFailure, Any?> {
    /**
     * The receiver's type is checked only here, at call time, by the cast.
     */
    override fun invoke(p1: GeoFenceMapFailure) {
        (receiver as DashboardFragment).handleMapApiFailure(p1)
    }
}
