/*
 * Base fragment that gives subclasses a Hilt fragment component and injects them as
 * BaseAssetFragment through BaseScreenInjector. On attach, initContext wraps the host context once
 * so the component can be reached through it, and injectOnce injects the fields a single time.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so code that reads the context or
 * inflates views reaches the same component. The component manager is built lazily under
 * componentLock.
 */
package com.android.consumerapp.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManagerHolder {

    private final Object componentLock;
    /**
     * volatile for the double-checked creation in componentManager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper wrappedContext;
    private boolean contextAvailable;
    private boolean injected;

    HiltFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(Context context) {
        // Fragment's onAttach(Context) also calls onAttach(Activity) when there is a host
        // activity, so both overloads run; the injected flag stops the second injectOnce from
        // injecting again.
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper hilt =
                wrappedContext;
        // On a second attach, the existing wrapper must belong to the same activity; a fragment
        // kept across activities fails here instead of staying bound to the old component.
        Preconditions.checkState(
                hilt == null
                        || FragmentComponentManager.findActivity(hilt) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initContext();
        injectOnce();
    }

    private void initContext() {
        if (wrappedContext == null) {
            wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set once together with the wrapper: when the getContext fix is disabled, getContext
            // keeps returning the wrapper even after the fragment detaches.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            BaseScreenInjector injector =
                    (BaseScreenInjector) generatedComponent();
            BaseAssetFragment fragment =
                    UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // When the fragment is detached and the fix is enabled, this returns null, as Fragment
        // does, rather than a stale wrapper.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContext();
        return wrappedContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater default_inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new context tied to this fragment, so the views it
        // inflates can look up the fragment component.
        return default_inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(default_inflater, this));
    }
}
