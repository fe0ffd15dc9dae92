/*
 * A base fragment for the dashboard screen that gives it a Hilt component context and runs
 * injection when it attaches. Both onAttach overloads build the context wrapper if it is missing
 * and then inject. The injected flag keeps onDashboardReady from running twice when the framework
 * calls both overloads. getContext and onGetLayoutInflater hand out the wrapped context, so
 * lookups and inflated views see this fragment's component.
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

import com.android.consumerapp.core.base.StatefulScreen;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltDashboardBaseFragment extends StatefulScreen {
    private ContextWrapper contextWrapper;
    private boolean hasParentContext;
    private boolean injected = false;

    @Override
    protected void injectOnce() {
        if (!this.injected) {
            // Casts the generated component to DashboardListener and this fragment to
            // DashboardFragment. Either cast throws ClassCastException if the types do not match.
            this.injected = true;
            ((DashboardListener) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).onDashboardReady((DashboardFragment) UnsafeCasts.unsafeCast(this));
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
        // checkState throws IllegalStateException if an earlier attach built the wrapper for a
        // different activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded once, together with the wrapper. When true, getContext keeps returning the
            // wrapper even after the host context has become null.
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
