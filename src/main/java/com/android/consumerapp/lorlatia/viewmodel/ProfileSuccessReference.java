/*
 * Wraps LorlaTiaViewModel's profile-success path as a one-argument Kotlin function for the fold in
 * fetchProfile. invoke casts the value to LorlaTia, and forward rejects null and calls
 * forwardProfileSuccess on the bound view model.
 */
package com.android.consumerapp.lorlatia.viewmodel;

import com.android.consumerapp.lorlatia.model.LorlaTia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ProfileSuccessReference extends FunctionReferenceImpl implements Function1 {
    ProfileSuccessReference(Object obj) {
        super(1, obj, LorlaTiaViewModel.class, "handleProfileSuccess", "handleProfileSuccess(Lcom/android/consumerapp/lorlatia/model/LorlaTia;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        forward((LorlaTia) value);
        return Unit.INSTANCE;
    }

    public final void forward(LorlaTia p0) {
        // A null profile throws here, so postProfileSuccess never publishes null.
        Intrinsics.checkNotNullParameter(p0, "p0");
        LorlaTiaViewModel.forwardProfileSuccess((LorlaTiaViewModel) this.receiver, p0);
    }
}
