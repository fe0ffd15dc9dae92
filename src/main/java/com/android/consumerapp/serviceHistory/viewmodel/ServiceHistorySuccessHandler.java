/*
 * Binds a ServiceHistoryViemodel as a one-argument Kotlin function for the success side of a
 * result fold. invoke casts its argument to ServiceHistory, sends it through the static dispatch
 * bridge to the private handler, and returns Unit.
 */
package com.android.consumerapp.serviceHistory.viewmodel;

import com.android.consumerapp.serviceHistory.model.ServiceHistory;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ServiceHistorySuccessHandler extends FunctionReferenceImpl implements Function1 {
    ServiceHistorySuccessHandler(Object receiver) {
        super(1, receiver, ServiceHistoryViemodel.class, "handleServiceHistorySuccess", "handleServiceHistorySuccess(Lcom/android/consumerapp/serviceHistory/model/ServiceHistory;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // An argument of any other type throws ClassCastException here.
        handleSuccess((ServiceHistory) o);
        return Unit.INSTANCE;
    }

    public final void handleSuccess(ServiceHistory p1) {
        ServiceHistoryViemodel.dispatchServiceHistorySuccess((ServiceHistoryViemodel) this.receiver, p1);
    }
}
