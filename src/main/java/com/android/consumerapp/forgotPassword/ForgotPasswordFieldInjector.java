/*
 * Sets a ForgotPasswordActivity's prefernces field directly to the given PrefsStore, without
 * checks.
 */
package com.android.consumerapp.forgotPassword;

import app.cache.PrefsStore;

public final class ForgotPasswordFieldInjector {
  public static void injectDependency(ForgotPasswordActivity activity, PrefsStore preferences) {
    activity.prefernces = preferences;
  }
}
