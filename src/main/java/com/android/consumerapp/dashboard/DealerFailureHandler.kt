/*
 * Sends a Failure to DashboardFragment.handleDealerFailure on the fragment held as receiver,
 * exposing the call as a plain Function1.
 */
package com.android.consumerapp.dashboard

import com.android.consumerapp.core.exception.Failure
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DealerFailureHandler(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "handleDealerFailure",
    "handleDealerFailure(Lcom/android/consumerapp/core/exception/Failure;)V",
    0
), Function1<Failure, Any?> {
    /**
     * The receiver must be a DashboardFragment, or the cast throws.
     */
    override fun invoke(p1: Failure) {
        (receiver as DashboardFragment).handleDealerFailure(p1)
    }
}
