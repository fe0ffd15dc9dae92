/*
 * Binds a ServiceHistoryViemodel as a one-argument Kotlin function for the failure side of a
 * result fold. invoke casts its argument to Failure, passes it through the view model's static
 * dispatch bridge to the private handler, and returns Unit.
 */
package com.android.consumerapp.serviceHistory.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ServiceHistoryFailureHandler extends FunctionReferenceImpl implements Function1 {
    ServiceHistoryFailureHandler(Object receiver) {
        super(1, receiver, ServiceHistoryViemodel.class, "handleServiceHistoryFailure", "handleServiceHistoryFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a Failure throws ClassCastException here.
        handleFailure((Failure) o);
        return Unit.INSTANCE;
    }

    public final void handleFailure(Failure p1) {
        ServiceHistoryViemodel.dispatchServiceHistoryFailure((ServiceHistoryViemodel) this.receiver, p1);
    }
}
