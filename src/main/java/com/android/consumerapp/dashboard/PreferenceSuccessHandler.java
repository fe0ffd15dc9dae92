package com.android.consumerapp.dashboard;

import com.android.consumerapp.alertSettings.model.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import xh.m_2;

/**
 * Created with the owning view model. Forwards a loaded preference to its handlePreferenceSuccess,
 * which posts it to preferenceLiveData. The preference must not be null.
 */
final class PreferenceSuccessHandler extends m_2 implements Function1<Preference, Unit> {
    PreferenceSuccessHandler(Object obj) {
        super(1, obj, DashboardViewModel.class, "handlePreferenceSuccess", "handlePreferenceSuccess(Lcom/android/consumerapp/alertSettings/model/Preference;)V", 0);
    }

    @Override
    public Unit invoke(Preference preference) {
        handle(preference);
        return Unit.INSTANCE;
    }

    public final void handle(Preference p0) {
        Intrinsics.i(p0, "p0");
        DashboardViewModel.accessHandlePreferenceSuccess((DashboardViewModel) this.w, p0);
    }
}
