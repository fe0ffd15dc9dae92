package com.android.consumerapp.alertSettings.view;

import android.content.Context;

import ch.c_2;
import ch.f_2;

import com.android.consumerapp.core.base.BaseConsumerActivity;

public abstract class AlertsSettingActivityBase extends BaseConsumerActivity {
    private boolean injected = false;

    /**
     * Registering in the constructor makes injection run when the activity's context first becomes
     * available.
     */
    AlertsSettingActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    protected void injectOnce() {
        // The flag is set before inject runs, so later calls do nothing, even if the first inject
        // threw.
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) ((c_2) f_2.a(this)).h()).inject((AlertsSettingActivity) f_2.a(this));
        }
    }
}
