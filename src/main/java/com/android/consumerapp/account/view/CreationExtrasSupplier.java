package com.android.consumerapp.account.view;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Extras are chosen in order: the producer's extras, then the owner's defaults, then a fallback
 * constant. This fragment passes a null producer, so the first branch is never used here.
 */
public final class CreationExtrasSupplier extends xh.q_2<a3.a_2> implements wh.a_2<a3.a_2> {
   final wh.a_2 $extrasProducer;
   final kh.h_2 $owner$delegate;

   public CreationExtrasSupplier(wh.a_2 extrasProducer, kh.h_2 ownerDelegate) {
      super(0);
      this.$extrasProducer = extrasProducer;
      this.$owner$delegate = ownerDelegate;
   }

   @Override
   public final a3.a_2 F() {
      wh.a_2 extrasProducer = this.$extrasProducer;
      a3.a_2 extras;
      if (extrasProducer != null) {
         extras = (a3.a_2)extrasProducer.F();
         if (extras != null) {
            return extras;
         }
      }

      ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(this.$owner$delegate);
      HasDefaultViewModelProviderFactory factoryOwner;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)owner;
      } else {
         factoryOwner = null;
      }

      if (factoryOwner != null) {
         extras = factoryOwner.getDefaultViewModelCreationExtras();
      } else {
         extras = null;
      }

      // Never returns null. An owner without default factory support still gets the fallback
      // extras.
      if (extras == null) {
         extras = a3.a_2.a_3.b;
      }
      return extras;
   }
}
