/*
 * Wraps the view model's EULA failure handler as a one-argument function for the Either.fold in
 * fetchEula. Each call reaches the private handler through the view model's static accessor.
 */
package com.android.consumerapp.signup.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to SignUpViewModel.handleEulaFailure
final class SignUpViewModel$EulaHandler$Failure extends FunctionReferenceImpl implements Function1 {
   SignUpViewModel$EulaHandler$Failure(Object viewModel) {
      super(1, viewModel, SignUpViewModel.class, "handleEulaFailure", "handleEulaFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      // Any argument that is not a Failure fails this cast with ClassCastException before the
      // handler runs.
      this.invoke((Failure)value);
      return Unit.INSTANCE;
   }

   public final void invoke(Failure failure) {
      SignUpViewModel.access$handleEulaFailure((SignUpViewModel)this.receiver, failure);
   }
}
