/*
 * Kotlin function reference bound to a SignupStepThreeActivity and used there as the observer for
 * asset failures from the AppExperienceViewModel. invoke casts the delivered value to Failure,
 * forwards it through the activity's static bridge to the private onAssetFailure, and returns
 * Unit.
 */
package com.android.consumerapp.signup.view;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class AssetFailureHandler extends FunctionReferenceImpl implements Function1 {
    AssetFailureHandler(SignupStepThreeActivity activity) {
        super(1, activity, SignupStepThreeActivity.class, "onAssetFailure", "onAssetFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        this.onAssetFailureReceived((Failure) p1);
        return Unit.INSTANCE;
    }

    public final void onAssetFailureReceived(Failure data) {
        SignupStepThreeActivity.access$onAssetFailure((SignupStepThreeActivity) this.receiver, data);
    }
}
