/*
 * Injects SetupEulaActivity's fields exactly once. The constructor registers a context-available
 * listener, which fires inside super.onCreate, so the fields are ready for the rest of the
 * subclass's onCreate. injectOnce casts this activity's generated component to
 * EulaActivityComponent and hands it this activity.
 */
package com.android.consumerapp.eula;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects SetupEulaActivity once its context becomes available, ahead of
 * onCreate.
 */
public abstract class EulaInjectableActivity extends BaseConsumerActivity {
    private boolean injected = false;

    EulaInjectableActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                EulaInjectableActivity.this.injectOnce();
            }
        });
    }

    @Override
    protected void injectOnce() {
        // injectOnce also overrides a base-class method, so the flag turns any repeat call into a
        // no-op instead of injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((EulaActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSetupEula((SetupEulaActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
