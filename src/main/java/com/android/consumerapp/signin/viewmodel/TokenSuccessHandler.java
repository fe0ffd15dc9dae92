/*
 * Binds a SignInViewModel as a one-argument Kotlin function for the success side of the token
 * result fold. invoke casts its argument to UserToken, forwards it through dispatchTokenSuccess to
 * the private handler, and returns Unit.
 */
package com.android.consumerapp.signin.viewmodel;

import com.android.consumerapp.signin.model.UserToken;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class TokenSuccessHandler extends FunctionReferenceImpl implements Function1 {
    TokenSuccessHandler(Object receiver) {
        super(1, receiver, SignInViewModel.class, "handleTokenSuccess", "handleTokenSuccess(Lcom/android/consumerapp/signin/model/UserToken;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // A non-UserToken argument throws ClassCastException.
        handleSuccess((UserToken) o);
        return Unit.INSTANCE;
    }

    public final void handleSuccess(UserToken p1) {
        SignInViewModel.dispatchTokenSuccess((SignInViewModel) this.receiver, p1);
    }
}
