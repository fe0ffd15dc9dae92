/*
 * Supplies the CreationExtras used when the activity's view model is created, taking them from a
 * caller-supplied producer when it yields a value and otherwise from the activity's defaults.
 */
package com.android.consumerapp.alertSettings.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlertsSettingActivity$CreationExtrasProvider extends Lambda<CreationExtras>
        implements Function0<CreationExtras> {
    final ComponentActivity activity;
    final Function0 extrasProducer;

    public AlertsSettingActivity$CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras extras;
        // A null producer and a producer that returns null both fall through to the activity
        // defaults. AlertsSettingActivity passes null here, so its view model gets the defaults.
        if (producer != null && (extras = (CreationExtras) producer.invoke()) != null) {
            return extras;
        } else {
            extras = this.activity.getDefaultViewModelCreationExtras();
            // Throws if the platform getter returns null, so invoke never hands null to
            // ViewModelLazy.
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
            return extras;
        }
    }
}
