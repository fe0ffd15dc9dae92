package com.android.consumerapp.trips.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection happens once, when a context becomes available; any subclass other than
 * TripTimelineActivity fails the cast in injectOnce().
 */
public abstract class TripTimelineHiltActivity extends com.android.consumerapp.trips.view.BaseTripMapActivity {
    private boolean injected = false;
    
    TripTimelineHiltActivity() {
        super();
        registerInjectionListener();
    }
    
    // Injects as soon as the activity has a context.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                TripTimelineHiltActivity.this.injectOnce();
            }
        });
    }
    
    @java.lang.Override()
    protected void injectOnce() {
        // Guards against a second injection if the callback fires again.
        if (!injected) {
            injected = true;
            ((TripTimelineInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectTripTimelineActivity((TripTimelineActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
