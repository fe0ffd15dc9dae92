/*
 * Adapts a one-argument Kotlin function call to the splash activity's asset success handler, so an
 * observed LiveData can deliver an AssetsCollection to it. invoke casts the argument, forwards it
 * through the activity's static bridge and returns Unit.
 */
package com.android.consumerapp.splash;

import com.android.consumerapp.core.model.AssetsCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

final class AssetsSuccessRelay extends FunctionReference implements Function1 {
    AssetsSuccessRelay(Object receiver) {
        super(1, receiver, SplashScreenActivity.class, "handleAssetSuccess", "handleAssetSuccess(Lcom/android/consumerapp/core/model/AssetsCollection;)V", 0);
    }


    @Override
    public Object invoke(Object arg) {
        handleAssets((AssetsCollection) arg);
        return Unit.INSTANCE;
    }

    public final void handleAssets(AssetsCollection assets) {
        SplashScreenActivity.forwardAssetsSuccess((SplashScreenActivity) this.receiver, assets);
    }
}
