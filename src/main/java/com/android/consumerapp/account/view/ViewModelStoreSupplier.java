/*
 * Supplies the ViewModelStore that holds the fragment's view model. It reads the owner from the
 * shared lazy, so the store matches the extras and factory.
 */
package com.android.consumerapp.account.view;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreSupplier extends kotlin.jvm.internal.Lambda<ViewModelStore> implements kotlin.jvm.functions.Function0<ViewModelStore> {
   final kotlin.Lazy $owner$delegate;

   public ViewModelStoreSupplier(kotlin.Lazy ownerDelegate) {
      super(0);
      this.$owner$delegate = ownerDelegate;
   }

   @Override
   public final ViewModelStore invoke() {
      // Reading the lazy resolves the owner on first use; later calls reuse the same owner and its
      // store.
      ViewModelStore viewModelStore = ((androidx.lifecycle.ViewModelStoreOwner) this.$owner$delegate.getValue()).getViewModelStore();
      return viewModelStore;
   }
}
