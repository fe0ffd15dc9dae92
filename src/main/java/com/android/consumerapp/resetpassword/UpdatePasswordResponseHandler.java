/*
 * Wraps the Invitation overload of handleResponse as a one-argument Kotlin function for the
 * update-password fold; forwarding through the accessor ends with passwordUpdated set to true.
 */
package com.android.consumerapp.resetpassword;

import com.android.consumerapp.signup.model.Invitation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class UpdatePasswordResponseHandler extends FunctionReferenceImpl implements Function1 {
    UpdatePasswordResponseHandler(ResetPasswordViewModel resetPasswordViewModel) {
        // The signature string names the Invitation overload, matching the accessor that
        // onResponse selects by the argument's static type.
        super(1, resetPasswordViewModel, ResetPasswordViewModel.class, "handleResponse", "handleResponse(Lcom/android/consumerapp/signup/model/Invitation;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        onResponse((Invitation) p0);
        return Unit.INSTANCE;
    }

    public final void onResponse(Invitation p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ResetPasswordViewModel.access$handleResponse((ResetPasswordViewModel) this.receiver, p0);
    }
}
