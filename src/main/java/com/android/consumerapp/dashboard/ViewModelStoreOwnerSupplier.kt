package com.android.consumerapp.dashboard

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Narrows a supplier of any ViewModelStoreOwner subtype to the ViewModelStoreOwner type itself.
 */
class ViewModelStoreOwnerSupplier(
    private val supplier: Function0<out ViewModelStoreOwner>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    /**
     * @throws ClassCastException if the underlying supplier does not return a [ViewModelStoreOwner].
     */
    override fun invoke(): ViewModelStoreOwner = supplier.invoke()
}
