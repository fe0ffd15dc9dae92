/*
 * Base sign-in activity that performs dependency injection exactly once. The constructor registers
 * a listener, and when the activity's context becomes available it calls injectOnce. That method
 * fetches the SignInComponent from the activity's component holder and injects the activity.
 */
package com.android.consumerapp.signin.view;

import android.content.Context;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class SignInBaseActivity extends BaseConsumerActivity
{
    private boolean injected = false;

    SignInBaseActivity() {
        super();

        registerInjectionListener();
    }

    // Injects the activity once its context becomes available.
    private void registerInjectionListener()
    {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SignInBaseActivity.this.injectOnce();
            }
        });
    }

    @Override
    protected void injectOnce() {
        // The flag keeps the inject call to a single run, even if injectOnce is reached again.
        if (!this.injected) {
            this.injected = true;
            // Both casts assume the runtime object is a GeneratedComponentManagerHolder and a
            // SignInActivity. Otherwise a ClassCastException is thrown.
            SignInComponent component = (SignInComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            component.inject((SignInActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
