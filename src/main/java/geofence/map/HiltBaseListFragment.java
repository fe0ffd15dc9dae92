/*
 * Hooks Hilt field injection into a fragment built on RouteView. Both onAttach overloads create a
 * component-bound context wrapper if none exists yet. They then have the component from
 * generatedComponent(), cast to FragmentInjector, inject this object as a GeofenceMapFragment. A
 * per-instance flag keeps that injection to one call, and the cached wrapper is what getContext
 * returns and what the layout inflater is cloned with. Because the wrapper is created once, a
 * later attach to another activity is rejected rather than rewrapped.
 */
package geofence.map;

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

public abstract class HiltBaseListFragment extends RouteView {
    /**
     * Stays null until the first attach or getContext call with a host, then stays fixed.
     */
    private ContextWrapper componentContext;
    private boolean disableContextWrapping;
    /**
     * True after the first injectOnce call, so later attaches skip injection.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // An IllegalStateException here means the fragment outlived its first activity and was
        // attached to another.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt "
                        + "Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    /**
     * Only the first call with a null wrapper creates it and reads the context-fix flag; later
     * calls do nothing.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextWrapping = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectOnce() {
        if (!injected) {
            // injected flips before the component call, so even a failing injection is not retried
            // by a later attach.
            injected = true;
            ((FragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectFragment((GeofenceMapFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, the result is null unless the context fix is disabled, in which case the
        // kept wrapper is returned.
        if (super.getContext() == null && !disableContextWrapping) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a context wrapper bound to the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
