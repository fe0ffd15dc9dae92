/*
 * Kotlin function reference to handleAssetResponse. It acts as the success branch of an asset
 * result fold and forwards the AssetsCollection to assetsCollection through postAssetResponse.
 */
package com.android.consumerapp.appexperience;

import com.android.consumerapp.core.model.AssetsCollection;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class AssetResponseHandler extends FunctionReference implements Function1 {
    
    
    /**
     * The receiver must be the AppExperienceViewModel, because handleAssetResponse casts it to
     * that type.
     */
    AssetResponseHandler(Object o) {
        super(1, o, AppExperienceViewModel.class, "handleAssetResponse", "handleAssetResponse(Lcom/android/consumerapp/core/model/AssetsCollection;)V", 0);
    }
    
    @Override
    public Object invoke(Object p0) {
        this.handleAssetResponse((AssetsCollection) p0);
        return Unit.INSTANCE;
    }
    
    public final void handleAssetResponse(AssetsCollection p0) {
        // A null collection throws here, so assetsCollection never receives null from this path.
        Intrinsics.checkNotNullParameter(p0, "p0");
        AppExperienceViewModel.postAssetResponse((AppExperienceViewModel) receiver, p0);
    }
}
