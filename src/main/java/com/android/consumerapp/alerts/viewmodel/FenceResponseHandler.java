/*
 * Exposes AlertViewModel's private handleGeoFenceResponse as a one-argument Kotlin function.
 * invoke casts its argument to GeofencesCollection, passes it to the static forwardFenceResponse
 * bridge on the bound receiver, and returns Unit.
 */
package com.android.consumerapp.alerts.viewmodel;

import com.android.consumerapp.geofence.model.GeofencesCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class FenceResponseHandler extends FunctionReferenceImpl implements Function1 {
    FenceResponseHandler(Object receiver) {
        // Arity 1 matches the single GeofencesCollection parameter named in the signature.
        super(1, receiver, AlertViewModel.class, "handleGeoFenceResponse", "handleGeoFenceResponse(Lcom/android/consumerapp/geofence/model/GeofencesCollection;)V", 0);
    }

    public final void invokeResponse(GeofencesCollection p0) {
        AlertViewModel.forwardFenceResponse((AlertViewModel)this.receiver, p0);
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        // A result of any other type throws ClassCastException here.
        this.invokeResponse(((GeofencesCollection)value));
        return Unit.INSTANCE;
    }
}
