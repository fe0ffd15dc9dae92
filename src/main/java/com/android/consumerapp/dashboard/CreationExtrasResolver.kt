/*
 * Resolves the CreationExtras for a ViewModel lookup in three steps: extras supplied by the
 * caller, then the lazily resolved owner's defaults, then CreationExtras.Empty.
 */
package com.android.consumerapp.dashboard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class CreationExtrasResolver(
    private val extrasSupplier: Function0<*>?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Lambda<androidx.lifecycle.viewmodel.CreationExtras>(0), Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        // A null supplier and a supplier that returns null both move on to the fallback; a
        // non-null value of any other type throws ClassCastException.
        val supplied = extrasSupplier?.invoke() as androidx.lifecycle.viewmodel.CreationExtras?
        if (supplied != null) {
            return supplied
        }
        // Otherwise use the owner's default extras, or androidx.lifecycle.viewmodel.CreationExtras.Empty.
        return (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
    }
}
