/*
 * Supplies the BillingViewModel class name as a Dagger-provided key, throwing if the name is null.
 */
package com.android.consumerapp.billing;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class BillingViewModelKeyProvider implements Factory {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(BillingViewModelNames.getClassName());
  }

  public String get() {
    return getViewModelKey();
  }
}
