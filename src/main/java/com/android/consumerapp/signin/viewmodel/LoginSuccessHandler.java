/*
 * Binds a SignInViewModel as a one-argument Kotlin function for the success side of the login
 * result fold. invoke casts its argument to Identity, sends it through dispatchLoginSuccess to the
 * private handler, and returns Unit.
 */
package com.android.consumerapp.signin.viewmodel;

import com.android.consumerapp.signin.model.Identity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class LoginSuccessHandler extends FunctionReferenceImpl implements Function1 {
    LoginSuccessHandler(Object receiver) {
        super(1, receiver, SignInViewModel.class, "handleLoginSuccess", "handleLoginSuccess(Lcom/android/consumerapp/signin/model/Identity;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // A non-Identity argument throws ClassCastException.
        handleSuccess((Identity) o);
        return Unit.INSTANCE;
    }

    public final void handleSuccess(Identity p1) {
        SignInViewModel.dispatchLoginSuccess((SignInViewModel) this.receiver, p1);
    }
}
