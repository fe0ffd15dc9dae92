/*
 * Adapts the view-model's failure handling to a Kotlin Function1 so it can serve as the left
 * branch of Either.fold. invoke casts its argument to Failure, forwards it to the bound receiver
 * through SupportViewModel.dispatchFailure, and returns Unit.
 */
package com.android.consumerapp.account.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class FailureHandler extends FunctionReferenceImpl implements Function1 {
    FailureHandler(Object receiver) {
        super(1, receiver, SupportViewModel.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        onFailure((Failure) p1);
        return Unit.INSTANCE;
    }

    public final void onFailure(Failure p0) {
        SupportViewModel.dispatchFailure((SupportViewModel) receiver, p0);
    }
}
