/*
 * Wraps LorlaTiaViewModel's profile-failure path as a one-argument Kotlin function for the fold in
 * fetchProfile. invoke casts to Failure, and forward rejects null and calls forwardProfileFailure
 * on the bound view model.
 */
package com.android.consumerapp.lorlatia.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ProfileFailureReference extends FunctionReferenceImpl implements Function1 {
    ProfileFailureReference(Object obj) {
        super(1, obj, LorlaTiaViewModel.class, "handleProfileFailure", "handleProfileFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        forward((Failure) value);
        return Unit.INSTANCE;
    }

    public final void forward(Failure p0) {
        // A null failure throws here, before the view model is touched.
        Intrinsics.checkNotNullParameter(p0, "p0");
        LorlaTiaViewModel.forwardProfileFailure((LorlaTiaViewModel) this.receiver, p0);
    }
}
