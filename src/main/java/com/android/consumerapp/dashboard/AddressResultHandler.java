/*
 * Wraps DashboardViewModel.handleAddressForLocationResponse as a one-argument Kotlin function
 * bound to one view model, and fetchAddress passes it to Either.fold for the success side. invoke
 * casts the geocoder result to a list of Address and forwards it through the static accessor.
 */
package com.android.consumerapp.dashboard;

import android.location.Address;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class AddressResultHandler extends FunctionReferenceImpl implements Function1 {
    AddressResultHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handleAddressForLocationResponse", "handleAddressForLocationResponse(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object list) {
        // The generic cast is unchecked, so only a non-List argument fails here.
        handle((List<? extends Address>) list);
        return Unit.INSTANCE;
    }

    public final void handle(List<? extends Address> p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        DashboardViewModel.accessHandleAddressForLocationResponse((DashboardViewModel) this.receiver, p0);
    }
}
