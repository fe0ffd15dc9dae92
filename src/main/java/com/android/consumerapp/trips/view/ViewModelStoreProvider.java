package com.android.consumerapp.trips.view;

import androidx.activity.ComponentActivity;

/**
 * Supplies the activity's ViewModelStore, so the trip view model is kept per activity.
 */
public final class ViewModelStoreProvider extends xh.q_2<androidx.lifecycle.o0_2>
        implements wh.a_2<androidx.lifecycle.o0_2> {


    final ComponentActivity $activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$activity = componentActivity;
    }

    @Override
    public final androidx.lifecycle.o0_2 F() {
        androidx.lifecycle.o0_2 viewModelStore = this.$activity.getViewModelStore();
        return viewModelStore;
    }
}
