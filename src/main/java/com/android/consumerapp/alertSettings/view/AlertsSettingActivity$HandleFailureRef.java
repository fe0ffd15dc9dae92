/*
 * Wraps the activity's private handleFailure as a one-argument Kotlin function, so onCreate can
 * pass it to LiveDataObserver.observe for the view model's command results.
 */
package com.android.consumerapp.alertSettings.view;

import com.android.consumerapp.alertSettings.helper.AlertSettingFailure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AlertsSettingActivity$HandleFailureRef extends FunctionReferenceImpl implements Function1 {
    AlertsSettingActivity$HandleFailureRef(Object receiver) {
        super(1, receiver, AlertsSettingActivity.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/alertSettings/helper/AlertSettingFailure;)V", 0);
    }

    @Override
    public Object invoke(Object arg) {
        // A value that is not an AlertSettingFailure throws ClassCastException here. Null passes
        // through, and handleFailure ignores it.
        this.invoke((AlertSettingFailure) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(AlertSettingFailure p0) {
        AlertsSettingActivity.access$handleFailure((AlertsSettingActivity) this.receiver, p0);
    }
}
