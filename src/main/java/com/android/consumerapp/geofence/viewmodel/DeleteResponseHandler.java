/*
 * Adapts MapViewModel.handleDeleteGeoFenceResponse into a bound one-argument function for the
 * success branch of deleteGeofence. invoke casts the value to DeleteGeofenceResponseModel and
 * forwards it. The handler tracks a success event and posts code 2 without reading the model.
 */
package com.android.consumerapp.geofence.viewmodel;

import com.android.consumerapp.geofence.model.DeleteGeofenceResponseModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

final class DeleteResponseHandler extends FunctionReferenceImpl implements Function1 {
    DeleteResponseHandler(Object receiver) {
        super(1, receiver, MapViewModel.class, "handleDeleteGeoFenceResponse", "handleDeleteGeoFenceResponse(Lcom/android/consumerapp/geofence/model/DeleteGeofenceResponseModel;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        this.forward((DeleteGeofenceResponseModel)p0);
        return Unit.INSTANCE;
    }

    public final void forward(@NotNull DeleteGeofenceResponseModel p0) {
        ((MapViewModel)this.receiver).handleDeleteGeoFenceResponse(p0);
    }
}
