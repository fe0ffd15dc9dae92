/*
 * Bound function reference that the activity registers on the AppExperienceViewModel's
 * active-device LiveData. invoke casts each value to ActiveDevice and forwards it through the
 * static bridge to onDeviceSuccess, where the wire-free secondary-account check happens.
 */
package com.android.consumerapp.signup.view;

import com.android.consumerapp.signin.model.ActiveDevice;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class DeviceSuccessHandler extends FunctionReferenceImpl implements Function1 {
    DeviceSuccessHandler(SignupStepThreeActivity activity) {
        super(1, activity, SignupStepThreeActivity.class, "onDeviceSuccess", "onDeviceSuccess(Lcom/android/consumerapp/signin/model/ActiveDevice;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        this.onDevice((ActiveDevice) p1);
        return Unit.INSTANCE;
    }

    public final void onDevice(ActiveDevice data) {
        SignupStepThreeActivity.access$onDeviceSuccess((SignupStepThreeActivity) this.receiver, data);
    }
}
