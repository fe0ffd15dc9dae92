package com.android.consumerapp.widget;

import android.location.Address;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound reference to handleGeocoderSuccess. The receiver must be an LklLargeAppWidget or
 * LklSmallAppWidget, or the cast in handleSuccess throws.
 */
final class GeocoderSuccessHandler extends FunctionReference implements Function1 {
    GeocoderSuccessHandler(Object receiver) {
        super(1, receiver, receiver.getClass(), "handleGeocoderSuccess", "handleGeocoderSuccess(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // Casts the argument to a List and forwards it to handleGeocoderSuccess on the bound
        // widget.
        handleSuccess((List) p1);
        return Unit.INSTANCE;
    }

    public final void handleSuccess(List<? extends Address> p1) {
        // The small widget binds the same handler; its bridge also checks the argument.
        if (this.receiver instanceof LklSmallAppWidget) {
            Intrinsics.checkNotNullParameter(p1, "p0");
            LklSmallAppWidget.dispatchGeocoderSuccess((LklSmallAppWidget) this.receiver, p1);
            return;
        }
        LklLargeAppWidget.accessHandleGeocoderSuccess((LklLargeAppWidget) this.receiver, p1);
    }
}
