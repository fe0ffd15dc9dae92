/*
 * Success side of the loadUserInfoUpdate fold: casts to UserResponse, throws on null, and forwards
 * through access$handleUpdateUserInfoSuccess. That handler posts the response to userResponseData,
 * which is read through getUserResponseData.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.account.model.UserResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class UserInfoSuccessHandler extends FunctionReferenceImpl implements Function1 {
   UserInfoSuccessHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleUpdateUserInfoSuccess", "handleUpdateUserInfoSuccess(Lcom/android/consumerapp/account/model/UserResponse;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((UserResponse)value);
      return Unit.INSTANCE;
   }

   public final void handle(UserResponse p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      HomeViewModel.access$handleUpdateUserInfoSuccess((HomeViewModel)this.receiver, p0);
   }
}
