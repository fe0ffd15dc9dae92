package com.android.consumerapp.dashboard

import androidx.fragment.app.f0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kh.h_2
import wh.a_2
import xh.q_2

class CreationExtrasResolver(
    private val extrasSupplier: a_2<*>?,
    private val lazyOwner: h_2<ViewModelStoreOwner>
) : q_2<a3.a_2>(0), a_2<a3.a_2> {
    override fun F(): a3.a_2 {
        // Non-null results of any other type throw ClassCastException.
        val supplied = extrasSupplier?.F() as a3.a_2?
        if (supplied != null) {
            return supplied
        }
        // Otherwise use the owner's default extras, or a3.a_2.a_3.b.
        return (f0_2.a(lazyOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: a3.a_2.a_3.b
    }
}
