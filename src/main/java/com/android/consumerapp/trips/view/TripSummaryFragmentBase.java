/*
 * Gives a TripDetailsBaseFragment subclass a Hilt-wrapped context and a one-time member injection,
 * both done on first attach. The wrapper is created lazily once and then returned by getContext
 * and used for layout inflation. AndroidX's onAttach(Context) calls onAttach(Activity) when an
 * activity hosts the fragment, which is why both overloads carry the same initialize-then-inject
 * pair.
 */
package com.android.consumerapp.trips.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * injectOnce() casts this to DirectionsView, so only that subclass can attach. Both onAttach
 * overloads may run, and the flags keep each step to one run.
 */
public abstract class TripSummaryFragmentBase extends com.android.consumerapp.trips.view.TripDetailsBaseFragment {
    /**
     * Set before injecting, so a failed injection is never repeated.
     */
    private boolean injected = false;
    /**
     * Caches FragmentGetContextFix's disabled flag from the moment the wrapper was built.
     */
    private boolean hasBaseContext;
    /**
     * Stays null until the first attach, then is kept for the rest of the fragment's life.
     */
    private android.content.ContextWrapper componentContext;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectOnce();
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Reattaching to a different activity with the old wrapper still held throws
        // IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectOnce();
    }
    
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((DirectionsListener) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .onDirectionsChanged((DirectionsView) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public Context getContext() {
        // A detached fragment gets null here unless the fix is disabled, in which case the wrapper
        // from the last attach is returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment see the wrapped context, not the host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
