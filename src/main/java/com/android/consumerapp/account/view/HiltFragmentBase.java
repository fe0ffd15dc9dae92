/*
 * Base fragment that connects AccountFragment to Hilt. On attach it builds a component-aware
 * context wrapper once and injects members once. It then hands that wrapper out through getContext
 * and the layout inflater, so view inflation and lookups resolve against the fragment's component.
 * Both onAttach overloads run the same setup, and the guards inside initContext and injectOnce
 * make the repeated calls harmless.
 */
package com.android.consumerapp.account.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.android.consumerapp.core.base.StatefulScreen;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase extends StatefulScreen {

    /**
     * Created on the first attach and kept afterwards; null until then.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds whether FragmentGetContextFix is disabled for the first context; this decides whether
     * getContext still returns the wrapper after the fragment detaches.
     */
    private boolean isHiltContext;
    private boolean injected11 = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The wrapper is never rebuilt, so a wrapper from an earlier attach must belong to this
        // same activity; attaching to a different one fails the state check.
        final boolean sameContext = contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(
                sameContext,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContext();
        injectOnce();
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectOnce() {
        // The cast means any subclass other than AccountFragment fails here with
        // ClassCastException.
        if (!injected11) {
            injected11 = true;
            ((AccountFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectAccountFragment((AccountFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. With the fix enabled (flag false)
        // this returns null; with it disabled, the existing wrapper is returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        } else {
            initContext();
            return contextWrapper;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a component wrapper, so views inflated for this fragment can
        // reach its Hilt component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

}
