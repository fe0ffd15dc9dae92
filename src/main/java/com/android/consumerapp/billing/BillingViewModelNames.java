/*
 * Holds the fully qualified BillingViewModel class name used as its key.
 */
package com.android.consumerapp.billing;

public final class BillingViewModelNames {
  public static String getClassName() {
    return "com.android.consumerapp.billing.BillingViewModel";
  }
}
