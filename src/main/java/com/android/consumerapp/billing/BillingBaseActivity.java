/*
 * Injects BillingActivity once a Context is available: the constructor registers a listener that
 * calls injectOnce, which overrides the hook declared in BaseConsumerActivity. It treats itself as
 * a component holder, casts the generated component to BillingActivityInjector and injects the
 * concrete activity.
 */
package com.android.consumerapp.billing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BillingBaseActivity extends BaseConsumerActivity {
  /**
   * Guards injectOnce so repeated context callbacks or direct calls inject only once.
   */
  private boolean injected16 = false;

  BillingBaseActivity() {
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

  @Override
  protected void injectOnce() {
    if (!injected16) {
      injected16 = true;
      BillingActivityInjector injector = (BillingActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.injectBillingActivity((BillingActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
