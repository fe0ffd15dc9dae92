/*
 * Wraps RecallNoticeListViewModel's failure path as a one-argument Kotlin function for the fold in
 * fetchRecalls. invoke casts to Failure, and forward rejects null and calls forwardFailure, which
 * publishes and logs it.
 */
package com.android.consumerapp.recall.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class RecallsFailureReference extends FunctionReferenceImpl implements Function1 {
    RecallsFailureReference(Object obj) {
        super(1, obj, RecallNoticeListViewModel.class, "handleRecallsFailure", "handleRecallsFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        forward((Failure) value);
        return Unit.INSTANCE;
    }

    public final void forward(Failure p0) {
        // A null failure throws here, before anything is published or logged.
        Intrinsics.checkNotNullParameter(p0, "p0");
        RecallNoticeListViewModel.forwardFailure((RecallNoticeListViewModel) this.receiver, p0);
    }
}
