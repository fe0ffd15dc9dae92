/*
 * Bound function reference observing the view model's preferences-saved flag. invoke casts the
 * value to Boolean and forwards it through the static bridge to onPreferenceSuccess, which starts
 * the EULA fetch.
 */
package com.android.consumerapp.signup.view;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class PreferenceSuccessHandler extends FunctionReferenceImpl implements Function1 {
    PreferenceSuccessHandler(SignupStepThreeActivity activity) {
        super(1, activity, SignupStepThreeActivity.class, "onPreferenceSuccess", "onPreferenceSuccess(Ljava/lang/Boolean;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        this.onPreference((Boolean) p1);
        return Unit.INSTANCE;
    }

    public final void onPreference(Boolean data) {
        SignupStepThreeActivity.access$onPreferenceSuccess((SignupStepThreeActivity) this.receiver, data);
    }
}
