/*
 * A base for PlacesMapFragment that gives the fragment a Hilt context wrapper and runs member
 * injection once, on first attach. Both onAttach overloads create the wrapper and inject.
 * AndroidX's onAttach(Context) calls onAttach(Activity) when an activity hosts the fragment, so
 * the null-wrapper and injected checks keep each step to one run. getContext and
 * onGetLayoutInflater hand out the wrapper in place of the raw host context.
 */
package com.android.consumerapp.trips.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.android.consumerapp.core.base.BaseAssetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MapFragmentBase extends com.android.consumerapp.core.base.BaseAssetFragment {
    /**
     * Set before the injection call, so an injection that throws is not retried.
     */
    private boolean injected = false;
    private boolean hasBaseContext;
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
        // Attaching to a different activity while the old wrapper is kept throws
        // IllegalStateException with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectOnce();
    }
    
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hasBaseContext becomes true only when the wrapper is created, so getContext cannot
            // return a null wrapper through it.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    protected void injectOnce() {
        if (!injected) {
            // The generated component must implement TripSelectionListener and this object must be
            // a PlacesMapFragment, or a cast throws ClassCastException.
            injected = true;
            ((TripSelectionListener) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .onTripSelected((PlacesMapFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public Context getContext() {
        // A detached fragment returns null unless the context fix is disabled. In that case the
        // wrapper from the last attach keeps being returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get the wrapped context instead of the host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
