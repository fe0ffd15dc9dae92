/*
 * Routes an ActiveDevice from an observed LiveData into the splash activity's device success
 * handler. invoke casts the argument, calls the activity's static forwarder with the captured
 * receiver, and returns Unit as a Kotlin one-argument function must.
 */
package com.android.consumerapp.splash;

import com.android.consumerapp.signin.model.ActiveDevice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

final class DeviceSuccessRelay extends FunctionReference implements Function1 {
    DeviceSuccessRelay(Object receiver) {
        super(1, receiver, SplashScreenActivity.class, "handleDeviceSuccess", "handleDeviceSuccess(Lcom/android/consumerapp/signin/model/ActiveDevice;)V", 0);
    }


    @Override
    public Object invoke(Object arg) {
        handleDevice((ActiveDevice) arg);
        return Unit.INSTANCE;
    }

    public final void handleDevice(ActiveDevice device) {
        SplashScreenActivity.forwardDeviceSuccess((SplashScreenActivity) this.receiver, device);
    }
}
