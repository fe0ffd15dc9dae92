/*
 * Adapts the view-model's response handling to a Kotlin Function1 so it can serve as the right
 * branch of Either.fold. invoke casts its argument to Device, forwards it to the bound receiver
 * through SupportViewModel.dispatchResponse, and returns Unit.
 */
package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.account.model.Device;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ResponseHandler extends FunctionReferenceImpl implements Function1 {
    ResponseHandler(Object receiver) {
        super(1, receiver, SupportViewModel.class, "handleResponse", "handleResponse(Lcom/android/consumerapp/account/model/Device;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        onResponse((Device) p1);
        return Unit.INSTANCE;
    }

    public final void onResponse(Device p0) {
        SupportViewModel.dispatchResponse((SupportViewModel) receiver, p0);
    }
}
