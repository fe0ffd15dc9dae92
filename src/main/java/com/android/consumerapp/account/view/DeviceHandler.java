package com.android.consumerapp.account.view;

import com.android.consumerapp.account.model.Device;

import kh.y_2;

import wh.l_2;

/**
 * Passes each observed Device to the receiver fragment through forwardDevice, because
 * onDeviceResponseReceived is private.
 */
final class DeviceHandler extends xh.m_2 implements l_2 {
   DeviceHandler(Object receiver) {
      super(1, receiver, SubscriptionInfoFragment.class, "onDeviceResponseReceived", "onDeviceResponseReceived(Lcom/android/consumerapp/account/model/Device;)V", 0);
   }

   @Override
   public Object T(Object value) {
      this.invoke((Device)value);
      return y_2.a;
   }

   public final void invoke(Device p1) {
      SubscriptionInfoFragment.forwardDevice((SubscriptionInfoFragment)this.w, p1);
   }
}
