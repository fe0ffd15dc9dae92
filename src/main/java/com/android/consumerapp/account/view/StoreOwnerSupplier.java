package com.android.consumerapp.account.view;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Resolves the store owner from the given producer each time F is called.
 */
public final class StoreOwnerSupplier extends xh.q_2<ViewModelStoreOwner> implements wh.a_2<ViewModelStoreOwner> {
   final wh.a_2 $ownerProducer;

   public StoreOwnerSupplier(wh.a_2 ownerProducer) {
      super(0);
      this.$ownerProducer = ownerProducer;
   }

   @Override
   public final ViewModelStoreOwner F() {
      return (ViewModelStoreOwner)this.$ownerProducer.F();
   }
}
