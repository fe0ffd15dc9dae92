/*
 * Wraps handleAssetResponse of a given VehicleRecoveryViewModel as a one-argument Kotlin function,
 * used as the success branch when fetchAssets folds its result; invoke casts the argument to
 * AssetsCollection, forwards it to the bound receiver and returns Unit.
 */
package com.android.consumerapp.vehicleRecovery.viewmodel;

import com.android.consumerapp.core.model.AssetsCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AssetResponseReference extends FunctionReferenceImpl implements Function1 {
    AssetResponseReference(Object obj) {
        super(1, obj, VehicleRecoveryViewModel.class, "handleAssetResponse", "handleAssetResponse(Lcom/android/consumerapp/core/model/AssetsCollection;)V", 0);
    }

    @Override
    public Object invoke(Object assetsCollection) {
        handle((AssetsCollection) assetsCollection);
        return Unit.INSTANCE;
    }

    public final void handle(AssetsCollection assetsCollection) {
        ((VehicleRecoveryViewModel) this.receiver).handleAssetResponse(assetsCollection);
    }
}
