/*
 * Wraps the view model's PIN failure handler as the failure-side function that verifyPin passes to
 * Either.fold. The view model is held as the receiver for each forwarded call.
 */
package com.android.consumerapp.signup.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to SignUpViewModel.handlePinFailure
final class SignUpViewModel$PinHandler$Failure extends FunctionReferenceImpl implements Function1 {
   SignUpViewModel$PinHandler$Failure(Object viewModel) {
      super(1, viewModel, SignUpViewModel.class, "handlePinFailure", "handlePinFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Failure)value);
      return Unit.INSTANCE;
   }

   /**
    * The receiver field is cast back to SignUpViewModel because the constructor stored it as a
    * plain Object.
    */
   public final void invoke(Failure failure) {
      SignUpViewModel.access$handlePinFailure((SignUpViewModel)this.receiver, failure);
   }
}
