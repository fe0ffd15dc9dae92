/*
 * Bound Kotlin function reference that fold calls with the Failure side of a purchase result;
 * invoke casts and forwards it through dispatchPurchaseFailure to handlePurchaseFailure.
 */
package com.android.consumerapp.billing;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class PurchaseFailureFunction extends FunctionReferenceImpl implements Function1 {
    PurchaseFailureFunction(Object receiver) {
        super(1, receiver, BillingViewModel.class, "handlePurchaseFailure", "handlePurchaseFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    @Override
    public Object invoke(Object failure) {
        this.onPurchaseFailure((Failure)failure);
        return Unit.INSTANCE;
    }

    /**
     * Null is passed through unchanged; handlePurchaseFailure swaps it for the companion instance.
     */
    public final void onPurchaseFailure(Failure failure) {
        BillingViewModel.dispatchPurchaseFailure((BillingViewModel)this.receiver, failure);
    }
}
