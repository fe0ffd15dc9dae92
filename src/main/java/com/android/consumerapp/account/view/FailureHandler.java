/*
 * Function object that the fragment registers as the failure observer. Each value is cast to
 * Failure and passed to the fragment's handleFailure.
 */
package com.android.consumerapp.account.view;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class FailureHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
   FailureHandler(Object receiver) {
      // The receiver is the fragment whose handleFailure is called on each failure.
      super(1, receiver, SubscriptionInfoFragment.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Failure)value);
      return Unit.INSTANCE;
   }

   public final void invoke(Failure p1) {
      ((SubscriptionInfoFragment)this.receiver).handleFailure(p1);
   }
}
