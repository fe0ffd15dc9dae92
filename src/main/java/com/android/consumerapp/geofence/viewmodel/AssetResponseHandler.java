/*
 * Adapts MapViewModel.handleAssetResponse into a bound one-argument function. It is the success
 * branch of fetchAssets' fold. invoke casts the value to AssetsCollection and forwards it, so the
 * first asset becomes current and code 0 is posted.
 */
package com.android.consumerapp.geofence.viewmodel;

import com.android.consumerapp.core.model.AssetsCollection;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

final class AssetResponseHandler extends FunctionReferenceImpl implements Function1 {
    AssetResponseHandler(Object receiver) {
        super(1, receiver, MapViewModel.class, "handleAssetResponse", "handleAssetResponse(Lcom/android/consumerapp/core/model/AssetsCollection;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        this.forward((AssetsCollection)p0);
        return Unit.INSTANCE;
    }

    public final void forward(@NotNull AssetsCollection p0) {
        ((MapViewModel)this.receiver).handleAssetResponse(p0);
    }
}
