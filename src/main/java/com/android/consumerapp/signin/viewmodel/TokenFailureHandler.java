/*
 * Binds a SignInViewModel as a one-argument Kotlin function for the failure side of the token
 * result fold. invoke casts to Failure, forwards it through dispatchTokenFailure to the private
 * handler, and returns Unit.
 */
package com.android.consumerapp.signin.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class TokenFailureHandler extends FunctionReferenceImpl implements Function1 {
    TokenFailureHandler(Object receiver) {
        super(1, receiver, SignInViewModel.class, "handleTokenFailure", "handleTokenFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // A non-Failure argument throws ClassCastException.
        handleFailure((Failure) o);
        return Unit.INSTANCE;
    }

    public final void handleFailure(Failure p1) {
        SignInViewModel.dispatchTokenFailure((SignInViewModel) this.receiver, p1);
    }
}
