package com.android.consumerapp.widget;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to handleAssetFailure. The receiver must be an LklLargeAppWidget or
 * LklSmallAppWidget, or the cast in handleFailure throws.
 */
final class AssetFailureHandler extends FunctionReference implements Function1 {
    AssetFailureHandler(Object receiver) {
        super(1, receiver, receiver.getClass(), "handleAssetFailure",
                "handleAssetFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // Casts the argument and forwards it to handleAssetFailure on the bound widget.
        handleFailure((Failure) p1);
        return Unit.INSTANCE;
    }

    public final void handleFailure(Failure p1) {
        // The small widget binds the same handler; its bridge also checks the argument.
        if (this.receiver instanceof LklSmallAppWidget) {
            Intrinsics.checkNotNullParameter(p1, "p0");
            LklSmallAppWidget.dispatchAssetFailure((LklSmallAppWidget) this.receiver, p1);
            return;
        }
        LklLargeAppWidget.accessHandleAssetFailure((LklLargeAppWidget) this.receiver, p1);
    }
}
