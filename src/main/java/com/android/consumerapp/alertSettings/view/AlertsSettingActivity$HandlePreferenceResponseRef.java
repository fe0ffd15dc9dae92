/*
 * Adapts handlePreferenceResponse to a Function1 so the view model's save-result LiveData can call
 * it, with the activity held as the receiver.
 */
package com.android.consumerapp.alertSettings.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AlertsSettingActivity$HandlePreferenceResponseRef extends FunctionReferenceImpl implements Function1 {
    AlertsSettingActivity$HandlePreferenceResponseRef(Object receiver) {
        super(1, receiver, AlertsSettingActivity.class, "handlePreferenceResponse", "handlePreferenceResponse(Ljava/lang/Boolean;)V", 0);
    }

    @Override
    public Object invoke(Object arg) {
        this.invoke((Boolean) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(Boolean p0) {
        // Goes through the static accessor because the target method is private. A null Boolean is
        // forwarded unchanged and ignored there.
        AlertsSettingActivity.access$handlePreferenceResponse((AlertsSettingActivity) this.receiver, p0);
    }
}
