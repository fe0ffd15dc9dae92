/*
 * Is the failure branch of Either.fold for the initial events request in loadPlaces. It casts the
 * argument to Failure, forwards it through a static accessor to PlacesViewModel's failure
 * handling, and returns Unit.
 */
package com.android.consumerapp.trips.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

  final class PlacesFailureFunction extends FunctionReferenceImpl implements Function1 {
  PlacesFailureFunction(Object receiver) {
    super(1, receiver, PlacesViewModel.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
  }

  @Override
  public Object invoke(Object p1) {
    handleFailure((Failure) p1);
    return Unit.INSTANCE;
  }

  public final void handleFailure(final Failure p0) {
    PlacesViewModel.accessHandleFailure((PlacesViewModel) this.receiver, p0);
  }
}
