package com.android.consumerapp.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.f0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kh.h_2
import wh.a_2
import xh.q_2

class FragmentFactoryResolver(
    private val fragment: Fragment,
    private val lazyOwner: h_2<ViewModelStoreOwner>
) : q_2<ViewModelProvider.Factory>(0), a_2<ViewModelProvider.Factory> {
    override fun F(): ViewModelProvider.Factory {
        val owner = f0_2.a(lazyOwner)
        // Owners that do not implement HasDefaultViewModelProviderFactory give null here, and the
        // fragment's default factory is returned in their place.
        val owningFactory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return owningFactory ?: fragment.defaultViewModelProviderFactory
    }
}
