/*
 * Adapts VehicleRecoveryViewModel.handleAssetFailure into a one-argument Kotlin function bound to
 * a view-model instance, used as the failure branch when an asset result is folded; invoke casts
 * its argument to Failure and returns Unit.
 */
package com.android.consumerapp.vehicleRecovery.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AssetFailureReference extends FunctionReferenceImpl implements Function1 {
    AssetFailureReference(Object obj) {
        super(1, obj, VehicleRecoveryViewModel.class, "handleAssetFailure", "handleAssetFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object failure) {
        handle((Failure) failure);
        return Unit.INSTANCE;
    }

    public final void handle(Failure p0) {
        ((VehicleRecoveryViewModel) this.receiver).handleAssetFailure(p0);
    }
}
