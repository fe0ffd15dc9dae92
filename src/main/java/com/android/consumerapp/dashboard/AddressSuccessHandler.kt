package com.android.consumerapp.dashboard

import com.android.consumerapp.core.model.Address
import wh.l_2
import xh.m_2

internal class AddressSuccessHandler(
    receiver: Any
) : m_2(
    1,
    receiver,
    DashboardFragment::class.java,
    "onAddressSuccess",
    "onAddressSuccess(Lcom/android/consumerapp/core/model/Address;)V",
    0
), l_2<Address, Unit> {
    /**
     * Fails with ClassCastException if w is not a DashboardFragment; the Address is passed
     * unchanged.
     */
    override fun T(p1: Address) {
        (w as DashboardFragment).onAddressSuccess(p1)
    }
}
