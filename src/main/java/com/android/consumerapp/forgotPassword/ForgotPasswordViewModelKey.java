package com.android.consumerapp.forgotPassword;

import jh.a_2;

public final class ForgotPasswordViewModelKey implements a_2 {
  public static String getViewModelKey() {
    // Derived from the class-name string, so it changes whenever that string changes.
    return dh.d_2.d(ForgotPasswordViewModelClassName.getViewModelClassName());
  }
}
