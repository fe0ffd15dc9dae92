/*
 * Supplies CreationExtras for lazy ViewModel creation, preferring an optional provider function
 * and falling back to the activity's defaults.
 */
package com.android.consumerapp.splash;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 provider;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0 provider, ComponentActivity activity) {
        super(0);
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        // A null provider, or one that returns null, falls through to the activity defaults; the
        // splash activity passes null here, so its ViewModel gets the activity defaults.
        if (provider != null && (creationExtras = (CreationExtras) provider.invoke()) != null) {
            return creationExtras;
        }
        creationExtras = this.activity.getDefaultViewModelCreationExtras();
        return creationExtras;
    }
}
