package com.android.consumerapp.resetpassword;

import com.android.consumerapp.signup.model.Invitation;

import functions.Function1;

import internal.FunctionReferenceImpl;
import internal.Intrinsics;

import lang.Unit;

/**
 * Bound to one view model; forwards the Invitation from a successful update to its handleResponse
 * through the static accessor.
 */
final class UpdatePasswordResponseHandler extends FunctionReferenceImpl implements Function1<Invitation, Unit> {
    UpdatePasswordResponseHandler(ResetPasswordViewModel resetPasswordViewModel) {
        super(1, resetPasswordViewModel, ResetPasswordViewModel.class, "handleResponse", "handleResponse(Lcom/android/consumerapp/signup/model/Invitation;)V", 0);
    }

    @Override
    public Unit invoke(Invitation p0) {
        onResponse(p0);
        return Unit.INSTANCE;
    }

    public final void onResponse(Invitation p0) {
        Intrinsics.i(p0, "p0");
        ResetPasswordViewModel.access$handleResponse((ResetPasswordViewModel) this.receiver, p0);
    }
}
