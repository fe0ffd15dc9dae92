package com.android.consumerapp.account.view;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

/**
 * The view model lives in the owner's store, so it lasts as long as that owner.
 */
public final class ViewModelStoreSupplier extends xh.q_2<ViewModelStore> implements wh.a_2<ViewModelStore> {
   final kh.h_2 $owner$delegate;

   public ViewModelStoreSupplier(kh.h_2 ownerDelegate) {
      super(0);
      this.$owner$delegate = ownerDelegate;
   }

   @Override
   public final ViewModelStore F() {
      ViewModelStore viewModelStore = FragmentViewModelLazyKt.a(this.$owner$delegate).getViewModelStore();
      return viewModelStore;
   }
}
