/*
 * Defers dependency injection for the second signup screen, built on SmsOtpActivity, until the
 * activity's context is available. The constructor registers an OnContextAvailableListener whose
 * callback runs injectOnce, which casts the activity's component to SignupStepTwoComponent and
 * injects this activity as a SignupStepTwoActivity.
 */
package com.android.consumerapp.signup.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.consumerapp.core.base.SmsOtpActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SignupStepTwoBaseActivity extends SmsOtpActivity {
    private boolean injected27 = false;

    SignupStepTwoBaseActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SignupStepTwoBaseActivity.this.injectOnce();
            }
        });
    }

    @Override
    protected void injectOnce() {
        // The injected27 flag makes every later call a no-op, so the activity is injected at most
        // once.
        if (!this.injected27) {
            this.injected27 = true;
            ((SignupStepTwoComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSignupStepTwo((SignupStepTwoActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
