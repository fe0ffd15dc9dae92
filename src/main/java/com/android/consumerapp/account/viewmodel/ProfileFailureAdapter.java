/*
 * Wraps the failure branch of the device request as a Kotlin Function1 bound to a
 * ProfileViewModel, and hands each Failure to ProfileViewModel.onFailure.
 */
package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ProfileFailureAdapter extends FunctionReferenceImpl implements Function1 {
    ProfileFailureAdapter(Object receiver) {
        super(1, receiver, ProfileViewModel.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // Casts to Failure before forwarding; a value of another type throws ClassCastException.
        dispatch((Failure) p1);
        return Unit.INSTANCE;
    }

    public final void dispatch(Failure failure) {
        ProfileViewModel.onFailure((ProfileViewModel) receiver, failure);
    }
}
