package com.android.consumerapp.dashboard

import androidx.lifecycle.ViewModelStoreOwner
import wh.a_2
import xh.q_2

/**
 * Narrows a supplier of any ViewModelStoreOwner subtype to the ViewModelStoreOwner type itself.
 */
class ViewModelStoreOwnerSupplier(
    private val supplier: a_2<out ViewModelStoreOwner>
) : q_2<ViewModelStoreOwner>(0), a_2<ViewModelStoreOwner> {
    /**
     * @throws ClassCastException if the underlying supplier does not return a [ViewModelStoreOwner].
     */
    override fun F(): ViewModelStoreOwner = supplier.F()
}
