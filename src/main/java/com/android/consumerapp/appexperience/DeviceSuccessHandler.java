/*
 * Kotlin function reference to handleDeviceSuccess. It acts as the success branch of a device
 * result fold and forwards the ActiveDevice to activeDevice through postDeviceResponse.
 */
package com.android.consumerapp.appexperience;

import com.android.consumerapp.signin.model.ActiveDevice;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class DeviceSuccessHandler extends FunctionReference implements Function1 {
    
    
    /**
     * The receiver must be the AppExperienceViewModel, because handleDeviceSuccess casts it to
     * that type.
     */
    DeviceSuccessHandler(Object o) {
        super(1, o, AppExperienceViewModel.class, "handleDeviceSuccess", "handleDeviceSuccess(Lcom/android/consumerapp/signin/model/ActiveDevice;)V", 0);
    }
    
    @Override
    public Object invoke(Object o) {
        this.handleDeviceSuccess((ActiveDevice) o);
        return Unit.INSTANCE;
    }
    
    public final void handleDeviceSuccess(ActiveDevice p0) {
        // A null device throws here, so activeDevice is never set to null from this path.
        Intrinsics.checkNotNullParameter(p0, "p0");
        AppExperienceViewModel.postDeviceResponse((AppExperienceViewModel) receiver, p0);
    }
}
