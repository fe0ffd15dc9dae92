/*
 * Chooses the ViewModelProvider.Factory for a lazily obtained owner: the owner's default factory
 * when it offers one, and the fragment's default factory otherwise.
 */
package com.android.consumerapp.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class FragmentFactoryResolver(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Accessing value initializes the lazy owner if nothing has done so yet.
        val owner = lazyOwner.value
        val owningFactory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return owningFactory ?: fragment.defaultViewModelProviderFactory
    }
}
