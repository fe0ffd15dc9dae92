/*
 * Bound function reference observing the sign-up view model's EULA response. invoke casts the
 * value to EulaResponseModel and forwards it through the activity's static bridge to
 * onEulaSuccess, which either opens the agreement screen or stores the account.
 */
package com.android.consumerapp.signup.view;

import com.android.consumerapp.eula.model.EulaResponseModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class EulaSuccessHandler extends FunctionReferenceImpl implements Function1 {
    EulaSuccessHandler(SignupStepThreeActivity activity) {
        super(1, activity, SignupStepThreeActivity.class, "onEulaSuccess", "onEulaSuccess(Lcom/android/consumerapp/eula/model/EulaResponseModel;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        this.onEula((EulaResponseModel) p1);
        return Unit.INSTANCE;
    }

    public final void onEula(EulaResponseModel data) {
        SignupStepThreeActivity.access$onEulaSuccess((SignupStepThreeActivity) this.receiver, data);
    }
}
