/*
 * Base for the vehicle recovery activity that triggers dependency injection once. It gets the
 * activity's generated component and passes the activity to its inject method. The constructor
 * registers a listener, so injection happens when the context is first available, before the
 * subclass uses injected fields.
 */
package com.android.consumerapp.vehicleRecovery.view;

import android.content.Context;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class VehicleRecoveryBaseActivity extends BaseConsumerActivity {
    /**
     * Guards against a second injection if injectOnce is reached again from another path.
     */
    private boolean injected = false;

    VehicleRecoveryBaseActivity() {
        initInjection();
    }

    // Injects the activity as soon as its context becomes available.
    private void initInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                VehicleRecoveryBaseActivity.this.injectOnce();
            }
        });
    }

    @Override
    protected void injectOnce() {
        if (injected) return;
        injected = true;
        // Assumes this instance is a generated component manager whose component implements the
        // injector, and that it is a VehicleRecoveryActivity; otherwise the casts throw
        // ClassCastException.
        VehicleRecoveryActivityInjector componentHolder = (VehicleRecoveryActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
        VehicleRecoveryActivity componentRoot = (VehicleRecoveryActivity) UnsafeCasts.unsafeCast(this);
        componentHolder.inject(componentRoot);
    }
}
