/*
 * Injects dependencies into ForgotPasswordActivity: the constructor registers a context-available
 * listener, and its callback runs injectOnce, which gets the component from the holder and calls
 * ForgotPasswordInjector.inject on this activity.
 */
package com.android.consumerapp.forgotPassword;

import android.content.Context;

import com.android.consumerapp.core.base.SmsOtpActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class ForgotPasswordActivityBase extends SmsOtpActivity {
  private boolean injected = false;

  ForgotPasswordActivityBase() {
    registerInjectionListener();
  }

  // Dependencies are injected as soon as a context is available.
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
    // The flag turns repeat calls into no-ops, so dependencies are injected only once per
    // instance.
    if (injected) { return; }
    injected = true;
    ((ForgotPasswordInjector)((dagger.hilt.internal.GeneratedComponentManagerHolder)dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ForgotPasswordActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
