/*
 * Builds the ViewModelProvider.Factory that a lazily resolved ViewModelStoreOwner should use,
 * preferring the owner's own default factory.
 */
package com.android.consumerapp.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ActivityOwnerFactoryResolver(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value initializes the lazy owner if it has not been resolved yet.
        val owner = lazyOwner.value
        val activityFactory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to the
        // fragment's factory.
        return activityFactory ?: fragment.defaultViewModelProviderFactory
    }
}
