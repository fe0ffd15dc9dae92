/*
 * Success side of the applyDefaultTheme fold: casts to SpeedPreference and calls the public
 * updateThemePreferencce directly, with no bridge or null check. That call starts the second theme
 * save on the same use case.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.alertSettings.model.SpeedPreference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ThemeUpdateHandler extends FunctionReferenceImpl implements Function1 {
   ThemeUpdateHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "updateThemePreferencce", "updateThemePreferencce(Lcom/android/consumerapp/alertSettings/model/SpeedPreference;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((SpeedPreference)value);
      return Unit.INSTANCE;
   }

   public final void handle(SpeedPreference preference) {
      ((HomeViewModel)this.receiver).updateThemePreferencce(preference);
   }
}
