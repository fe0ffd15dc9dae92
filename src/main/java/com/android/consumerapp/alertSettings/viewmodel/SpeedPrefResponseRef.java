package com.android.consumerapp.alertSettings.viewmodel;

import com.android.consumerapp.alertSettings.model.SpeedPreference;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Routes a saved speed preference to handleSpeedPrefResponse, which posts it before setting
 * isUpToDate back to true.
 */
final class SpeedPrefResponseRef extends m_2 implements l_2 {
    SpeedPrefResponseRef(AlertSettingViewModel receiver) {
        super(1, receiver, AlertSettingViewModel.class, "handleSpeedPrefSuccess", "handleSpeedPrefSuccess(Lcom/android/consumerapp/alertSettings/model/SpeedPreference;)V", 0);
    }

    @Override
    public Object T(Object obj) {
        onSpeedPrefResponse((SpeedPreference) obj);
        return y_2.a;
    }

    public final void onSpeedPrefResponse(SpeedPreference p0) {
        p_2.i(p0, "p0");
        AlertSettingViewModel.postSpeedPrefResponse((AlertSettingViewModel) this.w, p0);
    }
}
