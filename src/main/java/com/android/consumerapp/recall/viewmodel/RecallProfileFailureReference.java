/*
 * Wraps RecallDetailViewModel's profile-failure path as a one-argument Kotlin function for the
 * fold in fetchProfile. invoke casts to Failure, and forward rejects null and calls
 * forwardProfileFailure on the bound view model.
 */
package com.android.consumerapp.recall.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class RecallProfileFailureReference extends FunctionReferenceImpl implements Function1 {
    RecallProfileFailureReference(Object obj) {
        super(1, obj, RecallDetailViewModel.class, "handleProfileFailure", "handleProfileFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        forward((Failure) value);
        return Unit.INSTANCE;
    }

    public final void forward(Failure p0) {
        // A null failure throws here, so the view model's failure LiveData never receives null
        // from this path.
        Intrinsics.checkNotNullParameter(p0, "p0");
        RecallDetailViewModel.forwardProfileFailure((RecallDetailViewModel) this.receiver, p0);
    }
}
