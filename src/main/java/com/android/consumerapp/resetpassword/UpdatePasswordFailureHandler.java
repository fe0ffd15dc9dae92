package com.android.consumerapp.resetpassword;

import exception.Failure;

import functions.Function1;

import internal.FunctionReferenceImpl;
import internal.Intrinsics;

import lang.Unit;

/**
 * Bound to one view model; forwards the failure branch of the update result to its handleFailure
 * through the static accessor.
 */
final class UpdatePasswordFailureHandler extends FunctionReferenceImpl implements Function1<Failure, Unit> {
    UpdatePasswordFailureHandler(ResetPasswordViewModel resetPasswordViewModel) {
        super(1, resetPasswordViewModel, ResetPasswordViewModel.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Unit invoke(Failure p0) {
        onFailure(p0);
        return Unit.INSTANCE;
    }

    public final void onFailure(Failure p0) {
        Intrinsics.i(p0, "p0");
        ResetPasswordViewModel.access$handleFailure((ResetPasswordViewModel) this.receiver, p0);
    }
}
