/*
 * Success side of the loadPreferences fold: casts to PreferencesCollection, throws on null, and
 * calls the PreferencesCollection overload of access$handleResponse, which stores it in
 * preferencesData. AlertsResponseHandler sends the same type to preferencesSource instead.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.alertSettings.model.PreferencesCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class PreferencesResponseHandler extends FunctionReferenceImpl implements Function1 {
   PreferencesResponseHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleResponse", "handleResponse(Lcom/android/consumerapp/alertSettings/model/PreferencesCollection;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((PreferencesCollection)value);
      return Unit.INSTANCE;
   }

   public final void handle(PreferencesCollection p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      HomeViewModel.access$handleResponse((HomeViewModel)this.receiver, p0);
   }
}
