/*
 * Looks up the ViewModelStore from the owner held in lazyOwner and resolves that owner on the
 * first invoke.
 */
package com.android.consumerapp.dashboard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelStoreSupplier(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Nothing is kept here; the Lazy alone decides whether the same owner is reused.
        val store = lazyOwner.value.viewModelStore
        return store
    }
}
