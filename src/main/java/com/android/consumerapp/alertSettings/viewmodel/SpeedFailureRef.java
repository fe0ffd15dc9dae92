package com.android.consumerapp.alertSettings.viewmodel;

import exception.Failure;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Routes a failed speed command to emitSpeedFailure, which posts it as code 2. It leaves
 * isUpToDate false.
 */
final class SpeedFailureRef extends m_2 implements l_2 {
    SpeedFailureRef(AlertSettingViewModel receiver) {
        super(1, receiver, AlertSettingViewModel.class, "handleSpeedFailure",
                "handleSpeedFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object T(Object obj) {
        onSpeedFailure((Failure) obj);
        return y_2.a;
    }

    public final void onSpeedFailure(Failure p0) {
        p_2.i(p0, "p0");
        AlertSettingViewModel.postSpeedFailure((AlertSettingViewModel) this.w, p0);
    }
}
