/*
 * Wraps AlertSettingViewModel's speed preference failure path as a Kotlin Function1 bound to one
 * view model, passed as the failure argument of fold in updateSpeedPreference.
 */
package com.android.consumerapp.alertSettings.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SpeedPrefFailureRef extends FunctionReferenceImpl implements Function1 {
    SpeedPrefFailureRef(AlertSettingViewModel receiver) {
        // The name and signature strings are reference metadata only; invoke does not look them
        // up.
        super(1, receiver, AlertSettingViewModel.class, "handleSpeedPrefFailure",
                "handleSpeedPrefFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onSpeedPrefFailure((Failure) obj);
        return Unit.INSTANCE;
    }

    public final void onSpeedPrefFailure(Failure p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The view model then resets isUpToDate and posts the failure with code 2.
        AlertSettingViewModel.postSpeedPrefFailure((AlertSettingViewModel) this.receiver, p0);
    }
}
