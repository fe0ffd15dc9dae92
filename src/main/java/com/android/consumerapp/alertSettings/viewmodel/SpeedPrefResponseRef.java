/*
 * Wraps AlertSettingViewModel's speed preference success path as a Kotlin Function1 bound to one
 * view model, passed as the success argument of fold in updateSpeedPreference.
 */
package com.android.consumerapp.alertSettings.viewmodel;

import com.android.consumerapp.alertSettings.model.SpeedPreference;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SpeedPrefResponseRef extends FunctionReferenceImpl implements Function1 {
    SpeedPrefResponseRef(AlertSettingViewModel receiver) {
        // The name and signature strings are reference metadata only; invoke calls
        // postSpeedPrefResponse directly.
        super(1, receiver, AlertSettingViewModel.class, "handleSpeedPrefSuccess", "handleSpeedPrefSuccess(Lcom/android/consumerapp/alertSettings/model/SpeedPreference;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onSpeedPrefResponse((SpeedPreference) obj);
        return Unit.INSTANCE;
    }

    public final void onSpeedPrefResponse(SpeedPreference p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The view model then publishes the returned preference and resets isUpToDate.
        AlertSettingViewModel.postSpeedPrefResponse((AlertSettingViewModel) this.receiver, p0);
    }
}
