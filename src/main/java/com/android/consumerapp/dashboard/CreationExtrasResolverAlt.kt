/*
 * Produces CreationExtras in the same order as CreationExtrasResolver: extras supplied by the
 * caller win, and the lazy owner is read only when those are absent.
 */
package com.android.consumerapp.dashboard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class CreationExtrasResolverAlt(
    private val extrasSupplier: Function0<*>?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Lambda<androidx.lifecycle.viewmodel.CreationExtras>(0), Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        // The safe call gives null when extrasSupplier is null, and casting that null to the
        // nullable type does not fail.
        val supplied = extrasSupplier?.invoke() as androidx.lifecycle.viewmodel.CreationExtras?
        if (supplied != null) {
            return supplied
        }
        // Owner defaults come next, then androidx.lifecycle.viewmodel.CreationExtras.Empty.
        return (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
    }
}
