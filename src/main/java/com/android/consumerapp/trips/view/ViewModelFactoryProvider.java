package com.android.consumerapp.trips.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.m0_2;

/**
 * Supplies the activity's default ViewModel factory each time it is asked, for building the trip
 * view model.
 */
public final class ViewModelFactoryProvider extends xh.q_2<m0_2.b_2> implements wh.a_2<m0_2.b_2> {

    final ComponentActivity $activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$activity = componentActivity;
    }

    @Override
    public final m0_2.b_2 F() {
        m0_2.b_2 defaultViewModelProviderFactory = this.$activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
