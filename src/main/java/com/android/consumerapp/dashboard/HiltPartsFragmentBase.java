/*
 * A base fragment for the SVR card on the home screen that supplies a Hilt-wrapped context and
 * triggers injection on attach. Both onAttach overloads create the wrapper if it is absent and
 * then inject. The injected flag stops onFragmentReady from being delivered twice when both
 * overloads are called. getContext and onGetLayoutInflater expose the wrapped context, so anything
 * looked up or inflated through this fragment uses its component.
 */
package com.android.consumerapp.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.android.consumerapp.core.base.BaseAssetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltPartsFragmentBase extends BaseAssetFragment {
    private ContextWrapper contextWrapper;
    private boolean hasParentContext;
    private boolean injected = false;

    @Override
    protected void injectOnce() {
        if (!this.injected) {
            // Requires the generated component to be a DashboardFragmentListener and this fragment
            // to be an SvrCardHomeFragment; a mismatch throws ClassCastException.
            this.injected = true;
            ((DashboardFragmentListener) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).onFragmentReady((SvrCardHomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Rejects, with IllegalStateException, a re-attach to an activity other than the one the
        // existing wrapper belongs to.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated once along with the wrapper. When true, getContext still returns the
            // wrapper after the host context is gone.
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
