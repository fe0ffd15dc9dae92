/*
 * Base for the splash activity that runs Hilt field injection once, as soon as a context is
 * available. The constructor registers a listener that calls injectOnce, which fetches the
 * generated component and injects this instance as a SplashScreenActivity.
 */
package com.android.consumerapp.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashBaseActivity extends BaseConsumerActivity {
    private boolean isInjected = false;

    SplashBaseActivity() {
        registerInjectionListener();
    }


    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectOnce();
                    }
                }
        );
    }

    @Override
    protected void injectOnce() {
        // The flag stops repeated context-available callbacks or direct calls from injecting a
        // second time.
        if (!isInjected) {
            isInjected = true;
            SplashScreenInjector splashScreenInjector = (SplashScreenInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            splashScreenInjector.injectActivity((SplashScreenActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
