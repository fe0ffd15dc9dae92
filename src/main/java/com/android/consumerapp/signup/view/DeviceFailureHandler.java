/*
 * Function-reference observer for device-fetch failures, bound to a SignupStepThreeActivity.
 * invoke casts its argument to Failure and calls the activity's static bridge, which runs the
 * private onDeviceFailure; the Kotlin Unit result carries no information.
 */
package com.android.consumerapp.signup.view;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class DeviceFailureHandler extends FunctionReferenceImpl implements Function1 {
    DeviceFailureHandler(SignupStepThreeActivity activity) {
        super(1, activity, SignupStepThreeActivity.class, "onDeviceFailure", "onDeviceFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        this.onDeviceFailureReceived((Failure) p1);
        return Unit.INSTANCE;
    }

    public final void onDeviceFailureReceived(Failure data) {
        SignupStepThreeActivity.access$onDeviceFailure((SignupStepThreeActivity) this.receiver, data);
    }
}
