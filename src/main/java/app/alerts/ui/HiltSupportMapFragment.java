/*
 * Lets a map fragment receive dependency injection. On attach it wraps the fragment's context in a
 * component-aware wrapper. On the first attach only, it casts the component from a lazily created
 * FragmentComponentManager to MapFragmentInjector and injects itself as an AppSupportMapFragment.
 * getContext and the layout inflater hand out the wrapped context, and the view-model factory is
 * routed through the component's default factories. Attaching again to a different activity fails
 * a state check.
 */
package app.alerts.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.android.consumerapp.core.view.AppSupportMapFragment;
import com.google.android.gms.maps.SupportMapFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base for the map fragment: wraps its context and injects it on first attach.
 */
public abstract class HiltSupportMapFragment extends SupportMapFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Context wrapper created from the fragment's own context; returned by {@link #getContext()}.
     */
    private ContextWrapper contextWrapper;

    /**
     * When true, getContext keeps returning the wrapper even after the base context is gone.
     */
    private boolean hasOwnContext;

    // Volatile for the double-checked locking in componentManager().
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();


    /**
     * Flipped before injecting, so later attaches of the same instance skip injection.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means this is the first attach; otherwise the wrapper must resolve to
        // this same activity.
        boolean isHiltWrapperForSameActivity =
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(
                isHiltWrapperForSameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    /**
     * Initializes {@link #contextWrapper} if it hasn't already been initialized.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper, from the base context at the first attach.
            hasOwnContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked check lets later calls skip the lock; the second check inside it stops two
        // threads from creating separate managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager; subclasses may override it.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the flag keeps the wrapper; otherwise it creates the
        // wrapper on demand.
        if (super.getContext() == null && !hasOwnContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory rather than replacing it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    protected void injectIfNeeded() {
        // Inject only once, on the first attach.
        if (!injected) {
            injected = true;
            ((MapFragmentInjector) generatedComponent())
                    .injectMapFragment((AppSupportMapFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned with the wrapper, so views inflated by this fragment see the injecting context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
