/*
 * Forwards a maintenance-load Failure to the view model's private handleMaintenanceFailure through
 * the static setMaintenanceFailure bridge, which sets it on the maintenance failure LiveData.
 * loadMaintenance uses it as the failure branch of Either.fold.
 */
package com.android.consumerapp.maintenance.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class MaintenanceFailureHandler extends FunctionReferenceImpl implements Function1 {
    MaintenanceFailureHandler(Object maintainanceScheduleViewmodel) {
        super(1, maintainanceScheduleViewmodel, MaintainanceScheduleViewmodel.class, "handleMaintenanceFailure", "handleMaintenanceFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        dispatch((Failure) p1);
        return Unit.INSTANCE;
    }

    public final void dispatch(Failure failure) {
        // A null failure throws here, before the view model is touched.
        Intrinsics.checkNotNullParameter(failure, "p0");
        MaintainanceScheduleViewmodel.setMaintenanceFailure((MaintainanceScheduleViewmodel) this.receiver, failure);
    }
}
