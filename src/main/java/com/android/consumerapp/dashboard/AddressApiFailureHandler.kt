/*
 * Wraps a bound reference to DashboardFragment.onAddressApiFailure as a one-argument function that
 * takes a Failure.
 */
package com.android.consumerapp.dashboard

import com.android.consumerapp.core.exception.Failure
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddressApiFailureHandler(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "onAddressApiFailure",
    "onAddressApiFailure(Lcom/android/consumerapp/core/exception/Failure;)V",
    0
), Function1<Failure, Any?> {
    /**
     * The cast throws ClassCastException if the receiver given at construction is not a
     * DashboardFragment.
     */
    override fun invoke(p1: Failure) {
        (receiver as DashboardFragment).onAddressApiFailure(p1)
    }
}
