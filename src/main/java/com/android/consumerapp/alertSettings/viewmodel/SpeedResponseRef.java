package com.android.consumerapp.alertSettings.viewmodel;

import com.android.consumerapp.alertSettings.model.SetSpeedCommandResponseModel;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Routes a speed command response to handleSpeedResponse, which posts true and does not read the
 * response.
 */
final class SpeedResponseRef extends m_2 implements l_2 {
    SpeedResponseRef(AlertSettingViewModel receiver) {
        super(1, receiver, AlertSettingViewModel.class, "handleSpeedSuccess", "handleSpeedSuccess(Lcom/android/consumerapp/alertSettings/model/SetSpeedCommandResponseModel;)V", 0);
    }

    @Override
    public Object T(Object obj) {
        onSpeedResponse((SetSpeedCommandResponseModel) obj);
        return y_2.a;
    }

    public final void onSpeedResponse(SetSpeedCommandResponseModel p0) {
        p_2.i(p0, "p0");
        AlertSettingViewModel.postSpeedResponse((AlertSettingViewModel) this.w, p0);
    }
}
