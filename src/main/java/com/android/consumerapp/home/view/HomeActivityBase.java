/*
 * Injects the home activity's dependencies on the first call to injectOnce, which the constructor
 * arranges to happen once the activity's context is available. It asks this object's generated
 * component, as a HomeActivityInjector, to inject this object as a HomeActivity; any other runtime
 * type makes that cast throw.
 */
package com.android.consumerapp.home.view;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class HomeActivityBase extends BaseConsumerActivity {
  /**
   * Set to true before the inject call, so later context callbacks skip injection.
   */
  private boolean injected = false;

  HomeActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectOnce();
      }
    });
  }

  /**
   * To inject only once
   */
  @Override
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((HomeActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((HomeActivity)(UnsafeCasts.unsafeCast(this)));
    }
  }
}
