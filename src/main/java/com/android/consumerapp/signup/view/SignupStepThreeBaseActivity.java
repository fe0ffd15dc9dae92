/*
 * Defers dependency injection for the third signup screen until the activity's context is
 * available. The constructor registers an OnContextAvailableListener whose callback runs
 * injectOnce, which casts the activity's component to SignupStepThreeComponent and injects this
 * activity as a SignupStepThreeActivity.
 */
package com.android.consumerapp.signup.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SignupStepThreeBaseActivity extends BaseConsumerActivity {
    private boolean injected26 = false;

    SignupStepThreeBaseActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SignupStepThreeBaseActivity.this.injectOnce();
            }
        });
    }

    @Override
    protected void injectOnce() {
        // The injected26 flag makes every later call a no-op, so the activity is injected at most
        // once even if injectOnce is reached again.
        if (!this.injected26) {
            this.injected26 = true;
            ((SignupStepThreeComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSignupStepThree((SignupStepThreeActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
