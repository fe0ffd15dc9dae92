package com.android.consumerapp.resetpassword;

import com.android.consumerapp.signup.model.Invitation;

import functions.Function1;

import internal.FunctionReferenceImpl;
import internal.Intrinsics;

import java.util.ArrayList;

import lang.Unit;

/**
 * Bound to one view model; forwards a fetched invitation list to the ArrayList overload of
 * handleResponse through the static accessor.
 */
final class InvitationsResponseHandler extends FunctionReferenceImpl implements Function1<ArrayList<Invitation>, Unit> {
    InvitationsResponseHandler(ResetPasswordViewModel resetPasswordViewModel) {
        super(1, resetPasswordViewModel, ResetPasswordViewModel.class, "handleResponse", "handleResponse(Ljava/util/ArrayList;)V", 0);
    }

    @Override
    public Unit invoke(ArrayList<Invitation> p0) {
        onResponse(p0);
        return Unit.INSTANCE;
    }

    public final void onResponse(ArrayList<Invitation> p0) {
        Intrinsics.i(p0, "p0");
        ResetPasswordViewModel.access$handleResponse((ResetPasswordViewModel) this.receiver, p0);
    }
}
