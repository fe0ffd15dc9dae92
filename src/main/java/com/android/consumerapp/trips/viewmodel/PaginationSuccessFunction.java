/*
 * Wraps PlacesViewModel's page-success handler as a Kotlin one-argument function. It is the
 * success branch of Either.fold for each follow-up page of events, so every page re-enters the
 * pagination loop.
 */
package com.android.consumerapp.trips.viewmodel;

import com.android.consumerapp.trips.model.EventsCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

  final class PaginationSuccessFunction extends FunctionReferenceImpl implements Function1 {
  PaginationSuccessFunction(Object receiver) {
    super(1, receiver, PlacesViewModel.class, "handleAutoPaginationEventSuccess", "handleAutoPaginationEventSuccess(Lcom/android/consumerapp/trips/model/EventsCollection;)V", 0);
  }

  @Override
  public Object invoke(Object p1) {
    handleAutoPaginationEventSuccess((EventsCollection) p1);
    return Unit.INSTANCE;
  }

  public final void handleAutoPaginationEventSuccess(final EventsCollection p0) {
    // Goes through the static accessor because the handler is private to PlacesViewModel.
    PlacesViewModel.accessHandleAutoPaginationEventSuccess((PlacesViewModel) this.receiver, p0);
  }
}
