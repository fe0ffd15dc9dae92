/*
 * Injects WelcomeScreenActivity at most once through the activity's generated component. The
 * constructor registers a context-available listener. When the context arrives, injectOnce casts
 * the generated component to WelcomeScreenInjector and hands it this activity.
 */
package com.android.consumerapp;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects WelcomeScreenActivity
 */
public abstract class WelcomeScreenActivityBase extends com.android.consumerapp.core.base.BaseConsumerActivity  {

    private boolean injected6 = false;

    WelcomeScreenActivityBase() {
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
        // The casts need this object to implement GeneratedComponentManagerHolder and be a
        // WelcomeScreenActivity, or they throw ClassCastException.
        if(!injected6){
            injected6 = true;
            ((WelcomeScreenInjector)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWelcome(( WelcomeScreenActivity) UnsafeCasts.unsafeCast(this)); // Acitivity injector injection
        }
    }

}
