/*
 * Wraps the view model's login failure handler as the failure-side function that login hands to
 * Either.fold. Each Failure is forwarded through the view model's static accessor.
 */
package com.android.consumerapp.signup.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to SignUpViewModel.handleLoginFailure
final class SignUpViewModel$LoginHandler$Failure extends FunctionReferenceImpl implements Function1 {
   SignUpViewModel$LoginHandler$Failure(Object viewModel) {
      // Arity 1 and the JVM signature string describe the referenced method, and the view model
      // argument is kept as the receiver.
      super(1, viewModel, SignUpViewModel.class, "handleLoginFailure", "handleLoginFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Failure)value);
      return Unit.INSTANCE;
   }

   public final void invoke(Failure failure) {
      SignUpViewModel.access$handleLoginFailure((SignUpViewModel)this.receiver, failure);
   }
}
