package com.android.consumerapp.billing;

import dh.d_2;

import jh.a_2;

public final class BillingViewModelKeyProvider implements a_2 {
  public static String getViewModelKey() {
    // The key derives from the class name string, so it changes whenever that string does.
    return d_2.d(BillingViewModelNames.getClassName());
  }
}
