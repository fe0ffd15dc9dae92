package com.android.consumerapp.alertSettings.viewmodel;

import exception.Failure;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Routes a failed speed preference call to emitSpeedPrefFailure. That handler restores isUpToDate
 * and posts code 2, the same code as a failed speed command.
 */
final class SpeedPrefFailureRef extends m_2 implements l_2 {
    SpeedPrefFailureRef(AlertSettingViewModel receiver) {
        super(1, receiver, AlertSettingViewModel.class, "handleSpeedPrefFailure",
                "handleSpeedPrefFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object T(Object obj) {
        onSpeedPrefFailure((Failure) obj);
        return y_2.a;
    }

    public final void onSpeedPrefFailure(Failure p0) {
        p_2.i(p0, "p0");
        AlertSettingViewModel.postSpeedPrefFailure((AlertSettingViewModel) this.w, p0);
    }
}
