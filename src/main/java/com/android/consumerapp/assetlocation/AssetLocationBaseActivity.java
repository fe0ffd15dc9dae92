/*
 * Hooks Hilt field injection into the activity's context setup and hands out the activity-level
 * component on demand. The constructor registers a listener, so once a Context is available
 * injectActivityIfNeeded asks componentManager for the generated component, casts it to
 * AssetLocationInjector and injects the concrete AssetLocationActivity, at most once per instance.
 * The same lazily built ActivityComponentManager backs generatedComponent, and the ViewModel
 * factory override wraps the default factory through Hilt so subclasses get injected ViewModels.
 */
package com.android.consumerapp.assetlocation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base class for AssetLocationActivity
// Provides ViewModel factory and activity-scoped injection
public abstract class AssetLocationBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Built on first use by componentManager; volatile so the double-checked lock below publishes
     * a fully constructed manager to any thread that reads it.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    AssetLocationBaseActivity() {
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivityIfNeeded();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivityIfNeeded() {
        // The flag is set before the component lookup, so a second context callback skips
        // injection.
        if (!injected) {
            injected = true;
            AssetLocationInjector injector = (AssetLocationInjector) generatedComponent();
            injector.injectAssetLocationActivity((AssetLocationActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
