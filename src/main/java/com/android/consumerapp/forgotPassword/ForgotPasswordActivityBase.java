package com.android.consumerapp.forgotPassword;

import android.content.Context;

import com.android.consumerapp.core.base.SmsOtpActivity;

import d.b_2;

public abstract class ForgotPasswordActivityBase extends SmsOtpActivity {
  private boolean injected = false;

  ForgotPasswordActivityBase() {
    // Registered in the constructor so the listener is in place before the context becomes
    // available during creation.
    registerInjectionListener();
  }

  // Dependencies are injected as soon as a context is available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        injectOnce();
      }
    });
  }

  @Override
  protected void injectOnce() {
    // Later calls return early; each instance is injected at most once.
    if (injected) { return; }
    injected = true;
    ((ForgotPasswordInjector)((ch.c_2)ch.f_2.a(this)).h()).inject((ForgotPasswordActivity)ch.f_2.a(this));
  }
}
