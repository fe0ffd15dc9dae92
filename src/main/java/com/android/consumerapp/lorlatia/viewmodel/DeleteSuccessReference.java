/*
 * Wraps the delete-success path of a LorlaTiaViewModel as a one-argument Kotlin function. invoke
 * casts the fold's success value to Unit, and forward passes it to forwardDeleteSuccess on the
 * bound view model.
 */
package com.android.consumerapp.lorlatia.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class DeleteSuccessReference extends FunctionReferenceImpl implements Function1 {
    DeleteSuccessReference(Object obj) {
        super(1, obj, LorlaTiaViewModel.class, "handleDeleteApiSuccess", "handleDeleteApiSuccess(Lkotlin/Unit;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        forward((Unit) value);
        return Unit.INSTANCE;
    }

    public final void forward(Unit p0) {
        // Unlike the other references, this does no null check on its argument before forwarding.
        LorlaTiaViewModel.forwardDeleteSuccess((LorlaTiaViewModel) this.receiver, p0);
    }
}
