package com.android.consumerapp;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects HelpActivity
 */
public abstract class HelpActivityBase extends BaseConsumerActivity  {

    private boolean injected5 = false;

    /**
     * Registering here means injection happens when the context first becomes available, ahead of
     * HelpActivity's own onCreate code.
     */
    HelpActivityBase() {
          registerInjectionListener();
    }

    private void registerInjectionListener(){
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // Injects as soon as a context is available
            public void onContextAvailable(Context context) {
                injectOnce(); // Generated inject (Call only once)

            }
        });
    }

    @Override
    protected void injectOnce(){
        // Later calls are no-ops once the activity has been injected.
        if(!injected5){
            injected5 = true;
            (( HelpActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHelp((HelpActivity) UnsafeCasts.unsafeCast(this)); // Acitivity injector injection
        }
    }

}
