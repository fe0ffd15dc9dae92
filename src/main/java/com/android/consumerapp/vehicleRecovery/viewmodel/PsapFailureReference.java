/*
 * Exposes handleAPIFailure of a VehicleRecoveryViewModel as a one-argument Kotlin function for the
 * failure branch of a PSAP request; invoke casts the argument to Failure, forwards it and returns
 * Unit.
 */
package com.android.consumerapp.vehicleRecovery.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class PsapFailureReference extends FunctionReferenceImpl implements Function1 {
    PsapFailureReference(Object obj) {
        super(1, obj, VehicleRecoveryViewModel.class, "handleAPIFailure", "handleAPIFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object failure) {
        handle((Failure) failure);
        return Unit.INSTANCE;
    }

    public final void handle(Failure p0) {
        ((VehicleRecoveryViewModel) this.receiver).handleAPIFailure(p0);
    }
}
