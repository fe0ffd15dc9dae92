/*
 * Routes any Failure passed to this Function1 into DashboardFragment.onFailure on the stored
 * receiver.
 */
package com.android.consumerapp.dashboard

import com.android.consumerapp.core.exception.Failure
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FailureHandler(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "onFailure",
    "onFailure(Lcom/android/consumerapp/core/exception/Failure;)V",
    0
), Function1<Failure, Any?> {
    /**
     * The cast throws if the receiver is not a DashboardFragment.
     */
    override fun invoke(p1: Failure) {
        (receiver as DashboardFragment).onFailure(p1)
    }
}
