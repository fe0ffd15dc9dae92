/*
 * Wraps RecallNoticeListViewModel's success path as a one-argument Kotlin function for the fold in
 * fetchRecalls. invoke casts the value to RecallResponse, and forward rejects null and calls
 * forwardRecalls on the bound view model.
 */
package com.android.consumerapp.recall.viewmodel;

import com.android.consumerapp.recall.model.RecallResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class RecallsSuccessReference extends FunctionReferenceImpl implements Function1 {
    RecallsSuccessReference(Object obj) {
        super(1, obj, RecallNoticeListViewModel.class, "handleRecalls", "handleRecalls(Lcom/android/consumerapp/recall/model/RecallResponse;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        forward((RecallResponse) value);
        return Unit.INSTANCE;
    }

    public final void forward(RecallResponse p0) {
        // A null response throws here, so the recalls LiveData is never set to null from this
        // path.
        Intrinsics.checkNotNullParameter(p0, "p0");
        RecallNoticeListViewModel.forwardRecalls((RecallNoticeListViewModel) this.receiver, p0);
    }
}
