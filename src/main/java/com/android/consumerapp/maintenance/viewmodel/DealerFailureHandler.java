package com.android.consumerapp.maintenance.viewmodel;

import j5.Failure;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Passes the Failure side of a dealer result to the view model's private handleDealerFailure,
 * through the static setDealerFailure bridge.
 */
final class DealerFailureHandler extends m_2 implements l_2 {
    DealerFailureHandler(Object maintainanceScheduleViewmodel) {
        super(1, maintainanceScheduleViewmodel, MaintainanceScheduleViewmodel.class, "handleDealerFailure", "handleDealerFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object T(Object p1) {
        dispatch((Failure) p1);
        return y_2.a;
    }

    public final void dispatch(Failure failure) {
        p_2.i(failure, "p0");
        MaintainanceScheduleViewmodel.setDealerFailure((MaintainanceScheduleViewmodel) this.w, failure);
    }
}
