/*
 * Kotlin function reference bound to a BillingViewModel, which fold calls with the Failure side of
 * an agreement result; invoke casts the argument and forwards it through dispatchEulaFailure to
 * the private handleEulaFailure.
 */
package com.android.consumerapp.billing;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class EulaFailureFunction extends FunctionReferenceImpl implements Function1 {
    EulaFailureFunction(Object receiver) {
        super(1, receiver, BillingViewModel.class, "handleEulaFailure", "handleEulaFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object failure) {
        this.onEulaFailure((Failure)failure);
        return Unit.INSTANCE;
    }

    public final void onEulaFailure(Failure p0) {
        BillingViewModel.dispatchEulaFailure((BillingViewModel)this.receiver, p0);
    }
}
