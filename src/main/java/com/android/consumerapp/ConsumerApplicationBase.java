/*
 * Builds the application's Dagger component on demand and injects the application into it once, at
 * the start of onCreate. The component manager owns the component and calls the supplier to build
 * it. Both injectIfNeeded and generatedComponent go through that same manager, so injection and
 * any caller of generatedComponent see the same component.
 */
package com.android.consumerapp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that builds the application component and injects the application
 */
public abstract class ConsumerApplicationBase extends ConsumerApplication implements GeneratedComponentManagerHolder {

    private boolean injected = false;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    // Wraps this application in ApplicationContextModule so the built component
                    // can provide the application context.
                    return DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(ConsumerApplicationBase.this)).build();
                }
            });

    /**
     * Returns the generated application component
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();

    }

    /**
     * Returns the component manager
     */
    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    /**
     * Do dependency injection
     */
    protected void injectIfNeeded(){ // Runs only once, called from onCreate
        // The flag is set before injecting, so a repeat call does nothing, even if the first
        // injection threw. The component must implement ApplicationInjector and this object must
        // be a BaseApplication, or the casts throw ClassCastException.
        if (!injected) {
            injected = true;
            ((ApplicationInjector)generatedComponent()).injectApplication((BaseApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so ConsumerApplication's onCreate already sees
        // the injected fields.
        injectIfNeeded();
        super.onCreate();
    }

}
