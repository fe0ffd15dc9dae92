/*
 * Returns the activity's ViewModelStore, where the lazily created TripViewModel is kept and from
 * which it is reused.
 */
package com.android.consumerapp.trips.view;

import androidx.activity.ComponentActivity;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelStore>
        implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {


    final ComponentActivity $activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$activity = componentActivity;
    }

    @Override
    public final androidx.lifecycle.ViewModelStore invoke() {
        androidx.lifecycle.ViewModelStore viewModelStore = this.$activity.getViewModelStore();
        return viewModelStore;
    }
}
