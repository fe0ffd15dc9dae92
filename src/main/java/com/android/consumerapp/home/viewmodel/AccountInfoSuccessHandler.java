/*
 * Success side of the loadAccountInfo fold: casts the result to Identity, throws on null, and
 * forwards it through access$handleAccountInfoSuccess so the view model can copy the account's
 * creation date onto the stored current account.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.signin.model.Identity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class AccountInfoSuccessHandler extends FunctionReferenceImpl implements Function1 {
   AccountInfoSuccessHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleAccountInfoSuccess", "handleAccountInfoSuccess(Lcom/android/consumerapp/signin/model/Identity;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((Identity)value);
      return Unit.INSTANCE;
   }

   public final void handle(Identity p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      HomeViewModel.access$handleAccountInfoSuccess((HomeViewModel)this.receiver, p0);
   }
}
