/*
 * Injects FragmentWrapperActivity at most once through the activity's generated component. The
 * constructor registers a context-available listener. When the context arrives, injectOnce casts
 * the generated component to FragmentWrapperInjector and hands it this activity.
 */
package com.android.consumerapp;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects FragmentWrapperActivity
 */
public abstract class FragmentWrapperActivityBase extends BaseConsumerActivity  {

    private boolean injected4 = false;

    /**
     * Package-private, so only subclasses in this package can use it. Registering here makes the
     * listener exist before any context is available.
     */
    FragmentWrapperActivityBase() {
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
        // Blocks a second injection if injectOnce is reached again. The casts need this object to
        // implement GeneratedComponentManagerHolder and be a FragmentWrapperActivity, or they
        // throw ClassCastException.
        if(!injected4){
            injected4 = true;
            (( FragmentWrapperInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragmentWrapper((FragmentWrapperActivity) UnsafeCasts.unsafeCast(this)); // Acitivity injector injection
        }
    }

}
