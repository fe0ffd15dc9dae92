/*
 * Provides the view-model class name as a Dagger Factory value; checkNotNullFromProvides throws if
 * the name is null.
 */
package com.android.consumerapp.forgotPassword;

import dagger.internal.Factory;

public final class ForgotPasswordViewModelKey implements Factory {
  public static String getViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ForgotPasswordViewModelClassName.getViewModelClassName());
  }

  public String get() {
    return getViewModelKey();
  }
}
