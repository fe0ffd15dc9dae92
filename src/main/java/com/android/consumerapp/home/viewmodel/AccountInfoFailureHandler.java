/*
 * Bound function reference that loadAccountInfo gives to Either.fold as its failure side. It casts
 * the value to Failure, throws on null, and forwards it to the private handleAccountInfoFailure,
 * which logs it.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class AccountInfoFailureHandler extends FunctionReferenceImpl implements Function1 {
   AccountInfoFailureHandler(Object receiver) {
      // Arity 1, the bound receiver, the owner class, the method name and its JVM signature
      // describe the reference for Kotlin reflection and equality; handle makes the call.
      super(1, receiver, HomeViewModel.class, "handleAccountInfoFailure", "handleAccountInfoFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((Failure)value);
      return Unit.INSTANCE;
   }

   public final void handle(Failure p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      HomeViewModel.access$handleAccountInfoFailure((HomeViewModel)this.receiver, p0);
   }
}
