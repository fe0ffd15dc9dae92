/*
 * Forwards a dealer-load Failure to the view model's private handleDealerFailure through the
 * static setDealerFailure bridge, which sets it on the dealer failure LiveData. loadDealer uses it
 * as the failure branch of Either.fold.
 */
package com.android.consumerapp.maintenance.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class DealerFailureHandler extends FunctionReferenceImpl implements Function1 {
    DealerFailureHandler(Object maintainanceScheduleViewmodel) {
        super(1, maintainanceScheduleViewmodel, MaintainanceScheduleViewmodel.class, "handleDealerFailure", "handleDealerFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        dispatch((Failure) p1);
        return Unit.INSTANCE;
    }

    public final void dispatch(Failure failure) {
        // A null failure throws here, before the view model is touched.
        Intrinsics.checkNotNullParameter(failure, "p0");
        MaintainanceScheduleViewmodel.setDealerFailure((MaintainanceScheduleViewmodel) this.receiver, failure);
    }
}
