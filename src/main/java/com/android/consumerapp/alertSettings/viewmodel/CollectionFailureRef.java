package com.android.consumerapp.alertSettings.viewmodel;

import exception.Failure;

import kh.y_2;

import wh.l_2;

import xh.m_2;
import xh.p_2;

/**
 * Routes a failed preference load to emitCollectionFailure, which posts it as code 0. The static
 * bridge is needed because that handler is private.
 */
final class CollectionFailureRef extends m_2 implements l_2 {
    CollectionFailureRef(AlertSettingViewModel receiver) {
        super(1, receiver, AlertSettingViewModel.class, "handlePreferenceCollectionFailure",
                "handlePreferenceCollectionFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object T(Object obj) {
        onCollectionFailure((Failure) obj);
        return y_2.a;
    }

    public final void onCollectionFailure(Failure p0) {
        p_2.i(p0, "p0");
        AlertSettingViewModel.postCollectionFailure((AlertSettingViewModel) this.w, p0);
    }
}
