/*
 * Wraps DashboardViewModel.handlePreferenceSuccess as a one-argument Kotlin function bound to one
 * view model, and fetchPreference folds its Either into it for the success side. invoke casts the
 * argument to Preference and forwards it through the static accessor, which posts it to
 * preferenceLiveData.
 */
package com.android.consumerapp.dashboard;

import com.android.consumerapp.alertSettings.model.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class PreferenceSuccessHandler extends FunctionReferenceImpl implements Function1 {
    PreferenceSuccessHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handlePreferenceSuccess", "handlePreferenceSuccess(Lcom/android/consumerapp/alertSettings/model/Preference;)V", 0);
    }

    @Override
    public Object invoke(Object preference) {
        handle((Preference) preference);
        return Unit.INSTANCE;
    }

    public final void handle(Preference p0) {
        // Throws on a null preference, so a null never reaches the LiveData.
        Intrinsics.checkNotNullParameter(p0, "p0");
        DashboardViewModel.accessHandlePreferenceSuccess((DashboardViewModel) this.receiver, p0);
    }
}
