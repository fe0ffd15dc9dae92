/*
 * Success side of the loadPreferencesWithFlag fold. It casts to PreferencesCollection, throws on
 * null, and forwards through access$handleThemeResponse, so the collection lands in
 * preferencesSource rather than in preferencesData, which PreferencesResponseHandler fills for
 * loadPreferences.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.alertSettings.model.PreferencesCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class AlertsResponseHandler extends FunctionReferenceImpl implements Function1 {
   AlertsResponseHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleThemeResponse", "handleThemeResponse(Lcom/android/consumerapp/alertSettings/model/PreferencesCollection;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((PreferencesCollection)value);
      return Unit.INSTANCE;
   }

   public final void handle(PreferencesCollection p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      HomeViewModel.access$handleThemeResponse((HomeViewModel)this.receiver, p0);
   }
}
