package com.android.consumerapp.trips.view;

import androidx.activity.ComponentActivity;

/**
 * Returns the producer's extras, falling back to the activity's default creation extras when the
 * producer is null or returns null. TripTimelineActivity passes null, so it always gets the
 * defaults.
 */
public final class CreationExtrasProvider extends xh.q_2<a3.a_2> implements wh.a_2<a3.a_2> {

    final wh.a_2 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public CreationExtrasProvider(wh.a_2 action, ComponentActivity componentActivity) {
        super(0);
        this.$extrasProducer = action;
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final a3.a_2 F() {
        wh.a_2 action = this.$extrasProducer;
        a3.a_2 creationExtras;
        if (action == null || (creationExtras = (a3.a_2) action.F()) == null) {
            creationExtras = this.$this_viewModels.getDefaultViewModelCreationExtras();
        }
        return creationExtras;
    }
}
