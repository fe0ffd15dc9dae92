/*
 * Turns the view model's account success handler into a Function1 for submitInvitation, so an
 * Invitation result is routed to the private method that publishes it.
 */
package com.android.consumerapp.signup.viewmodel;

import com.android.consumerapp.signup.model.Invitation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to SignUpViewModel.handleAccountSuccess
final class SignUpViewModel$InvitationHandler$Success extends FunctionReferenceImpl implements Function1 {
   SignUpViewModel$InvitationHandler$Success(Object viewModel) {
      super(1, viewModel, SignUpViewModel.class, "handleAccountSuccess", "handleAccountSuccess(Lcom/android/consumerapp/signup/model/Invitation;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      // Casts to Invitation, so any other result type throws ClassCastException here, before the
      // view model is touched.
      this.invoke((Invitation)value);
      return Unit.INSTANCE;
   }

   public final void invoke(Invitation invitation) {
      SignUpViewModel.access$handleAccountSuccess((SignUpViewModel)this.receiver, invitation);
   }
}
