/*
 * Contract the generated component implements to inject the vehicle recovery fragment.
 */
package com.android.consumerapp.vehicleRecovery.view;

public interface VehicleRecoveryFragmentInjector {
    void injectFragment(VehicleRecoveryFragment fragment);
}
