/*
 * Turns sendAnalyticsData into a Function1 for the first recordPreferenceChange call in
 * saveSettings, the call with arguments 0 and 0 whose value comes from switchTwo alone.
 */
package com.android.consumerapp.alertSettings.view;

import com.android.consumerapp.alertSettings.model.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class AlertsSettingActivity$SendAnalyticsRef1 extends FunctionReferenceImpl implements Function1 {
    AlertsSettingActivity$SendAnalyticsRef1(Object receiver) {
        super(1, receiver, AlertsSettingActivity.class, "sendAnalyticsData", "sendAnalyticsData(Lcom/android/consumerapp/alertSettings/model/Preference;)V", 0);
    }

    @Override
    public Object invoke(Object arg) {
        this.invoke((Preference) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(Preference p0) {
        // A null preference throws here before it reaches sendAnalyticsData, which reads its key.
        Intrinsics.checkNotNullParameter(p0, "p0");
        AlertsSettingActivity.access$sendAnalyticsData((AlertsSettingActivity) this.receiver, p0);
    }
}
