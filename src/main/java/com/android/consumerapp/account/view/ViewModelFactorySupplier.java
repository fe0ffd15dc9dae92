/*
 * Supplies the ViewModelProvider.Factory used to build the fragment's view model. It prefers the
 * default factory of the owner in the shared lazy and falls back to the fragment's own default
 * factory.
 */
package com.android.consumerapp.account.view;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactorySupplier extends kotlin.jvm.internal.Lambda<ViewModelProvider.Factory> implements kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
   final Fragment $this_viewModels;
   final kotlin.Lazy $owner$delegate;

   public ViewModelFactorySupplier(Fragment fragment, kotlin.Lazy ownerDelegate) {
      super(0);
      this.$this_viewModels = fragment;
      this.$owner$delegate = ownerDelegate;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.$owner$delegate.getValue());
      HasDefaultViewModelProviderFactory factoryOwner;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)owner;
      } else {
         factoryOwner = null;
      }

      ViewModelProvider.Factory factory;
      // An owner that lacks a default factory, or returns null for it, falls back to the fragment.
      // The fragment's own factory is used directly only in that case.
      if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
         factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
      }
      return factory;
   }
}
