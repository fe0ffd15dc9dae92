package com.android.consumerapp.widget;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin function reference to the private handleGeocoderFailure, used as the failure branch of
 * Either.fold. It reaches the method through the static dispatcher.
 */
final class GeocoderFailureHandler2 extends FunctionReferenceImpl implements Function1 {
    GeocoderFailureHandler2(Object receiver) {
        super(1, receiver, LklSmallAppWidget.class, "handleGeocoderFailure", "handleGeocoderFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        this.handleGeocoderFailure2((Failure) value);
        return Unit.INSTANCE;
    }

    public final void handleGeocoderFailure2(Failure p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        LklSmallAppWidget.dispatchGeocoderFailure((LklSmallAppWidget) this.receiver, p0);
    }
}
