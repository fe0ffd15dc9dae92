/*
 * Bound Kotlin function reference that fold calls with the PurchaseResponseModel of a successful
 * purchase; invoke casts and forwards it through dispatchPurchaseSuccess to handleSuccess.
 */
package com.android.consumerapp.billing;

import com.android.consumerapp.core.model.PurchaseResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PurchaseSuccessFunction extends FunctionReferenceImpl implements Function1 {
    PurchaseSuccessFunction(Object receiver) {
        // Name and JVM signature identify the referenced handler, handleSuccess; the receiver is
        // the BillingViewModel passed in.
        super(1, receiver, BillingViewModel.class, "handleSuccess", "handleSuccess(Lcom/android/consumerapp/core/model/PurchaseResponseModel;)V", 0);
    }

    @Override
    public Object invoke(Object response) {
        this.onPurchaseSuccess((PurchaseResponseModel)response);
        return Unit.INSTANCE;
    }

    public final void onPurchaseSuccess(PurchaseResponseModel p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        BillingViewModel.dispatchPurchaseSuccess((BillingViewModel)this.receiver, p0);
    }
}
