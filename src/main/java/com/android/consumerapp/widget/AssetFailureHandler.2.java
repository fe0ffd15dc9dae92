package com.android.consumerapp.widget;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin function reference to the private handleAssetFailure, used as the failure branch of
 * Either.fold. It forwards through the static dispatcher.
 */
final class AssetFailureHandler2 extends FunctionReferenceImpl implements Function1 {
    AssetFailureHandler2(Object receiver) {
        super(1, receiver, LklSmallAppWidget.class, "handleAssetFailure", "handleAssetFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        this.handleAssetFailure2((Failure) value);
        return Unit.INSTANCE;
    }

    public final void handleAssetFailure2(Failure p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        LklSmallAppWidget.dispatchAssetFailure((LklSmallAppWidget) this.receiver, p0);
    }
}
