/*
 * Bound function reference observing the sign-up view model's invitation result. invoke casts the
 * value to Invitation and hands it through the static bridge to the activity's onAccountSuccess,
 * which is the point where login starts.
 */
package com.android.consumerapp.signup.view;

import com.android.consumerapp.signup.model.Invitation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class InvitationSuccessHandler extends FunctionReferenceImpl implements Function1 {
    InvitationSuccessHandler(SignupStepThreeActivity activity) {
        super(1, activity, SignupStepThreeActivity.class, "onAccountSuccess", "onAccountSuccess(Lcom/android/consumerapp/signup/model/Invitation;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        this.onInvitation((Invitation) p1);
        return Unit.INSTANCE;
    }

    public final void onInvitation(Invitation data) {
        SignupStepThreeActivity.access$onAccountSuccess((SignupStepThreeActivity) this.receiver, data);
    }
}
