/*
 * A stateless singleton used as the failure branch in requestGeoAddresses. invoke casts the value
 * to Failure and discards it, so failed geocoding for a geofence list produces no state change.
 */
package com.android.consumerapp.geofence.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class NoOpResultHandler extends Lambda implements Function1 {
    public static final NoOpResultHandler INSTANCE = new NoOpResultHandler();

    NoOpResultHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        this.ignoreResult((Failure)p1);
        return Unit.INSTANCE;
    }

    public final void ignoreResult(@NotNull Failure it) {
    }
}
