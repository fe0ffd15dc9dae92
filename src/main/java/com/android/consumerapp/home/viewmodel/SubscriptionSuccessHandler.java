/*
 * Success side of the loadSubscription fold: casts to SubscriptionInfoModel, throws on null, and
 * forwards through access$handleSubscriptionSuccess. That handler ends loading and publishes the
 * model's first item; an empty model leaves subscriptionItemData unchanged.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.core.model.SubscriptionInfoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SubscriptionSuccessHandler extends FunctionReferenceImpl implements Function1 {
   SubscriptionSuccessHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleSubscriptionSuccess", "handleSubscriptionSuccess(Lcom/android/consumerapp/core/model/SubscriptionInfoModel;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((SubscriptionInfoModel)value);
      return Unit.INSTANCE;
   }

   public final void handle(SubscriptionInfoModel p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      HomeViewModel.access$handleSubscriptionSuccess((HomeViewModel)this.receiver, p0);
   }
}
