/*
 * Binds handleAddressSuccess of a VehicleRecoveryViewModel as a one-argument Kotlin function for
 * the success branch of a geocoding result; invoke casts its argument to a list of Address
 * objects, forwards it and returns Unit.
 */
package com.android.consumerapp.vehicleRecovery.viewmodel;

import android.location.Address;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class GeoCoderAddressReference extends FunctionReferenceImpl implements Function1 {
    GeoCoderAddressReference(Object obj) {
        super(1, obj, VehicleRecoveryViewModel.class, "handleAddressSuccess", "handleAddressSuccess(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object list) {
        handle((List<Address>) list);
        return Unit.INSTANCE;
    }

    public final void handle(List<? extends Address> p0) {
        ((VehicleRecoveryViewModel) this.receiver).handleAddressSuccess(p0);
    }
}
