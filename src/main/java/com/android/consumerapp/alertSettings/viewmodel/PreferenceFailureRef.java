/*
 * Wraps AlertSettingViewModel's save failure path as a Kotlin Function1 bound to one view model,
 * passed as the failure argument of fold in savePendingChanges.
 */
package com.android.consumerapp.alertSettings.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PreferenceFailureRef extends FunctionReferenceImpl implements Function1 {
    PreferenceFailureRef(AlertSettingViewModel receiver) {
        // The name and signature strings are reference metadata only; invoke does not look them
        // up.
        super(1, receiver, AlertSettingViewModel.class, "handlePreferenceFailure", "handlePreferenceFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onPreferenceFailure((Failure) obj);
        return Unit.INSTANCE;
    }

    public final void onPreferenceFailure(Failure p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Forwards the failure through the static bridge, which posts it with code 1.
        AlertSettingViewModel.postPreferenceFailure((AlertSettingViewModel) this.receiver, p0);
    }
}
