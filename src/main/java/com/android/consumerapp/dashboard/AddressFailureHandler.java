/*
 * Wraps DashboardViewModel.handleAddressFailure as a one-argument Kotlin function bound to one
 * view model, and fetchAddress passes it to Either.fold for the failure side. invoke casts its
 * argument to Failure, forwards it through the static accessor and returns Unit.
 */
package com.android.consumerapp.dashboard;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class AddressFailureHandler extends FunctionReferenceImpl implements Function1 {
    AddressFailureHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handleAddressFailure", "handleAddressFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object failure) {
        handle((Failure) failure);
        return Unit.INSTANCE;
    }

    public final void handle(Failure p0) {
        // Throws on a null failure before the view model is reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        DashboardViewModel.accessHandleAddressFailure((DashboardViewModel) this.receiver, p0);
    }
}
