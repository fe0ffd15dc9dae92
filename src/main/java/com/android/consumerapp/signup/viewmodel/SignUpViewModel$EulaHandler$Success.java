/*
 * Wraps the view model's EULA success handler as the second, success-side function that fetchEula
 * passes to Either.fold. The view model is held as the receiver.
 */
package com.android.consumerapp.signup.viewmodel;

import com.android.consumerapp.eula.model.EulaResponseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to SignUpViewModel.handleEulaSuccess
final class SignUpViewModel$EulaHandler$Success extends FunctionReferenceImpl implements Function1 {
   SignUpViewModel$EulaHandler$Success(Object viewModel) {
      super(1, viewModel, SignUpViewModel.class, "handleEulaSuccess", "handleEulaSuccess(Lcom/android/consumerapp/eula/model/EulaResponseModel;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((EulaResponseModel)value);
      return Unit.INSTANCE;
   }

   /**
    * Forwards through the static accessor because the target method is private to SignUpViewModel.
    */
   public final void invoke(EulaResponseModel response) {
      SignUpViewModel.access$handleEulaSuccess((SignUpViewModel)this.receiver, response);
   }
}
