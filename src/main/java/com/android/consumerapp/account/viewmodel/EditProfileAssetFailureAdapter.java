/*
 * Wraps the failure branch of the asset update as a Kotlin Function1 bound to an
 * EditProfileViewModel, and passes each Failure to EditProfileViewModel.onUpdateFailed.
 */
package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class EditProfileAssetFailureAdapter extends FunctionReferenceImpl implements Function1 {
    EditProfileAssetFailureAdapter(Object receiver) {
        // Records arity one, the bound view model, and the reference's owner class, name and
        // signature.
        super(1, receiver, EditProfileViewModel.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        dispatch((Failure) p1);
        return Unit.INSTANCE;
    }

    public final void dispatch(Failure failure) {
        EditProfileViewModel.onUpdateFailed((EditProfileViewModel) receiver, failure);
    }
}
