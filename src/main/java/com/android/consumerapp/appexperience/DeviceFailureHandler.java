/*
 * Kotlin function reference to handleDeviceFailure. It acts as the failure branch of a device
 * result fold and stores the Failure in deviceFailure through postDeviceFailure.
 */
package com.android.consumerapp.appexperience;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class DeviceFailureHandler extends FunctionReference implements Function1 {
    
    
    /**
     * The receiver object must be the AppExperienceViewModel, since handleDeviceFailure casts it
     * on every call.
     */
    DeviceFailureHandler(Object o) {
        super(1, o, AppExperienceViewModel.class, "handleDeviceFailure", "handleDeviceFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }
    
    
    @Override
    public Object invoke(Object p0) {
        this.handleDeviceFailure((Failure) p0);
        return Unit.INSTANCE;
    }
    
    public final void handleDeviceFailure(Failure p0) {
        // A null failure throws before deviceFailure is touched.
        Intrinsics.checkNotNullParameter(p0, "p0");
        AppExperienceViewModel.postDeviceFailure((AppExperienceViewModel) receiver, p0);
    }
}
