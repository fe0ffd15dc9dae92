/*
 * Adapts SupportActivity's private device handler into a one-argument Kotlin function, so it can
 * be registered as a LiveData observer callback.
 */
package com.android.consumerapp.account.view;

import com.android.consumerapp.account.model.Device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DeviceResponseAdapter extends FunctionReferenceImpl implements Function1 {
   DeviceResponseAdapter(Object receiver) {
      super(1, receiver, SupportActivity.class, "onDeviceResponseRecevied", "onDeviceResponseRecevied(Lcom/android/consumerapp/account/model/Device;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      // Casts the untyped value to Device. A value of another type throws ClassCastException,
      // while null passes through to the handler.
      this.handleDevice((Device)value);
      return Unit.INSTANCE;
   }

   public final void handleDevice(Device device) {
      SupportActivity.dispatchDeviceResponse((SupportActivity)super.receiver, device);
   }
}
