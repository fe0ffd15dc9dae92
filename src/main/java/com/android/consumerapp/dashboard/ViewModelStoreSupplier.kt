package com.android.consumerapp.dashboard

import androidx.fragment.app.f0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kh.h_2
import wh.a_2
import xh.q_2

class ViewModelStoreSupplier(
    private val lazyOwner: h_2<ViewModelStoreOwner>
) : q_2<ViewModelStore>(0), a_2<ViewModelStore> {
    override fun F(): ViewModelStore {
        // No store is cached in this class; each call asks the owner afresh.
        val store = f0_2.a(lazyOwner).viewModelStore
        return store
    }
}
