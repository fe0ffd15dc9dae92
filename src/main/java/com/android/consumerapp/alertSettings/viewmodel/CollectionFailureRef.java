/*
 * Wraps AlertSettingViewModel's collection-load failure path as a Kotlin Function1 bound to one
 * view model, passed as the failure argument of fold in loadPreferenceCollection.
 */
package com.android.consumerapp.alertSettings.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class CollectionFailureRef extends FunctionReferenceImpl implements Function1 {
    CollectionFailureRef(AlertSettingViewModel receiver) {
        // The name and signature strings are reference metadata only; invoke does not look them
        // up.
        super(1, receiver, AlertSettingViewModel.class, "handlePreferenceCollectionFailure",
                "handlePreferenceCollectionFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onCollectionFailure((Failure) obj);
        return Unit.INSTANCE;
    }

    public final void onCollectionFailure(Failure p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Forwards the failure through the static bridge, which posts it with code 0.
        AlertSettingViewModel.postCollectionFailure((AlertSettingViewModel) this.receiver, p0);
    }
}
