package com.android.consumerapp.widget;

import com.android.consumerapp.core.model.AssetsCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin function reference to the private handleAssetSuccess, used as the success branch of
 * Either.fold. It forwards the collection through the static dispatcher.
 */
final class AssetSuccessHandler2 extends FunctionReferenceImpl implements Function1 {
    AssetSuccessHandler2(Object receiver) {
        super(1, receiver, LklSmallAppWidget.class, "handleAssetSuccess", "handleAssetSuccess(Lcom/android/consumerapp/core/model/AssetsCollection;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        this.handleAssetSuccess2((AssetsCollection) value);
        return Unit.INSTANCE;
    }

    public final void handleAssetSuccess2(AssetsCollection p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        LklSmallAppWidget.dispatchAssetSuccess((LklSmallAppWidget) this.receiver, p0);
    }
}
