package com.android.consumerapp.dashboard

import androidx.lifecycle.ViewModelStoreOwner
import wh.a_2
import xh.q_2

class ViewModelStoreOwnerProvider(
    private val supplier: a_2<out ViewModelStoreOwner>
) : q_2<ViewModelStoreOwner>(0), a_2<ViewModelStoreOwner> {
    /**
     * Delegates each call to supplier; the out projection admits suppliers of subtypes.
     */
    override fun F(): ViewModelStoreOwner = supplier.F()
}
