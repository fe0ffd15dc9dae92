/*
 * Adapts MapViewModel.handleDeleteFailure into a bound one-argument function for the failure
 * branch of deleteGeofence. invoke casts the value to Failure and forwards it, so a
 * GEOFENCE_DELETE_FAIL event is logged and operation code 2 is posted on errorState.
 */
package com.android.consumerapp.geofence.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

final class DeleteFailureHandler extends FunctionReferenceImpl implements Function1 {
    DeleteFailureHandler(Object receiver) {
        super(1, receiver, MapViewModel.class, "handleDeleteFailure", "handleDeleteFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        this.forward((Failure)p0);
        return Unit.INSTANCE;
    }

    public final void forward(@NotNull Failure p0) {
        ((MapViewModel)this.receiver).handleDeleteFailure(p0);
    }
}
