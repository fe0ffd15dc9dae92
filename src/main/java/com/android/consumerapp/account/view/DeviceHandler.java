/*
 * Function object that the fragment registers as the observer of the device LiveData. Each value
 * is cast to Device and passed on through forwardDevice to the fragment's private
 * onDeviceResponseReceived.
 */
package com.android.consumerapp.account.view;

import com.android.consumerapp.account.model.Device;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class DeviceHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
   DeviceHandler(Object receiver) {
      super(1, receiver, SubscriptionInfoFragment.class, "onDeviceResponseReceived", "onDeviceResponseReceived(Lcom/android/consumerapp/account/model/Device;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Device)value);
      // Returns Unit to meet Function1's Object result after the typed call.
      return Unit.INSTANCE;
   }

   public final void invoke(Device p1) {
      SubscriptionInfoFragment.forwardDevice((SubscriptionInfoFragment)this.receiver, p1);
   }
}
