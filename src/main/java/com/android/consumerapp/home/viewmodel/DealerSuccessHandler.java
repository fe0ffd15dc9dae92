/*
 * Success side of the loadDealers fold: casts to LorlaTia, throws on null, and forwards through
 * access$handleApiSuccess. That handler saves the dealer on the first stored account, publishes it
 * on dealerSource, then starts the asset load.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.lorlatia.model.LorlaTia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class DealerSuccessHandler extends FunctionReferenceImpl implements Function1 {
   DealerSuccessHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleApiSuccess", "handleApiSuccess(Lcom/android/consumerapp/lorlatia/model/LorlaTia;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((LorlaTia)value);
      return Unit.INSTANCE;
   }

   public final void handle(LorlaTia p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      HomeViewModel.access$handleApiSuccess((HomeViewModel)this.receiver, p0);
   }
}
