/*
 * Binds a SignInViewModel as a one-argument Kotlin function for the success side of the EULA
 * result fold. invoke casts its argument to EulaResponseModel, forwards it through
 * dispatchEulaSuccess to the private handler, and returns Unit.
 */
package com.android.consumerapp.signin.viewmodel;

import com.android.consumerapp.eula.model.EulaResponseModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class EulaSuccessHandler extends FunctionReferenceImpl implements Function1 {
    EulaSuccessHandler(Object receiver) {
        super(1, receiver, SignInViewModel.class, "handleEulaSuccess", "handleEulaSuccess(Lcom/android/consumerapp/eula/model/EulaResponseModel;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // A value of another type throws ClassCastException.
        handleSuccess((EulaResponseModel) o);
        return Unit.INSTANCE;
    }

    public final void handleSuccess(EulaResponseModel p1) {
        SignInViewModel.dispatchEulaSuccess((SignInViewModel) this.receiver, p1);
    }
}
