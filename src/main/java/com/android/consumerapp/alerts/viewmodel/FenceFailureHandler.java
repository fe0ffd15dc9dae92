/*
 * Wraps AlertViewModel's private handleFenceFailure as a one-argument Kotlin function. invoke
 * casts its argument to Failure, forwards it through the static forwardFenceFailure bridge, and
 * returns Unit.
 */
package com.android.consumerapp.alerts.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class FenceFailureHandler extends FunctionReferenceImpl implements Function1 {
    FenceFailureHandler(Object receiver) {
        // Name and signature identify the target method; the call itself goes through the bridge.
        super(1, receiver, AlertViewModel.class, "handleFenceFailure", "handleFenceFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }

    public final void invokeFailure(Failure p0) {
        AlertViewModel.forwardFenceFailure((AlertViewModel)this.receiver, p0);
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        // Any argument other than a Failure throws ClassCastException.
        this.invokeFailure(((Failure)value));
        return Unit.INSTANCE;
    }
}
