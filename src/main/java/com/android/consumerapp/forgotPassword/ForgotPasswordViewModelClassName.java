/*
 * Returns the fully qualified ForgotPasswordViewModel class name, which ForgotPasswordViewModelKey
 * uses.
 */
package com.android.consumerapp.forgotPassword;

public final class ForgotPasswordViewModelClassName {
  public static String getViewModelClassName() {
    return "com.android.consumerapp.forgotPassword.ForgotPasswordViewModel";
  }
}
