/*
 * Wraps a bound reference to DashboardFragment.onAddressSuccess as a one-argument function,
 * passing each Address it receives to the fragment.
 */
package com.android.consumerapp.dashboard

import com.android.consumerapp.core.model.Address
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddressSuccessHandler(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    DashboardFragment::class.java,
    "onAddressSuccess",
    "onAddressSuccess(Lcom/android/consumerapp/core/model/Address;)V",
    0
), Function1<Address, Any?> {
    /**
     * The receiver must be a DashboardFragment, or this cast throws.
     */
    override fun invoke(p1: Address) {
        (receiver as DashboardFragment).onAddressSuccess(p1)
    }
}
