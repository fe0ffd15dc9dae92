package com.android.consumerapp.dashboard

import com.android.consumerapp.core.exception.Failure
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The strings and the call all target the plural handlePartnerLinkFailures, so a rename must
 * update all three.
 */
internal class PartnerLinkFailureRef(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "handlePartnerLinkFailures",
    "handlePartnerLinkFailures(Lcom/android/consumerapp/core/exception/Failure;)V",
    0
), Function1<Failure, Any?> {
    override fun invoke(p1: Failure) {
        (receiver as DashboardFragment).handlePartnerLinkFailures(p1)
    }
}
