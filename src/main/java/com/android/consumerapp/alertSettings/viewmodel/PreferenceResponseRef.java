package com.android.consumerapp.alertSettings.viewmodel;

import com.android.consumerapp.alertSettings.helper.AlertSettingPreferenceModel;

import java.util.HashSet;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Routes the save result to handlePreferenceResponse, which clears the queued changes. The raw
 * HashSet cast is unchecked, so element types are not verified here.
 */
final class PreferenceResponseRef extends m_2 implements l_2 {
    PreferenceResponseRef(AlertSettingViewModel receiver) {
        super(1, receiver, AlertSettingViewModel.class, "handlePreferenceResponse", "handlePreferenceResponse(Ljava/util/HashSet;)V", 0);
    }

    @Override
    public Object T(Object obj) {
        onPreferenceResponse((HashSet) obj);
        return y_2.a;
    }

    public final void onPreferenceResponse(HashSet<AlertSettingPreferenceModel> hashSet) {
        p_2.i(hashSet, "p0");
        AlertSettingViewModel.postPreferenceResponse((AlertSettingViewModel) this.w, hashSet);
    }
}
