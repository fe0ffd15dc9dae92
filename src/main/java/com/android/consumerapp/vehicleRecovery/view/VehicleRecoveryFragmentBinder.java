package com.android.consumerapp.vehicleRecovery.view;

import app.cache.PrefsStore;

public final class VehicleRecoveryFragmentBinder {
    // Field injection of the fragment's store.
    public static void setFragmentModel(VehicleRecoveryFragment root, PrefsStore model) {
        root.preferences = model;
    }
}
