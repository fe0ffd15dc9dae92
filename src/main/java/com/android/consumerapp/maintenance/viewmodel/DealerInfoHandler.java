package com.android.consumerapp.maintenance.viewmodel;

import com.android.consumerapp.lorlatia.model.LorlaTia;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Passes the LorlaTia side of a dealer result to the view model's private handleDealerInfoSuccess,
 * through the static setDealer bridge.
 */
final class DealerInfoHandler extends m_2 implements l_2 {
    DealerInfoHandler(Object maintainanceScheduleViewmodel) {
        super(1, maintainanceScheduleViewmodel, MaintainanceScheduleViewmodel.class, "handleDealerInfoSuccess", "handleDealerInfoSuccess(Lcom/android/consumerapp/lorlatia/model/LorlaTia;)V", 0);
    }

    @Override
    public Object T(Object p1) {
        dispatch((LorlaTia) p1);
        return y_2.a;
    }

    public final void dispatch(LorlaTia lorlaTia) {
        p_2.i(lorlaTia, "p0");
        MaintainanceScheduleViewmodel.setDealer((MaintainanceScheduleViewmodel) this.w, lorlaTia);
    }
}
