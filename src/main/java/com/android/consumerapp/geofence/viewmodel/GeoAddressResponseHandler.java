/*
 * Adapts MapViewModel.handleGeoAddressResponse into a bound one-argument function for the success
 * branch of requestGeoAddresses. invoke casts the value to a List and forwards it. The handler
 * does not keep the list; it only posts code 5.
 */
package com.android.consumerapp.geofence.viewmodel;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

final class GeoAddressResponseHandler extends FunctionReferenceImpl implements Function1 {
    GeoAddressResponseHandler(Object receiver) {
        super(1, receiver, MapViewModel.class, "handleGeoAddressResponse", "handleGeoAddressResponse(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        this.forward((List)p0);
        return Unit.INSTANCE;
    }

    public final void forward(@NotNull List p0) {
        ((MapViewModel)this.receiver).handleGeoAddressResponse(p0);
    }
}
