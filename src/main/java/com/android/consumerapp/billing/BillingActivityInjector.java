/*
 * Contract the generated component fulfils to inject BillingActivity fields.
 */
package com.android.consumerapp.billing;

public interface BillingActivityInjector {
    void injectBillingActivity(BillingActivity activity);
}
