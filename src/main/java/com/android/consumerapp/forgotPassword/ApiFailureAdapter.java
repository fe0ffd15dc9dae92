/*
 * Adapts the activity's private failure handler to a one-argument Kotlin function so the failure
 * LiveData observer can call it. invoke casts the argument to Failure, passes it through the
 * activity's static delivery method to the bound receiver, and returns Unit.
 */
package com.android.consumerapp.forgotPassword;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ApiFailureAdapter extends FunctionReferenceImpl implements Function1 {
    
    ApiFailureAdapter(Object receiver) {
        super(1, receiver, ForgotPasswordActivity.class, "onApiFailure",
                "onApiFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
    }
    
    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object p0) {
        onFailure((Failure) p0);
        return Unit.INSTANCE;
    }
    
    public final void onFailure(Failure p0) {
        ForgotPasswordActivity.deliverApiFailure((ForgotPasswordActivity) receiver, p0);
    }
}
