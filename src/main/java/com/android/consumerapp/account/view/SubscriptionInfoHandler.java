package com.android.consumerapp.account.view;

import com.android.consumerapp.core.model.SubscriptionInfoModel;

import kh.y_2;

import wh.l_2;

/**
 * Passes each observed SubscriptionInfoModel to the receiver fragment through its public static
 * bridge, since the target is private.
 */
final class SubscriptionInfoHandler extends xh.m_2 implements l_2 {
   SubscriptionInfoHandler(Object receiver) {
      super(1, receiver, SubscriptionInfoFragment.class, "handleSubscriptionInfo", "handleSubscriptionInfo(Lcom/android/consumerapp/core/model/SubscriptionInfoModel;)V", 0);
   }

   @Override
   public Object T(Object value) {
      this.invoke((SubscriptionInfoModel)value);
      return y_2.a;
   }

   public final void invoke(SubscriptionInfoModel p1) {
      SubscriptionInfoFragment.forwardSubscriptionInfo((SubscriptionInfoFragment)this.w, p1);
   }
}
