package com.android.consumerapp.account.view;

import exception.Failure;

import kh.y_2;

import wh.l_2;

/**
 * Passes observed failures to the receiver fragment; handleFailure is public, so no bridge is
 * needed.
 */
final class FailureHandler extends xh.m_2 implements l_2 {
   FailureHandler(Object receiver) {
      super(1, receiver, SubscriptionInfoFragment.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
   }

   @Override
   public Object T(Object value) {
      this.invoke((Failure)value);
      return y_2.a;
   }

   public final void invoke(Failure p1) {
      ((SubscriptionInfoFragment)this.w).handleFailure(p1);
   }
}
