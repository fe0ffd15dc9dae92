package com.android.consumerapp.alerts.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ch.d_2;

import com.android.consumerapp.core.base.BaseMapFragment;

/**
 * Wraps the fragment context once and injects fields on first attach.
 */
public abstract class AlertLocationFragmentBase extends BaseMapFragment {
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean usesHiltContext;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    d_2.c(wrapper == null || dagger.hilt.android.internal.managers.f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  /**
   * The wrapper is built on first use and then reused, so later attaches keep the first wrapper.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.f_2.b(super.getContext(), this);
      usesHiltContext = wg.a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectOnce() {
    // Both onAttach overloads call this, so the flag keeps injection to a single call.
    if (!injected) {
      injected = true;
      ((AlertLocationFragmentInjector)((ch.c_2)ch.f_2.a(this)).h()).injectFragment((AlertLocationFragment)ch.f_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach unless usesHiltContext was set; otherwise always returns the
    // wrapper.
    if (super.getContext() == null && !usesHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context derived from this fragment rather than the plain host context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.f_2.c(inflater, this));
  }
}
