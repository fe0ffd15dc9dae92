/*
 * Base for ThemeActivity that runs Hilt member injection when the activity's context becomes
 * available, and only on the first occasion. The constructor registers the listener, and
 * injectOnce hands the activity to the generated component.
 */
package com.android.consumerapp.account.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ThemeActivityBase extends BaseConsumerActivity {

    /**
     * Records that injection has already happened.
     */
    private boolean injected10 = false;

    ThemeActivityBase() {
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
        if (!injected10) {
            // Set before injecting, so a re-entrant call does nothing.
            injected10 = true;
            ((ThemeActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectThemeActivity((ThemeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
