/*
 * Wraps AlertSettingViewModel's speed command success path as a Kotlin Function1 bound to one view
 * model, passed as the success argument of fold in setSpeed.
 */
package com.android.consumerapp.alertSettings.viewmodel;

import com.android.consumerapp.alertSettings.model.SetSpeedCommandResponseModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class SpeedResponseRef extends FunctionReferenceImpl implements Function1 {
    SpeedResponseRef(AlertSettingViewModel receiver) {
        // The name and signature strings are reference metadata only; invoke calls
        // postSpeedResponse directly.
        super(1, receiver, AlertSettingViewModel.class, "handleSpeedSuccess", "handleSpeedSuccess(Lcom/android/consumerapp/alertSettings/model/SetSpeedCommandResponseModel;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onSpeedResponse((SetSpeedCommandResponseModel) obj);
        return Unit.INSTANCE;
    }

    public final void onSpeedResponse(SetSpeedCommandResponseModel p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The view model ignores the response body and posts true on its speed set result.
        AlertSettingViewModel.postSpeedResponse((AlertSettingViewModel) this.receiver, p0);
    }
}
