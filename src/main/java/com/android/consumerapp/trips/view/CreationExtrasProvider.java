/*
 * Supplies the CreationExtras used when the activity's view model is built. invoke() runs the
 * optional producer and, when there is no producer or it returns null, falls back to the
 * activity's default creation extras. TripTimelineActivity passes null as the producer, so there
 * the defaults are used.
 */
package com.android.consumerapp.trips.view;

import androidx.activity.ComponentActivity;

public final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda<androidx.lifecycle.viewmodel.CreationExtras> implements kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {

    final kotlin.jvm.functions.Function0 $extrasProducer;
    final ComponentActivity $this_viewModels;

    public CreationExtrasProvider(kotlin.jvm.functions.Function0 action, ComponentActivity componentActivity) {
        super(0);
        this.$extrasProducer = action;
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
        kotlin.jvm.functions.Function0 action = this.$extrasProducer;
        androidx.lifecycle.viewmodel.CreationExtras creationExtras;
        // The assignment inside the condition means the producer runs at most once per invoke, and
        // its null result also selects the fallback.
        if (action == null || (creationExtras = (androidx.lifecycle.viewmodel.CreationExtras) action.invoke()) == null) {
            creationExtras = this.$this_viewModels.getDefaultViewModelCreationExtras();
        }
        return creationExtras;
    }
}
