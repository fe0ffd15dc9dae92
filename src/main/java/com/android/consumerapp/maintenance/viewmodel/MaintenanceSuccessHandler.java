package com.android.consumerapp.maintenance.viewmodel;

import com.android.consumerapp.maintenance.model.GetMainTenanceResponse;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Passes a successful maintenance response to handleMaintenanceSuccess through
 * setMaintenanceResponse. That method also clears the view model's refresh-requested flag.
 */
final class MaintenanceSuccessHandler extends m_2 implements l_2 {
    MaintenanceSuccessHandler(Object maintainanceScheduleViewmodel) {
        super(1, maintainanceScheduleViewmodel, MaintainanceScheduleViewmodel.class, "handleMaintenanceSuccess", "handleMaintenanceSuccess(Lcom/android/consumerapp/maintenance/model/GetMainTenanceResponse;)V", 0);
    }

    @Override
    public Object T(Object p1) {
        dispatch((GetMainTenanceResponse) p1);
        return y_2.a;
    }

    public final void dispatch(GetMainTenanceResponse getMainTenanceResponse) {
        p_2.i(getMainTenanceResponse, "p0");
        MaintainanceScheduleViewmodel.setMaintenanceResponse((MaintainanceScheduleViewmodel) this.w, getMainTenanceResponse);
    }
}
