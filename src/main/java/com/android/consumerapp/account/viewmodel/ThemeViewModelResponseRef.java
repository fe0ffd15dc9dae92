/*
 * Wraps ThemeViewModel's success handling as a Kotlin Function1 bound to one view model, passed as
 * the success argument of fold in applyTheme.
 */
package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.alertSettings.model.SpeedPreference;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ThemeViewModelResponseRef extends FunctionReferenceImpl implements Function1 {
    ThemeViewModelResponseRef(ThemeViewModel themeViewModel) {
        // The name and signature strings are reference metadata only; invoke calls postPreference
        // directly instead.
        super(1, themeViewModel, ThemeViewModel.class, "handleResponse",
                "handleResponse(Lcom/android/consumerapp/alertSettings/model/SpeedPreference;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // A result that is not a SpeedPreference fails this cast, and a null fails the check in
        // onResponse.
        onResponse((SpeedPreference) o);
        return Unit.INSTANCE;
    }

    public final void onResponse(SpeedPreference p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ThemeViewModel.postPreference((ThemeViewModel) this.receiver, p0);
    }
}
