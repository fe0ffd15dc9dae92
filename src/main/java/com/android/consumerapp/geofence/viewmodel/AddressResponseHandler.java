/*
 * Adapts MapViewModel.handleAddressForLocationResponse into a bound one-argument function. It is
 * the success branch of reverseGeocode's fold: the list of android.location.Address values is
 * forwarded so that locationName can be taken from the first entry.
 */
package com.android.consumerapp.geofence.viewmodel;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

final class AddressResponseHandler extends FunctionReferenceImpl implements Function1 {
    AddressResponseHandler(Object receiver) {
        super(1, receiver, MapViewModel.class, "handleAddressForLocationResponse", "handleAddressForLocationResponse(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        this.forward((List)p0);
        return Unit.INSTANCE;
    }

    public final void forward(@NotNull List p0) {
        ((MapViewModel)this.receiver).handleAddressForLocationResponse(p0);
    }
}
