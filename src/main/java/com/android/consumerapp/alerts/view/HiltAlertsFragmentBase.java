/*
 * Provides the injected base for the alert fragment by wrapping its context with a component and
 * injecting fields once through the adapter injector. The first onAttach builds the wrapper and
 * injects; later attaches reuse both. getContext exposes the wrapper while a host context exists,
 * or after detach when the fallback flag allows it. onGetLayoutInflater clones the inflater onto a
 * component-aware context so inflated views share the same graph.
 */
package com.android.consumerapp.alerts.view;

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

/**
 * Hilt implementation for {@link com.android.consumerapp.alerts.view.AlertFragment}.
 */
public abstract class HiltAlertsFragmentBase extends StatefulScreen {
  /**
   * Lazily created and never cleared, so its host activity stays fixed for the instance.
   */
  private ContextWrapper componentContext;

  /**
   * Guards injectOnce; it starts false and only ever becomes true.
   */
  private boolean injected = false;

  /**
   * Captured together with the wrapper, so it reflects the flag at the first attach.
   */
  private boolean fallbackAllowed;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Keeps one instance from being attached to two activities, since the wrapper and the injected
    // fields came from the first.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectOnce();
  }

  private void initContext() {
    // Skipped once the wrapper exists; getContext calls this too, so a wrapper can be built there
    // if none exists yet.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fallbackAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectOnce() {
    if (!injected) {
      // Set first, so re-entering before the inject call returns does not inject again.
      injected = true;
      ((AlertAdapterInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAdapter((AlertFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null like the framework after detach, unless the fix flag was disabled.
    if (super.getContext() == null && !fallbackAllowed) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a component-aware context, so views inflated here can be injected from
    // this fragment's graph.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

}
