/*
 * Defers dependency injection for the first signup screen until the activity's context is
 * available. The constructor registers an OnContextAvailableListener whose callback runs
 * injectOnce, which casts the activity's component to SignupStepOneComponent and injects this
 * activity as a SignupStepOneActivity.
 */
package com.android.consumerapp.signup.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SignupStepOneBaseActivity extends BaseConsumerActivity {
    private boolean injected25 = false;

    SignupStepOneBaseActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SignupStepOneBaseActivity.this.injectOnce();
            }
        });
    }

    @Override
    protected void injectOnce() {
        // The injected25 flag makes every later call a no-op, so the activity is injected at most
        // once even if injectOnce is reached again.
        if (!this.injected25) {
            this.injected25 = true;
            ((SignupStepOneComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSignupStepOne((SignupStepOneActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
