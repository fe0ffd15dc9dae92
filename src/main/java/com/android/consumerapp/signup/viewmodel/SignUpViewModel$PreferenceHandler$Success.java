/*
 * Wraps the view model's preference success handler as the success-side function for the
 * Either.fold in savePreferences. It takes the saved preference set and forwards it to the private
 * handler through the static accessor.
 */
package com.android.consumerapp.signup.viewmodel;

import com.android.consumerapp.alertSettings.helper.AlertSettingPreferenceModel;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to SignUpViewModel.handlePreferenceSuccess
final class SignUpViewModel$PreferenceHandler$Success extends FunctionReferenceImpl implements Function1 {
   SignUpViewModel$PreferenceHandler$Success(Object viewModel) {
      super(1, viewModel, SignUpViewModel.class, "handlePreferenceSuccess", "handlePreferenceSuccess(Ljava/util/HashSet;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      // The generic cast is unchecked at run time, so only the HashSet type itself is verified.
      this.invoke((HashSet<AlertSettingPreferenceModel>)value);
      return Unit.INSTANCE;
   }

   public final void invoke(HashSet<AlertSettingPreferenceModel> preferences) {
      SignUpViewModel.access$handlePreferenceSuccess((SignUpViewModel)this.receiver, preferences);
   }
}
