/*
 * Runs field injection for AlertLocationActivity once per instance. The constructor registers a
 * context-available listener, and when the activity's context becomes available the listener calls
 * injectOnce. injectOnce casts this activity to its component holder and asks that component to
 * inject it.
 */
package com.android.consumerapp.alerts.view;

import android.content.Context;

import com.android.consumerapp.core.base.BaseConsumerActivity;

public abstract class AlertLocationActivityBase extends BaseConsumerActivity {
  private boolean injected = false;

  AlertLocationActivityBase() {
    super();
    // Register context available listener for inject
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        AlertLocationActivityBase.this.injectOnce();
      }
    });
  }

  @Override
  protected void injectOnce() {
    // The flag makes repeated calls, from the listener or from the base activity, inject only the
    // first time.
    if (!injected) {
      injected = true;
      ((AlertLocationActivityInjector)((dagger.hilt.internal.GeneratedComponentManagerHolder)dagger.hilt.internal.UnsafeCasts.unsafeCast(
        this)).generatedComponent()).injectActivity((AlertLocationActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
