package com.android.consumerapp.dashboard

import com.android.consumerapp.core.exception.Failure
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class FollowMeFailureRef(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "onFollowMeFailure",
    "onFollowMeFailure(Lcom/android/consumerapp/core/exception/Failure;)V",
    0
), Function1<Failure, Any?> {
    /**
     * The cast throws ClassCastException unless w holds a DashboardFragment instance.
     */
    override fun invoke(p1: Failure) {
        (receiver as DashboardFragment).onFollowMeFailure(p1)
    }
}
