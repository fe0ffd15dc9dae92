package com.android.consumerapp.account.viewmodel;

import j5.Failure;

import kh.y_2;

import wh.l_2;

import xh.m_2;

/**
 * Function-reference object that sends a Failure to SupportViewModel.handleFailure by way of
 * dispatchFailure.
 */
final class FailureHandler extends m_2 implements l_2 {
    FailureHandler(Object receiver) {
        super(1, receiver, SupportViewModel.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object T(Object p1) {
        onFailure((Failure) p1);
        return y_2.a;
    }

    public final void onFailure(Failure p0) {
        SupportViewModel.dispatchFailure((SupportViewModel) w, p0);
    }
}
