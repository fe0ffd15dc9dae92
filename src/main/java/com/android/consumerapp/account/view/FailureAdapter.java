/*
 * Wraps SupportActivity's private failure handler as a one-argument Kotlin function for the
 * failure observer, and routes each call through the activity's static dispatch method.
 */
package com.android.consumerapp.account.view;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class FailureAdapter extends FunctionReferenceImpl implements Function1 {
   FailureAdapter(Object receiver) {
      super(1, receiver, SupportActivity.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      // Returns Unit because every Function1 must return a value to its Kotlin caller.
      this.relayFailure((Failure)value);
      return Unit.INSTANCE;
   }

   public final void relayFailure(Failure failure) {
      SupportActivity.dispatchFailure((SupportActivity)super.receiver, failure);
   }
}
