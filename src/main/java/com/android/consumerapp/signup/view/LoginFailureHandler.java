/*
 * Bound function reference observing the sign-up view model's LoginFailure stream. invoke casts
 * each value to LoginFailure and forwards it through the static bridge to handleFailure, which
 * branches on the failing request's api id.
 */
package com.android.consumerapp.signup.view;

import com.android.consumerapp.signup.model.LoginFailure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class LoginFailureHandler extends FunctionReferenceImpl implements Function1 {
    LoginFailureHandler(SignupStepThreeActivity activity) {
        super(1, activity, SignupStepThreeActivity.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/signup/model/LoginFailure;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        this.onLoginFailure((LoginFailure) p1);
        return Unit.INSTANCE;
    }

    public final void onLoginFailure(LoginFailure data) {
        SignupStepThreeActivity.access$handleFailure((SignupStepThreeActivity) this.receiver, data);
    }
}
