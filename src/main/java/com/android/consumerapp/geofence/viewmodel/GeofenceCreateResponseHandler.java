/*
 * Adapts MapViewModel.handleGeofenceCreateResponse into a bound one-argument function for the
 * success branch of createGeofence. The returned Geofence is forwarded, and the handler appends it
 * to the local list, makes it current, persists it and posts code 1.
 */
package com.android.consumerapp.geofence.viewmodel;

import com.android.consumerapp.geofence.model.Geofence;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

final class GeofenceCreateResponseHandler extends FunctionReferenceImpl implements Function1 {
    GeofenceCreateResponseHandler(Object receiver) {
        super(1, receiver, MapViewModel.class, "handleGeofenceCreateResponse", "handleGeofenceCreateResponse(Lcom/android/consumerapp/geofence/model/Geofence;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        this.forward((Geofence)p0);
        return Unit.INSTANCE;
    }

    public final void forward(@NotNull Geofence p0) {
        ((MapViewModel)this.receiver).handleGeofenceCreateResponse(p0);
    }
}
