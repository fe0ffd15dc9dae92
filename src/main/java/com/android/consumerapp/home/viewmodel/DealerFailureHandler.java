/*
 * Failure side of the loadDealers fold: casts to Failure, throws on null, and forwards through
 * access$handleDealerApiFailure. That handler publishes the failure on failureSource and then
 * still starts the asset load through refreshTheme.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class DealerFailureHandler extends FunctionReferenceImpl implements Function1 {
   DealerFailureHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleDealerApiFailure", "handleDealerApiFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((Failure)value);
      return Unit.INSTANCE;
   }

   public final void handle(Failure p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      HomeViewModel.access$handleDealerApiFailure((HomeViewModel)this.receiver, p0);
   }
}
