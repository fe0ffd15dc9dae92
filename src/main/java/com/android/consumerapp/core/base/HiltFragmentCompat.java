/*
 * Base fragment that gives subclasses a Hilt fragment component and injects them as
 * BaseMapFragment through BaseFragmentInjector. When attached, it wraps the host context once in
 * initContext and injects the fields once in injectOnce. getContext and the layout inflater return
 * wrapped contexts, so context reads and inflated views resolve to this fragment's component. The
 * component manager is created lazily, guarded by componentLock.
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

public abstract class HiltFragmentCompat extends Fragment implements GeneratedComponentManagerHolder {

    private final Object componentLock;
    /**
     * volatile so the lock-free first check in componentManager sees a completely constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper wrappedContext;
    private boolean contextAvailable;
    private boolean injected;

    HiltFragmentCompat() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(Context context) {
        // The base onAttach(Context) also calls onAttach(Activity) when an activity hosts the
        // fragment, so injectOnce runs from both overloads and the injected flag keeps it to one
        // injection.
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper hilt = wrappedContext;
        // A repeat attach must come from the same activity as the existing wrapper; a fragment
        // retained into a new activity fails this check.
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
            // Captured alongside the wrapper: with the getContext fix disabled, getContext returns
            // the wrapper even once the fragment is detached.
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
            BaseFragmentInjector injector =
                    (BaseFragmentInjector) generatedComponent();
            BaseMapFragment fragment =
                    UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Detached with the fix enabled: this returns null, matching Fragment, instead of handing
        // out the old wrapper.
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
        // A fresh wrapper tied to this fragment is built on every call, so inflated views can find
        // the fragment component.
        return default_inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(default_inflater, this));
    }
}
