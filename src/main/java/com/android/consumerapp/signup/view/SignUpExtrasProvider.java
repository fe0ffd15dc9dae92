/*
 * Supplies CreationExtras to the ViewModelLazy that builds the SignUpViewModel. It uses the
 * wrapped provider's extras when that provider exists and returns non-null, and otherwise uses the
 * activity's default creation extras.
 */
package com.android.consumerapp.signup.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignUpExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 provider;
    final ComponentActivity activity;

    public SignUpExtrasProvider(Function0 provider, ComponentActivity activity) {
        super(0);
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        // The activity constructs this with a null provider, so the else branch is the one taken
        // there. A null default fails the Kotlin not-null check.
        if (this.provider != null && (extras = (CreationExtras) this.provider.invoke()) != null) {
            return extras;
        } else {
            extras = this.activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
            return extras;
        }
    }
}
