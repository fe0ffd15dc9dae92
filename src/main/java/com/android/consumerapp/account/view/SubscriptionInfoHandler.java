/*
 * Function object that the fragment registers as the subscription-info observer. Each value is
 * cast to SubscriptionInfoModel and passed through forwardSubscriptionInfo to the fragment's
 * private handleSubscriptionInfo, which fills the dates, expiry and plan name.
 */
package com.android.consumerapp.account.view;

import com.android.consumerapp.core.model.SubscriptionInfoModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class SubscriptionInfoHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
   SubscriptionInfoHandler(Object receiver) {
      super(1, receiver, SubscriptionInfoFragment.class, "handleSubscriptionInfo", "handleSubscriptionInfo(Lcom/android/consumerapp/core/model/SubscriptionInfoModel;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((SubscriptionInfoModel)value);
      // Returns Unit to meet Function1's Object result.
      return Unit.INSTANCE;
   }

   public final void invoke(SubscriptionInfoModel p1) {
      SubscriptionInfoFragment.forwardSubscriptionInfo((SubscriptionInfoFragment)this.receiver, p1);
   }
}
