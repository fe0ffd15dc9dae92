/*
 * Contract the generated component implements to inject the vehicle recovery activity.
 */
package com.android.consumerapp.vehicleRecovery.view;

public interface VehicleRecoveryActivityInjector {
    void inject(VehicleRecoveryActivity activity);
}
