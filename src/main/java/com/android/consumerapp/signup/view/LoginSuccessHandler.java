/*
 * Bound function reference observing the sign-up view model's identity result. invoke casts the
 * value to Identity and forwards it through the activity's static bridge to onLoginSuccess, which
 * fills in the new account.
 */
package com.android.consumerapp.signup.view;

import com.android.consumerapp.signin.model.Identity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class LoginSuccessHandler extends FunctionReferenceImpl implements Function1 {
    LoginSuccessHandler(SignupStepThreeActivity activity) {
        super(1, activity, SignupStepThreeActivity.class, "onLoginSuccess", "onLoginSuccess(Lcom/android/consumerapp/signin/model/Identity;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        this.onIdentity((Identity) p1);
        return Unit.INSTANCE;
    }

    public final void onIdentity(Identity data) {
        SignupStepThreeActivity.access$onLoginSuccess((SignupStepThreeActivity) this.receiver, data);
    }
}
