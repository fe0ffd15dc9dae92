/*
 * Adapts SignupStepTwoActivity's private onPinSuccess to a Kotlin Function1 so it can observe the
 * view model's invitations LiveData. invoke casts its argument to ArrayList, calls the static
 * forwardPinSuccess with the bound receiver activity, and returns Unit.
 */
package com.android.consumerapp.signup.view;

import com.android.consumerapp.signup.model.Invitation;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SignupStepTwoActivity$PinSuccessCallback extends FunctionReferenceImpl implements Function1 {

    SignupStepTwoActivity$PinSuccessCallback(Object obj) {
        super(1, obj, SignupStepTwoActivity.class, "onPinSuccess", "onPinSuccess(Ljava/util/ArrayList;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast is unchecked, and elements are treated as Invitation only inside onPinSuccess.
        invokePinSuccess((ArrayList) obj);
        return Unit.INSTANCE;
    }

    public final void invokePinSuccess(ArrayList<Invitation> arrayList) {
        SignupStepTwoActivity.forwardPinSuccess((SignupStepTwoActivity) receiver, arrayList);
    }
}
