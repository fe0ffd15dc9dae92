package com.android.consumerapp.dashboard

import androidx.fragment.app.f0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kh.h_2
import wh.a_2
import xh.q_2

class ViewModelStoreProvider(
    private val lazyOwner: h_2<ViewModelStoreOwner>
) : q_2<ViewModelStore>(0), a_2<ViewModelStore> {
    override fun F(): ViewModelStore {
        // Nothing is kept here, so every call reads viewModelStore from the owner again.
        val store = f0_2.a(lazyOwner).viewModelStore
        return store
    }
}
