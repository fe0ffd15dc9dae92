/*
 * Success side of the unread-count fold: passes the count to the int overload of
 * access$handleResponse, which stores it in alertsUnreadCountData.
 */
package com.android.consumerapp.home.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AlertCountResponseHandler extends FunctionReferenceImpl implements Function1 {
   AlertCountResponseHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleResponse", "handleResponse(I)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      // The boxed count is unboxed here, so a null value fails on this line.
      this.handle(((Number)value).intValue());
      return Unit.INSTANCE;
   }

   public final void handle(int count) {
      HomeViewModel.access$handleResponse((HomeViewModel)this.receiver, count);
   }
}
