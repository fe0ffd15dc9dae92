/*
 * Wraps the view model's list handling as a one-argument Kotlin function for the invitations fold.
 * invoke casts its argument to a list of invitations and forwards it through the static accessor,
 * which publishes it to the invitations LiveData.
 */
package com.android.consumerapp.resetpassword;

import com.android.consumerapp.signup.model.Invitation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;

final class InvitationsResponseHandler extends FunctionReferenceImpl implements Function1 {
    InvitationsResponseHandler(ResetPasswordViewModel resetPasswordViewModel) {
        super(1, resetPasswordViewModel, ResetPasswordViewModel.class, "handleResponse", "handleResponse(Ljava/util/ArrayList;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        // The generic cast is unchecked, so only the ArrayList type is verified at runtime.
        onResponse((ArrayList<Invitation>) p0);
        return Unit.INSTANCE;
    }

    public final void onResponse(ArrayList<Invitation> p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ResetPasswordViewModel.access$handleResponse((ResetPasswordViewModel) this.receiver, p0);
    }
}
