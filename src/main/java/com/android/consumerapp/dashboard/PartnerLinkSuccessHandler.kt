package com.android.consumerapp.dashboard

import com.android.consumerapp.core.model.PartnerLinkResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PartnerLinkSuccessRef(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "handlePartnerLinkSuccess",
    "handlePartnerLinkSuccess(Lcom/android/consumerapp/core/model/PartnerLinkResponse;)V",
    0
), Function1<PartnerLinkResponse, Any?> {
    /**
     * w must hold a DashboardFragment, otherwise this cast throws ClassCastException before
     * handlePartnerLinkSuccess runs.
     */
    override fun invoke(p1: PartnerLinkResponse) {
        (receiver as DashboardFragment).handlePartnerLinkSuccess(p1)
    }
}
