package com.android.consumerapp.dashboard

import androidx.fragment.app.f0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kh.h_2
import wh.a_2
import xh.q_2

class CreationExtrasResolverAlt(
    private val extrasSupplier: a_2<*>?,
    private val lazyOwner: h_2<ViewModelStoreOwner>
) : q_2<a3.a_2>(0), a_2<a3.a_2> {
    override fun F(): a3.a_2 {
        // A null supplier or null result falls through; other types fail the cast.
        val supplied = extrasSupplier?.F() as a3.a_2?
        if (supplied != null) {
            return supplied
        }
        // Owner defaults come next, then a3.a_2.a_3.b.
        return (f0_2.a(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: a3.a_2.a_3.b
    }
}
