/*
 * Base class for RecallNoticeListFragment that ties Hilt member injection to the attach step.
 * Whichever onAttach overload runs first builds a component-aware context wrapper and then
 * injects. getContext and onGetLayoutInflater hand out that wrapper, so callers and inflated views
 * see the component context rather than the raw host context.
 */
package app.recall.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import com.android.consumerapp.core.base.BaseAssetFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends BaseAssetFragment {

    /**
     * Created by initContext on first attach and then kept. A later attach only checks that it
     * still belongs to the same activity.
     */
    private ContextWrapper componentContext;
    private boolean hasAttachedContext;
    /**
     * Guards injectOnce so that calling both onAttach overloads, or attaching again, does not
     * inject a second time.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection runs.
        this.initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper componentContext = this.componentContext;
        // Reattaching a retained fragment to a different activity would keep a wrapper of the old
        // activity, so that case throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        injectOnce();
    }

    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasAttachedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectOnce() {
        // Inject only once
        if (!injected) {
            injected = true;
            // These casts require this instance to be a generated component holder and a
            // RecallNoticeListFragment. Any other subclass fails here with ClassCastException.
            RecallListInjector component =
                    (RecallListInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // Inject into the fragment
            component.inject((RecallNoticeListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach when the Hilt flag read in initContext is false, this
        // returns null like a plain fragment. Otherwise it returns the wrapper.
        if (super.getContext() == null && !this.hasAttachedContext) {
            return null;
        } else {
            this.initContext();
            return this.componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper around it, so views inflated through it are tied
        // to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
