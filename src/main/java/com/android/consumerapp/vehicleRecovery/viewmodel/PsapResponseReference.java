/*
 * Exposes handlePsaspResponse of a VehicleRecoveryViewModel as a one-argument Kotlin function,
 * passed as the success branch when requestPsap folds its result; invoke casts the argument to
 * PSAPApiResponseModel, forwards it to the bound receiver and returns Unit.
 */
package com.android.consumerapp.vehicleRecovery.viewmodel;

import com.android.consumerapp.vehicleRecovery.model.PSAPApiResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class PsapResponseReference extends FunctionReferenceImpl implements Function1 {
    PsapResponseReference(Object obj) {
        super(1, obj, VehicleRecoveryViewModel.class, "handlePsaspResponse", "handlePsaspResponse(Lcom/android/consumerapp/vehicleRecovery/model/PSAPApiResponseModel;)V", 0);
    }

    @Override
    public Object invoke(Object response) {
        handle((PSAPApiResponseModel) response);
        return Unit.INSTANCE;
    }

    public final void handle(PSAPApiResponseModel p0) {
        ((VehicleRecoveryViewModel) this.receiver).handlePsaspResponse(p0);
    }
}
