/*
 * Wraps AlertSettingViewModel's save success path as a Kotlin Function1 bound to one view model,
 * passed as the success argument of fold in savePendingChanges.
 */
package com.android.consumerapp.alertSettings.viewmodel;

import com.android.consumerapp.alertSettings.helper.AlertSettingPreferenceModel;

import java.util.HashSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PreferenceResponseRef extends FunctionReferenceImpl implements Function1 {
    PreferenceResponseRef(AlertSettingViewModel receiver) {
        // The name and signature strings are reference metadata only; invoke calls
        // postPreferenceResponse directly.
        super(1, receiver, AlertSettingViewModel.class, "handlePreferenceResponse", "handlePreferenceResponse(Ljava/util/HashSet;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onPreferenceResponse((HashSet) obj);
        return Unit.INSTANCE;
    }

    public final void onPreferenceResponse(HashSet<AlertSettingPreferenceModel> hashSet) {
        Intrinsics.checkNotNullParameter(hashSet, "p0");
        // The view model then clears its pending changes and posts true on its save result.
        AlertSettingViewModel.postPreferenceResponse((AlertSettingViewModel) this.receiver, hashSet);
    }
}
