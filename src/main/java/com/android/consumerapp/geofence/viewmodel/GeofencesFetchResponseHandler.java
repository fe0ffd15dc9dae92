/*
 * Adapts MapViewModel.handleGeoFenceCollectionResponse into a bound one-argument function for the
 * success branch of fetchGeofences. invoke casts the value to GeofencesCollection and forwards it.
 * The handler then keeps only supported geofences, drops pending ones, persists the list and posts
 * code 4.
 */
package com.android.consumerapp.geofence.viewmodel;

import com.android.consumerapp.geofence.model.GeofencesCollection;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

final class GeofencesFetchResponseHandler extends FunctionReferenceImpl implements Function1 {
    GeofencesFetchResponseHandler(Object receiver) {
        super(1, receiver, MapViewModel.class, "handleGeoFenceCollectionResponse", "handleGeoFenceCollectionResponse(Lcom/android/consumerapp/geofence/model/GeofencesCollection;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        this.forward((GeofencesCollection)p0);
        return Unit.INSTANCE;
    }

    public final void forward(@NotNull GeofencesCollection p0) {
        ((MapViewModel)this.receiver).handleGeoFenceCollectionResponse(p0);
    }
}
