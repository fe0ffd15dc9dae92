package com.android.consumerapp.alertSettings.viewmodel;

import exception.Failure;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Routes a failed batch save to emitPreferenceFailure, which posts it as code 1. The static bridge
 * is needed because that handler is private.
 */
final class PreferenceFailureRef extends m_2 implements l_2 {
    PreferenceFailureRef(AlertSettingViewModel receiver) {
        super(1, receiver, AlertSettingViewModel.class, "handlePreferenceFailure", "handlePreferenceFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object T(Object obj) {
        onPreferenceFailure((Failure) obj);
        return y_2.a;
    }

    public final void onPreferenceFailure(Failure p0) {
        p_2.i(p0, "p0");
        AlertSettingViewModel.postPreferenceFailure((AlertSettingViewModel) this.w, p0);
    }
}
