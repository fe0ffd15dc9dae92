package com.android.consumerapp.widget;

import com.android.consumerapp.core.model.AssetsCollection;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to handleAssetSuccess. The receiver must be an LklLargeAppWidget or
 * LklSmallAppWidget, or the cast in handleSuccess throws.
 */
final class AssetSuccessHandler extends FunctionReference implements Function1 {
    AssetSuccessHandler(Object receiver) {
        super(1, receiver, receiver.getClass(), "handleAssetSuccess",
                "handleAssetSuccess(Lcom/android/consumerapp/core/model/AssetsCollection;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // Casts the argument to AssetsCollection and forwards it to handleAssetSuccess on the
        // bound widget.
        handleSuccess((AssetsCollection) p1);
        return Unit.INSTANCE;
    }

    public final void handleSuccess(AssetsCollection p1) {
        // The small widget binds the same handler; its bridge also checks the argument.
        if (this.receiver instanceof LklSmallAppWidget) {
            Intrinsics.checkNotNullParameter(p1, "p0");
            LklSmallAppWidget.dispatchAssetSuccess((LklSmallAppWidget) this.receiver, p1);
            return;
        }
        LklLargeAppWidget.accessHandleAssetSuccess((LklLargeAppWidget) this.receiver, p1);
    }
}
