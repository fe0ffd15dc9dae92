package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.account.model.Device;

import kh.y_2;

import wh.l_2;

import xh.m_2;

/**
 * Function-reference object that sends a loaded Device to SupportViewModel.handleResponse by way
 * of dispatchResponse.
 */
final class ResponseHandler extends m_2 implements l_2 {
    ResponseHandler(Object receiver) {
        super(1, receiver, SupportViewModel.class, "handleResponse", "handleResponse(Lcom/android/consumerapp/account/model/Device;)V", 0);
    }

    @Override
    public Object T(Object p1) {
        onResponse((Device) p1);
        return y_2.a;
    }

    public final void onResponse(Device p0) {
        SupportViewModel.dispatchResponse((SupportViewModel) w, p0);
    }
}
