package com.android.consumerapp.trips.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The package-private constructor limits subclasses to this package; injectOnce() casts this to
 * CityPlacesActivity, so any other subclass fails there.
 */
public abstract class CityPlacesHiltActivity extends com.android.consumerapp.core.base.BaseConsumerActivity {
    private boolean injected = false;
    
    CityPlacesHiltActivity() {
        super();
        registerInjectionListener();
    }
    
    // Injects as soon as the activity has a context.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                CityPlacesHiltActivity.this.injectOnce();
            }
        });
    }
    
    @java.lang.Override()
    protected void injectOnce() {
        // The flag keeps injection to one run even if the context callback fires again.
        if (!injected) {
            injected = true;
            ((CityPlacesActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectCityPlacesActivity((CityPlacesActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
