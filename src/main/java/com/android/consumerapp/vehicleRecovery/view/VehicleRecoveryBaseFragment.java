/*
 * Base for the vehicle recovery fragment that wraps its context for Hilt and injects the fragment
 * once. Both onAttach overloads build the context wrapper before calling injectOnce, so injection
 * sees a ready context. getContext and the layout inflater then hand out the wrapped context
 * instead of the raw one.
 */
package com.android.consumerapp.vehicleRecovery.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import com.android.consumerapp.core.base.BaseAssetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class VehicleRecoveryBaseFragment extends BaseAssetFragment {
    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    /**
     * Set on the first injection so repeated onAttach calls do not inject again.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to a different activity than the one the existing wrapper was built
        // from, which would happen if the fragment instance were retained and reattached.
        Preconditions.checkState(contextWrapper == null ||
                        FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    /**
     * Builds the wrapper only once, from the context present at the first call. contextAvailable
     * records whether the Hilt get-context fix flag is disabled for that context, and getContext
     * reads it later.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectOnce() {
        if (injected) return;
        injected = true;
        // Casts this to the generated component holder and its fragment injector; an instance not
        // set up that way fails with ClassCastException.
        VehicleRecoveryFragmentInjector componentHolder = (VehicleRecoveryFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
        VehicleRecoveryFragment componentRoot = (VehicleRecoveryFragment) UnsafeCasts.unsafeCast(this);
        componentHolder.injectFragment(componentRoot);
    }

    @Override
    public Context getContext() {
        // Returns null when detached, unless contextAvailable was set at setup, in which case the
        // stored wrapper is returned even with no base context.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater previousInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a Hilt context wrapper, so views inflated by this fragment see
        // the fragment's component.
        return previousInflater.cloneInContext(FragmentComponentManager.createContextWrapper(previousInflater, this));
    }
}
