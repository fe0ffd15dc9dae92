/*
 * Forwards a maintenance response to the view model's private handleMaintenanceSuccess through the
 * static setMaintenanceResponse bridge. That method clears refreshRequested and then sets the
 * maintenance LiveData. loadMaintenance uses it as the success branch of Either.fold.
 */
package com.android.consumerapp.maintenance.viewmodel;

import com.android.consumerapp.maintenance.model.GetMainTenanceResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class MaintenanceSuccessHandler extends FunctionReferenceImpl implements Function1 {
    MaintenanceSuccessHandler(Object maintainanceScheduleViewmodel) {
        super(1, maintainanceScheduleViewmodel, MaintainanceScheduleViewmodel.class, "handleMaintenanceSuccess", "handleMaintenanceSuccess(Lcom/android/consumerapp/maintenance/model/GetMainTenanceResponse;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        dispatch((GetMainTenanceResponse) p1);
        return Unit.INSTANCE;
    }

    public final void dispatch(GetMainTenanceResponse getMainTenanceResponse) {
        // A null response throws here, so the refresh flag stays unchanged.
        Intrinsics.checkNotNullParameter(getMainTenanceResponse, "p0");
        MaintainanceScheduleViewmodel.setMaintenanceResponse((MaintainanceScheduleViewmodel) this.receiver, getMainTenanceResponse);
    }
}
