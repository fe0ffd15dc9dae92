/*
 * Supplies the CreationExtras used when the fragment's view model is built. It tries an optional
 * producer first, then the default extras of the store owner held in a shared lazy, and finally
 * the empty extras, so the result is never null.
 */
package com.android.consumerapp.account.view;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasSupplier extends kotlin.jvm.internal.Lambda<androidx.lifecycle.viewmodel.CreationExtras> implements kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
   final kotlin.jvm.functions.Function0 $extrasProducer;
   final kotlin.Lazy $owner$delegate;

   public CreationExtrasSupplier(kotlin.jvm.functions.Function0 extrasProducer, kotlin.Lazy ownerDelegate) {
      super(0);
      this.$extrasProducer = extrasProducer;
      this.$owner$delegate = ownerDelegate;
   }

   @Override
   public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
      kotlin.jvm.functions.Function0 extrasProducer = this.$extrasProducer;
      androidx.lifecycle.viewmodel.CreationExtras extras;
      // A null producer, or a producer that returns null, falls through to the owner. The fragment
      // passes null here, so at that call site the owner's defaults are used.
      if (extrasProducer != null) {
         extras = (androidx.lifecycle.viewmodel.CreationExtras)extrasProducer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      // Reading the shared lazy resolves the same owner that the store and factory suppliers use,
      // so all three describe one owner.
      ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.$owner$delegate.getValue());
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

      // Owners without default extras, or with null defaults, get the empty instance instead of
      // null.
      if (extras == null) {
         extras = androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
      }
      return extras;
   }
}
