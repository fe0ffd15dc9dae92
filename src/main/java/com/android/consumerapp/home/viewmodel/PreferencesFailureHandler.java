/*
 * Failure side of the loadPreferences fold, used when the preference collection is fetched with
 * setTokenRequired(false). It casts to Failure, throws on null, and forwards through
 * access$handleFailure to the view model's shared handleFailure.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PreferencesFailureHandler extends FunctionReferenceImpl implements Function1 {
   PreferencesFailureHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((Failure)value);
      return Unit.INSTANCE;
   }

   public final void handle(Failure p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      HomeViewModel.access$handleFailure((HomeViewModel)this.receiver, p0);
   }
}
