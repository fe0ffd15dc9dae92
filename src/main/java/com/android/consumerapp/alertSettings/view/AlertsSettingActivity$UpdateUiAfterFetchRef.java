/*
 * Binds each fetched preference collection to updateUIAfterPreferenceFetchSuccess, so the
 * switches, radio group and seek bar are refilled every time the view model posts a new
 * collection.
 */
package com.android.consumerapp.alertSettings.view;

import com.android.consumerapp.alertSettings.model.PreferencesCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AlertsSettingActivity$UpdateUiAfterFetchRef extends FunctionReferenceImpl implements Function1 {
    AlertsSettingActivity$UpdateUiAfterFetchRef(Object receiver) {
        super(1, receiver, AlertsSettingActivity.class, "updateUIAfterPreferenceFetchSuccess", "updateUIAfterPreferenceFetchSuccess(Lcom/android/consumerapp/alertSettings/model/PreferencesCollection;)V", 0);
    }

    @Override
    public Object invoke(Object arg) {
        this.invoke((PreferencesCollection) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(PreferencesCollection p0) {
        // A null collection is forwarded as well. The target still dismisses the progress dialog
        // and reveals the options layout.
        AlertsSettingActivity.access$updateUIAfterPreferenceFetchSuccess((AlertsSettingActivity) this.receiver, p0);
    }
}
