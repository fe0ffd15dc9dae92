/*
 * Kotlin function reference to the view model's handleAssetFailure. Given as the failure branch of
 * an asset result fold, it stores the Failure in assetFailure through postAssetFailure.
 */
package com.android.consumerapp.appexperience;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class AssetFailureHandler extends FunctionReference implements Function1 {
    
    
    /**
     * The object passed in becomes the receiver and must be the AppExperienceViewModel;
     * handleAssetFailure casts it.
     */
    AssetFailureHandler(Object obj) {
        super(1, obj, AppExperienceViewModel.class, "handleAssetFailure", "handleAssetFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }
    
    @Override
    public Object invoke(Object p0) {
        this.handleAssetFailure((Failure) p0);
        return Unit.INSTANCE;
    }
    
    public final void handleAssetFailure(Failure p0) {
        // A null failure throws here before any LiveData changes.
        Intrinsics.checkNotNullParameter(p0, "p0");
        
        AppExperienceViewModel.postAssetFailure((AppExperienceViewModel) receiver, p0);
    }
}
