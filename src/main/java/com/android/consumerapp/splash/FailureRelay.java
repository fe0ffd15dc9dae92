/*
 * Passes a device lookup Failure from an observed LiveData to the splash activity's failure
 * handler through its static forwarder, returning Unit. The receiver captured at construction must
 * be a SplashScreenActivity or the cast in handleFailure throws.
 */
package com.android.consumerapp.splash;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;

final class FailureRelay extends FunctionReference implements Function1 {
    FailureRelay(Object receiver) {
        super(1, receiver, SplashScreenActivity.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }


    @Override
    public Object invoke(Object arg) {
        handleFailure((Failure) arg);
        return Unit.INSTANCE;
    }

    public final void handleFailure(Failure failure) {
        SplashScreenActivity.forwardDeviceFailure((SplashScreenActivity) this.receiver, failure);
    }
}
