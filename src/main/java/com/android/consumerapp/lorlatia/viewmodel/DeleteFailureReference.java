/*
 * Wraps the delete-failure path of a LorlaTiaViewModel as a one-argument Kotlin function for the
 * Either fold in deleteCorrespondence. invoke casts its argument to Failure, and forward hands it
 * to the bound view model.
 */
package com.android.consumerapp.lorlatia.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class DeleteFailureReference extends FunctionReferenceImpl implements Function1 {
    DeleteFailureReference(Object obj) {
        // Arity 1 and the bound receiver are used; the name and signature strings are only
        // metadata kept by the base class, because dispatch happens in forward.
        super(1, obj, LorlaTiaViewModel.class, "handleDeleteApiFailure", "handleDeleteApiFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        forward((Failure) value);
        return Unit.INSTANCE;
    }

    public final void forward(Failure p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        LorlaTiaViewModel.forwardDeleteFailure((LorlaTiaViewModel) this.receiver, p0);
    }
}
