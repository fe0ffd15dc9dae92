/*
 * Wraps the success branch of the device request as a Kotlin Function1 bound to a
 * ProfileViewModel, and hands the Device to ProfileViewModel.onDeviceLoaded.
 */
package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.account.model.Device;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ProfileDeviceAdapter extends FunctionReferenceImpl implements Function1 {
    ProfileDeviceAdapter(Object receiver) {
        // Describes the reference by arity one, owner class, name and signature.
        super(1, receiver, ProfileViewModel.class, "handleResponse", "handleResponse(Lcom/android/consumerapp/account/model/Device;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        dispatch((Device) p1);
        return Unit.INSTANCE;
    }

    public final void dispatch(Device device) {
        ProfileViewModel.onDeviceLoaded((ProfileViewModel) receiver, device);
    }
}
