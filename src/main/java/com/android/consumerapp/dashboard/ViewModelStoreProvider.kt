/*
 * Returns the ViewModelStore of a lazily resolved owner and resolves that owner on the first call.
 */
package com.android.consumerapp.dashboard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reads the store from the owner on each call instead of keeping it.
        val store = lazyOwner.value.viewModelStore
        return store
    }
}
