/*
 * Base for MultiAccountActivity that performs Hilt member injection a single time. A listener
 * registered in the constructor calls injectOnce once the activity's context is available. The
 * generated component then injects the concrete activity.
 */
package com.android.consumerapp.account.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MultiAccountActivityBase extends BaseConsumerActivity {

    /**
     * Stays true after the first injection, so later calls skip it.
     */
    private boolean injected8 = false;

    MultiAccountActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }


    @Override
    protected void injectOnce() {
        if (!injected8) {
            // Marked before injecting, so a call re-entered during injection is ignored.
            injected8 = true;
            ((MultiAccountActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectMultiAccountActivity(
                    (MultiAccountActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
