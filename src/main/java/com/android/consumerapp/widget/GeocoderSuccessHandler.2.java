package com.android.consumerapp.widget;

import android.location.Address;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin function reference to the private handleGeocoderSuccess, used as the success branch of
 * Either.fold. It forwards the address list through the static dispatcher.
 */
final class GeocoderSuccessHandler2 extends FunctionReferenceImpl implements Function1 {
    GeocoderSuccessHandler2(Object receiver) {
        super(1, receiver, LklSmallAppWidget.class, "handleGeocoderSuccess", "handleGeocoderSuccess(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        this.handleGeocoderSuccess2((List) value);
        return Unit.INSTANCE;
    }

    public final void handleGeocoderSuccess2(List<? extends Address> p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        LklSmallAppWidget.dispatchGeocoderSuccess((LklSmallAppWidget) this.receiver, p0);
    }
}
