/*
 * Adapts SignupStepTwoActivity's private handleFailure to a Kotlin Function1 so it can observe the
 * view model's login-failure LiveData. invoke casts its argument to LoginFailure, calls the static
 * forwardFailure with the bound receiver activity, and returns Unit.
 */
package com.android.consumerapp.signup.view;

import com.android.consumerapp.signup.model.LoginFailure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SignupStepTwoActivity$FailureCallback extends FunctionReferenceImpl implements Function1 {
    SignupStepTwoActivity$FailureCallback(Object obj) {
        // obj becomes the bound receiver, and the name and descriptor identify handleFailure for
        // reflection and equality.
        super(1, obj, SignupStepTwoActivity.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/signup/model/LoginFailure;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invokeFailure((LoginFailure) obj);
        return Unit.INSTANCE;
    }

    public final void invokeFailure(LoginFailure loginFailure) {
        SignupStepTwoActivity.forwardFailure((SignupStepTwoActivity) receiver, loginFailure);
    }
}
