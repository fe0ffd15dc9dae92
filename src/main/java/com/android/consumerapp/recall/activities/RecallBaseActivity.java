/*
 * Injects members into a RecallDetailsActivity the first time a Context becomes available to the
 * activity. It reaches the Hilt generated component by casting this activity, and a flag keeps
 * later callbacks from injecting again.
 */
package com.android.consumerapp.recall.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RecallBaseActivity extends BaseConsumerActivity {
  private boolean injected = false;

  /**
   * Package-private, so subclasses must sit in this package. The listener is registered in the
   * constructor so that it is in place before onCreate dispatches it.
   */
  RecallBaseActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectOnce();
          }
        });
  }

  @Override
  protected void injectOnce() {
    if (injected) {
      return;
    }
    // runs the member injection only on the first call
    injected = true;
    // Both casts assume the runtime object implements GeneratedComponentManager and is a
    // RecallDetailsActivity. Any other subclass fails with ClassCastException.
    RecallDetailsInjector injector =
        (RecallDetailsInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
    RecallDetailsActivity activity = UnsafeCasts.unsafeCast(this);

    injector.inject(activity);
  }

}
