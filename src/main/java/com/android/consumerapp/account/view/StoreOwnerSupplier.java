/*
 * Adapts any producer into a ViewModelStoreOwner producer. The fragment wraps it in the shared
 * owner lazy.
 */
package com.android.consumerapp.account.view;

import androidx.lifecycle.ViewModelStoreOwner;

public final class StoreOwnerSupplier extends kotlin.jvm.internal.Lambda<ViewModelStoreOwner> implements kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
   final kotlin.jvm.functions.Function0 $ownerProducer;

   public StoreOwnerSupplier(kotlin.jvm.functions.Function0 ownerProducer) {
      super(0);
      this.$ownerProducer = ownerProducer;
   }

   @Override
   public final ViewModelStoreOwner invoke() {
      // The cast assumes the producer yields a ViewModelStoreOwner; the fragment's producer
      // returns the fragment.
      return (ViewModelStoreOwner)this.$ownerProducer.invoke();
   }
}
