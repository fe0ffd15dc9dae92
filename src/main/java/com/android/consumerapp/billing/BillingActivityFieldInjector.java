/*
 * Writes the supplied ErrorFactory into BillingActivity's errorFactory field during member
 * injection.
 */
package com.android.consumerapp.billing;

import app.util.ErrorFactory;

public final class BillingActivityFieldInjector {
    public static void injectBillingField(BillingActivity val, ErrorFactory parameterValue) {
        val.errorFactory = parameterValue;
    }
}
