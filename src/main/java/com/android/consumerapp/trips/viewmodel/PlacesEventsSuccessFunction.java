/*
 * Wraps PlacesViewModel's event-page success handler as a Kotlin one-argument function for the
 * first request made by loadPlaces. It casts the argument to EventsCollection and forwards it
 * through the same static accessor that the pagination wrapper uses.
 */
package com.android.consumerapp.trips.viewmodel;

import com.android.consumerapp.trips.model.EventsCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

  final class PlacesEventsSuccessFunction extends FunctionReferenceImpl implements Function1 {
  PlacesEventsSuccessFunction(Object receiver) {
    super(1, receiver, PlacesViewModel.class, "handleAutoPaginationEventSuccess", "handleAutoPaginationEventSuccess(Lcom/android/consumerapp/trips/model/EventsCollection;)V", 0);
  }

  @Override
  public Object invoke(Object p1) {
    handleAutoPaginationEventSuccess((EventsCollection) p1);
    return Unit.INSTANCE;
  }

  public final void handleAutoPaginationEventSuccess(final EventsCollection p0) {
    PlacesViewModel.accessHandleAutoPaginationEventSuccess((PlacesViewModel) this.receiver, p0);
  }
}
