/*
 * Wraps the view model's login success handler as the success-side function for the Either.fold in
 * login, so a resolved Identity reaches the private method that publishes it.
 */
package com.android.consumerapp.signup.viewmodel;

import com.android.consumerapp.signin.model.Identity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to SignUpViewModel.handleLoginSuccess
final class SignUpViewModel$LoginHandler$Success extends FunctionReferenceImpl implements Function1 {
   SignUpViewModel$LoginHandler$Success(Object viewModel) {
      super(1, viewModel, SignUpViewModel.class, "handleLoginSuccess", "handleLoginSuccess(Lcom/android/consumerapp/signin/model/Identity;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      // Casts to Identity and returns Unit to satisfy the untyped Function1 contract.
      this.invoke((Identity)value);
      return Unit.INSTANCE;
   }

   public final void invoke(Identity identity) {
      SignUpViewModel.access$handleLoginSuccess((SignUpViewModel)this.receiver, identity);
   }
}
