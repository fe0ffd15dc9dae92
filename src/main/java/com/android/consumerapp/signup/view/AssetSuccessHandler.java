/*
 * Observer for asset results, built as a Kotlin function reference bound to one
 * SignupStepThreeActivity. Each delivered value is cast to AssetsCollection and passed through the
 * static bridge to the activity's private onAssetSucces, which ends by continuing setup.
 */
package com.android.consumerapp.signup.view;

import com.android.consumerapp.core.model.AssetsCollection;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class AssetSuccessHandler extends FunctionReferenceImpl implements Function1 {
    AssetSuccessHandler(SignupStepThreeActivity activity) {
        super(1, activity, SignupStepThreeActivity.class, "onAssetSucces", "onAssetSucces(Lcom/android/consumerapp/core/model/AssetsCollection;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        this.onAssetsCollection((AssetsCollection) p1);
        return Unit.INSTANCE;
    }

    public final void onAssetsCollection(AssetsCollection data) {
        SignupStepThreeActivity.access$onAssetSucces((SignupStepThreeActivity) this.receiver, data);
    }
}
