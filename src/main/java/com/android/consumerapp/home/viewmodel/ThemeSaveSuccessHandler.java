/*
 * Success side of the updateThemePreferencce fold: casts to SpeedPreference, throws on null, and
 * forwards through access$handleThemeUpdate to the private handleThemeUpdate. This ends the
 * two-step theme save that applyDefaultTheme starts.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.alertSettings.model.SpeedPreference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ThemeSaveSuccessHandler extends FunctionReferenceImpl implements Function1 {
   ThemeSaveSuccessHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleThemeUpdate", "handleThemeUpdate(Lcom/android/consumerapp/alertSettings/model/SpeedPreference;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((SpeedPreference)value);
      return Unit.INSTANCE;
   }

   public final void handle(SpeedPreference p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      HomeViewModel.access$handleThemeUpdate((HomeViewModel)this.receiver, p0);
   }
}
