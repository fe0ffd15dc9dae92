/*
 * Wraps the view model's failure handling as a one-argument Kotlin function for the
 * update-password fold. invoke casts its argument to Failure and forwards it through the static
 * accessor, returning Unit.
 */
package com.android.consumerapp.resetpassword;

import com.android.consumerapp.core.exception.Failure;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

final class UpdatePasswordFailureHandler extends FunctionReferenceImpl implements Function1 {
    UpdatePasswordFailureHandler(ResetPasswordViewModel resetPasswordViewModel) {
        super(1, resetPasswordViewModel, ResetPasswordViewModel.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        // An argument that is not a Failure fails here with ClassCastException, before any null
        // check.
        onFailure((Failure) p0);
        return Unit.INSTANCE;
    }

    public final void onFailure(Failure p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ResetPasswordViewModel.access$handleFailure((ResetPasswordViewModel) this.receiver, p0);
    }
}
