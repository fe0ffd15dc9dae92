/*
 * Binds handleGeoCoderFailure of a VehicleRecoveryViewModel as a one-argument Kotlin function for
 * the failure branch of a geocoding result; invoke casts its argument to Failure, forwards it to
 * the receiver and returns Unit.
 */
package com.android.consumerapp.vehicleRecovery.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class GeoCoderFailureReference extends FunctionReferenceImpl implements Function1 {
    GeoCoderFailureReference(Object obj) {
        super(1, obj, VehicleRecoveryViewModel.class, "handleGeoCoderFailure", "handleGeoCoderFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object failure) {
        handle((Failure) failure);
        return Unit.INSTANCE;
    }

    public final void handle(Failure p0) {
        ((VehicleRecoveryViewModel) this.receiver).handleGeoCoderFailure(p0);
    }
}
