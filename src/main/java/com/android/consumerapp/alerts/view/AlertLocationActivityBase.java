package com.android.consumerapp.alerts.view;

import android.content.Context;

import com.android.consumerapp.core.base.BaseConsumerActivity;

/**
 * Injects fields when the context first becomes available, which happens inside super.onCreate.
 * This means preference is set before the subclass body runs.
 */
public abstract class AlertLocationActivityBase extends BaseConsumerActivity {
  private boolean injected = false;

  AlertLocationActivityBase() {
    super();
    // Register context available listener for inject
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void a(Context context) {
        AlertLocationActivityBase.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag limits injection to one call even if the listener fires again.
    if (!injected) {
      injected = true;
      ((AlertLocationActivityInjector)((ch.c_2)ch.f_2.a(
        this)).h()).injectActivity((AlertLocationActivity)ch.f_2.a(this));
    }
  }
}
