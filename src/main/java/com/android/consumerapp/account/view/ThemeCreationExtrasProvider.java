/*
 * Supplies creation extras to the theme view model's lazy holder. A provider given by the caller
 * wins unless it is absent or returns null, in which case the activity's default creation extras
 * are used. ThemeActivity passes null, so on that screen the defaults are always used.
 */
package com.android.consumerapp.account.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0         extrasProvider;
   final ComponentActivity activity;

   public ThemeCreationExtrasProvider(Function0 extrasProvider, ComponentActivity activity) {
      super(0);
      this.extrasProvider = extrasProvider;
      this.activity = activity;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 provider = this.extrasProvider;
      CreationExtras extras;
      if (provider != null) {
         extras = (CreationExtras) provider.invoke();
         if (extras != null) {
            return extras;
         }
      }

      extras = this.activity.getDefaultViewModelCreationExtras();
      return extras;
   }
}
