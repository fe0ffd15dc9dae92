/*
 * Adapts the activity's private success handler to a one-argument Kotlin function for the response
 * LiveData observer. invoke casts its argument to the response model and passes it, through the
 * activity's static delivery method, to the activity given as receiver, then returns Unit.
 */
package com.android.consumerapp.forgotPassword;

import com.android.consumerapp.forgotPassword.model.ForgotPasswordResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ApiSuccessAdapter extends FunctionReferenceImpl implements Function1 {
    
    ApiSuccessAdapter(Object receiver) {
        super(1, receiver, ForgotPasswordActivity.class, "onApiSuccess",
                "onApiSuccess(Lcom/android/consumerapp/forgotPassword/model/ForgotPasswordResponseModel;)V", 0);
    }
    
    @java.lang.Override()
    public java.lang.Object invoke(java.lang.Object p0) {
        onSuccess((ForgotPasswordResponseModel) p0);
        return Unit.INSTANCE;
    }
    
    public final void onSuccess(ForgotPasswordResponseModel output) {
        ForgotPasswordActivity.deliverApiSuccess((ForgotPasswordActivity) receiver, output);
    }
}
