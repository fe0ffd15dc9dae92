/*
 * Adapts storeSpeedPref to a Function1 so onCreate can observe the view model's speed-set result.
 * The target method has an empty body, so every delivered value is dropped.
 */
package com.android.consumerapp.alertSettings.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AlertsSettingActivity$StoreSpeedPrefRef extends FunctionReferenceImpl implements Function1 {
    AlertsSettingActivity$StoreSpeedPrefRef(Object receiver) {
        super(1, receiver, AlertsSettingActivity.class, "storeSpeedPref", "storeSpeedPref(Ljava/lang/Boolean;)V", 0);
    }

    @Override
    public Object invoke(Object arg) {
        // Null is a valid argument because the cast target is Boolean, not boolean.
        this.invoke((Boolean) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(Boolean p0) {
        AlertsSettingActivity.access$storeSpeedPref((AlertsSettingActivity) this.receiver, p0);
    }
}
