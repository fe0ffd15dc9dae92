/*
 * Turns ThemeActivity's private onThemeUpdateSuccess into a one-argument Kotlin function for the
 * theme LiveData observer, relaying each call through the static dispatch method.
 */
package com.android.consumerapp.account.view;

import com.android.consumerapp.alertSettings.model.SpeedPreference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ThemeUpdateAdapter extends FunctionReferenceImpl implements Function1 {
   ThemeUpdateAdapter(Object receiver) {
      super(1, receiver, ThemeActivity.class, "onThemeUpdateSuccess", "onThemeUpdateSuccess(Lcom/android/consumerapp/alertSettings/model/SpeedPreference;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      // Casts the untyped value to SpeedPreference; any other type throws ClassCastException.
      this.relayThemeUpdate((SpeedPreference)value);
      return Unit.INSTANCE;
   }

   public final void relayThemeUpdate(SpeedPreference preference) {
      ThemeActivity.dispatchThemeUpdate((ThemeActivity)super.receiver, preference);
   }
}
