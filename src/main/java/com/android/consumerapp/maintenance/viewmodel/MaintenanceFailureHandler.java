package com.android.consumerapp.maintenance.viewmodel;

import j5.Failure;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Passes the Failure side of a maintenance result to the view model's private
 * handleMaintenanceFailure, through setMaintenanceFailure.
 */
final class MaintenanceFailureHandler extends m_2 implements l_2 {
    MaintenanceFailureHandler(Object maintainanceScheduleViewmodel) {
        super(1, maintainanceScheduleViewmodel, MaintainanceScheduleViewmodel.class, "handleMaintenanceFailure", "handleMaintenanceFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object T(Object p1) {
        dispatch((Failure) p1);
        return y_2.a;
    }

    public final void dispatch(Failure failure) {
        p_2.i(failure, "p0");
        MaintainanceScheduleViewmodel.setMaintenanceFailure((MaintainanceScheduleViewmodel) this.w, failure);
    }
}
