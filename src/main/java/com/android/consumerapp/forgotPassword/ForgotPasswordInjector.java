/*
 * Component contract that ForgotPasswordActivityBase casts to for injecting the activity.
 */
package com.android.consumerapp.forgotPassword;

public interface ForgotPasswordInjector {
  void inject(ForgotPasswordActivity activity);
}
