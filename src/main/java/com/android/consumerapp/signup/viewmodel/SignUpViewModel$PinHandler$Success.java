/*
 * Wraps the view model's PIN success handler as the success-side function that verifyPin passes to
 * Either.fold. The returned invitation list is forwarded to the private method.
 */
package com.android.consumerapp.signup.viewmodel;

import com.android.consumerapp.signup.model.Invitation;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to SignUpViewModel.handlePinSuccess
final class SignUpViewModel$PinHandler$Success extends FunctionReferenceImpl implements Function1 {
   SignUpViewModel$PinHandler$Success(Object viewModel) {
      super(1, viewModel, SignUpViewModel.class, "handlePinSuccess", "handlePinSuccess(Ljava/util/ArrayList;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      // The cast checks only that the value is an ArrayList; the types of its elements are not
      // checked.
      this.invoke((ArrayList)value);
      return Unit.INSTANCE;
   }

   public final void invoke(ArrayList<Invitation> invitations) {
      SignUpViewModel.access$handlePinSuccess((SignUpViewModel)this.receiver, invitations);
   }
}
