/*
 * Connects the view model's speed-preference LiveData to updateSpeedResponse. That method copies
 * the seek bar value into the stored account and closes the screen once nothing is pending.
 */
package com.android.consumerapp.alertSettings.view;

import com.android.consumerapp.alertSettings.model.SpeedPreference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AlertsSettingActivity$UpdateSpeedResponseRef extends FunctionReferenceImpl implements Function1 {
    AlertsSettingActivity$UpdateSpeedResponseRef(Object receiver) {
        super(1, receiver, AlertsSettingActivity.class, "updateSpeedResponse", "updateSpeedResponse(Lcom/android/consumerapp/alertSettings/model/SpeedPreference;)V", 0);
    }

    @Override
    public Object invoke(Object arg) {
        this.invoke((SpeedPreference) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(SpeedPreference p0) {
        // The SpeedPreference is passed along, but updateSpeedResponse does not read it and uses
        // the seek bar position instead.
        AlertsSettingActivity.access$updateSpeedResponse((AlertsSettingActivity) this.receiver, p0);
    }
}
