/*
 * Base activity that builds a Hilt activity component on first use and injects the activity's
 * fields from it once. The constructor registers a context-available listener. When that listener
 * fires, injectOnce gets the component through componentManager, casts it to BaseActivityInjector
 * and injects this activity as a BaseConsumerActivity. The manager is created at most once under
 * componentLock, and the view model factory is wrapped so Hilt view models can be resolved.
 */
package com.android.consumerapp.core.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    private final Object componentLock;
    /**
     * volatile so the unlocked first check in componentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private boolean injected;

    /**
     * Package-private, so only subclasses in this package can extend it; registering here means
     * injection runs as soon as the activity's context is available.
     */
    HiltActivity() {
        this.componentLock = new Object();
        this.injected = false;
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        // The flag turns repeat calls into no-ops, so a second context-available event does not
        // inject again.
        if (!injected) {
            injected = true;
            BaseActivityInjector injector =
                    (BaseActivityInjector) generatedComponent();
            // Precondition: the concrete activity must be a BaseConsumerActivity and the component
            // must implement BaseActivityInjector, or one of these casts fails.
            BaseConsumerActivity activity =
                    UnsafeCasts.unsafeCast(this);
            injector.inject(activity);
        }
    }
}
