/*
 * Bound Kotlin function reference that fold calls with a successful EulaResponseModel; invoke
 * casts the argument and forwards it via dispatchEulaSuccess to the private handleEulaSuccess.
 */
package com.android.consumerapp.billing;

import com.android.consumerapp.eula.model.EulaResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class EulaSuccessFunction extends FunctionReferenceImpl implements Function1 {
    EulaSuccessFunction(Object receiver) {
        super(1, receiver, BillingViewModel.class, "handleEulaSuccess", "handleEulaSuccess(Lcom/android/consumerapp/eula/model/EulaResponseModel;)V", 0);
    }

    @Override
    public Object invoke(Object response) {
        this.onEulaSuccess((EulaResponseModel)response);
        return Unit.INSTANCE;
    }

    public final void onEulaSuccess(EulaResponseModel p0) {
        // Rejects a null response with an exception before it reaches the view model.
        Intrinsics.checkNotNullParameter(p0, "p0");
        BillingViewModel.dispatchEulaSuccess((BillingViewModel)this.receiver, p0);
    }
}
