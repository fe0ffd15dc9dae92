package com.android.consumerapp.dashboard;

import android.location.Address;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import xh.m_2;

/**
 * Created with the owning view model. Passes the geocoder's address list to
 * handleAddressForLocationResponse. The list may be empty but must not be null.
 */
final class AddressResultHandler extends m_2 implements Function1<List<? extends Address>, Unit> {
    AddressResultHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handleAddressForLocationResponse", "handleAddressForLocationResponse(Ljava/util/List;)V", 0);
    }

    @Override
    public Unit invoke(List<? extends Address> list) {
        handle(list);
        return Unit.INSTANCE;
    }

    public final void handle(List<? extends Address> p0) {
        Intrinsics.i(p0, "p0");
        DashboardViewModel.accessHandleAddressForLocationResponse((DashboardViewModel) this.w, p0);
    }
}
