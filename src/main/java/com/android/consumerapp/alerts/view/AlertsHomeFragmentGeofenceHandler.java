/*
 * Wraps geofence delivery as a Kotlin Function1. invoke casts each value to GeofencesCollection,
 * forwards it to handleGeofences on the bound AlertsHomeFragment and returns Unit for the
 * observer.
 */
package com.android.consumerapp.alerts.view;

import com.android.consumerapp.geofence.model.GeofencesCollection;

final class AlertsHomeFragmentGeofenceHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    AlertsHomeFragmentGeofenceHandler(Object obj) {
        // The receiver, stored by the superclass, is the fragment that each call is cast back to.
        super(1, obj, AlertsHomeFragment.class, "handleApiSuccessGetGeofences", "handleApiSuccessGetGeofences(Lcom/android/consumerapp/geofence/model/GeofencesCollection;)V", 0);
    }

    public final void handleGeofences(GeofencesCollection geofencesCollection) {
        ((AlertsHomeFragment) this.receiver).handleGeofences(geofencesCollection);
    }

    @Override
    public Object invoke(Object obj) {
        handleGeofences((GeofencesCollection) obj);
        return kotlin.Unit.INSTANCE;
    }
}
