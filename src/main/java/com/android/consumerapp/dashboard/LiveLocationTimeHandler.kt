/*
 * Turns DashboardFragment.onLiveLocationTimeSelected into a Function1, so a chosen
 * LocationShareDuration reaches the fragment held as receiver.
 */
package com.android.consumerapp.dashboard

import com.android.consumerapp.followme.model.LocationShareDuration
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LiveLocationTimeHandler(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "onLiveLocationTimeSelected",
    "onLiveLocationTimeSelected(Lcom/android/consumerapp/followme/model/LocationShareDuration;)V",
    0
), Function1<LocationShareDuration, Any?> {
    /**
     * The receiver is cast on each call, so a wrong receiver type fails only when this is invoked,
     * not at construction.
     */
    override fun invoke(p1: LocationShareDuration) {
        (receiver as DashboardFragment).onLiveLocationTimeSelected(p1)
    }
}
