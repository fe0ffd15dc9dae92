/*
 * Wraps the failure branch of the profile update as a Kotlin Function1 bound to an
 * EditProfileViewModel, and passes each Failure to EditProfileViewModel.onUpdateFailed.
 */
package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class EditProfileFailureAdapter extends FunctionReferenceImpl implements Function1 {
    EditProfileFailureAdapter(Object receiver) {
        super(1, receiver, EditProfileViewModel.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        dispatch((Failure) p1);
        // Returns Unit.INSTANCE because a Function1 call must yield a value, even when it only has
        // side effects.
        return Unit.INSTANCE;
    }

    public final void dispatch(Failure failure) {
        EditProfileViewModel.onUpdateFailed((EditProfileViewModel) receiver, failure);
    }
}
