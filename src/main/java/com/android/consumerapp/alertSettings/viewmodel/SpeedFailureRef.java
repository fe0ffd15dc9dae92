/*
 * Wraps AlertSettingViewModel's speed command failure path as a Kotlin Function1 bound to one view
 * model, passed as the failure argument of fold in setSpeed.
 */
package com.android.consumerapp.alertSettings.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SpeedFailureRef extends FunctionReferenceImpl implements Function1 {
    SpeedFailureRef(AlertSettingViewModel receiver) {
        // The name and signature strings are reference metadata only; invoke does not look them
        // up.
        super(1, receiver, AlertSettingViewModel.class, "handleSpeedFailure",
                "handleSpeedFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onSpeedFailure((Failure) obj);
        return Unit.INSTANCE;
    }

    public final void onSpeedFailure(Failure p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Forwards the failure through the static bridge, which posts it with code 2.
        AlertSettingViewModel.postSpeedFailure((AlertSettingViewModel) this.receiver, p0);
    }
}
