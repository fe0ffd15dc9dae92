/*
 * Base for the alert settings activity that requests dependency injection once per instance, when
 * androidx reports that the context is available. The constructor registers the listener, and
 * injectOnce fetches the generated component and hands it this activity.
 */
package com.android.consumerapp.alertSettings.view;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.android.consumerapp.core.base.BaseConsumerActivity;

public abstract class AlertsSettingActivityBase extends BaseConsumerActivity {
    private boolean injected = false;

    AlertsSettingActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    protected void injectOnce() {
        // The flag turns repeat calls into no-ops. The casts below require that this object really
        // is an AlertsSettingActivity whose class holds a generated component.
        if (!this.injected) {
            this.injected = true;
            ((ActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((AlertsSettingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
