package com.android.consumerapp.alertSettings.viewmodel;

import com.android.consumerapp.alertSettings.model.PreferencesCollection;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Routes a loaded collection to handleCollectionResponse, which rebuilds the preference cache
 * before posting. An argument that is not a PreferencesCollection fails the cast in T.
 */
final class CollectionResponseRef extends m_2
        implements l_2 {
    CollectionResponseRef(AlertSettingViewModel receiver) {
        super(1, receiver, AlertSettingViewModel.class, "handlePreferenceCollectionResponse",
                "handlePreferenceCollectionResponse(Lcom/android/consumerapp/alertSettings/model/PreferencesCollection;)V", 0);
    }

    @Override
    public Object T(Object obj) {
        onCollectionResponse((PreferencesCollection) obj);
        return y_2.a;
    }

    public final void onCollectionResponse(PreferencesCollection p0) {
        p_2.i(p0, "p0");
        AlertSettingViewModel.postCollectionResponse((AlertSettingViewModel) this.w, p0);
    }
}
