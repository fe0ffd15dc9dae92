/*
 * Passes a nullable Int to DashboardFragment.handleMapApiSuccess on the stored fragment, matching
 * the Integer parameter named in the descriptor.
 */
package com.android.consumerapp.dashboard

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MapApiSuccessHandler(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "handleMapApiSuccess",
    "handleMapApiSuccess(Ljava/lang/Integer;)V",
    0
), Function1<Int?, Any?> {
    /**
     * A null p1 is passed on unchanged.
     */
    override fun invoke(p1: Int?) {
        (receiver as DashboardFragment).handleMapApiSuccess(p1)
    }
}
