/*
 * Serves as the success branch of the dealer Either.fold in loadDealer, so a loaded LorlaTia
 * becomes the value of the view model's dealer LiveData.
 */
package com.android.consumerapp.maintenance.viewmodel;

import com.android.consumerapp.lorlatia.model.LorlaTia;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the LorlaTia side of a dealer result to the view model's private handleDealerInfoSuccess,
 * through the static setDealer bridge.
 */
final class DealerInfoHandler extends FunctionReferenceImpl implements Function1 {
    DealerInfoHandler(Object maintainanceScheduleViewmodel) {
        // The view model passed here becomes the receiver that dispatch later casts and updates;
        // arity 1 matches the single LorlaTia argument.
        super(1, maintainanceScheduleViewmodel, MaintainanceScheduleViewmodel.class, "handleDealerInfoSuccess", "handleDealerInfoSuccess(Lcom/android/consumerapp/lorlatia/model/LorlaTia;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        dispatch((LorlaTia) p1);
        return Unit.INSTANCE;
    }

    public final void dispatch(LorlaTia lorlaTia) {
        // A null LorlaTia throws here, so the dealer LiveData is never set to null by this path.
        Intrinsics.checkNotNullParameter(lorlaTia, "p0");
        MaintainanceScheduleViewmodel.setDealer((MaintainanceScheduleViewmodel) this.receiver, lorlaTia);
    }
}
