/*
 * Is the failure branch of Either.fold for the business-name lookup. It casts the argument to
 * Failure, passes it through a static accessor to PlacesActivityViewModel's failure handling, and
 * returns Unit to satisfy Function1.
 */
package com.android.consumerapp.trips.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

  final class PlacesActivityFailureFunction extends FunctionReferenceImpl implements Function1 {
  PlacesActivityFailureFunction(Object receiver) {
    super(1, receiver, PlacesActivityViewModel.class, "handleFailure", "handleFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
  }

  @Override
  public Object invoke(Object p1) {
    handleFailure((Failure) p1);
    return Unit.INSTANCE;
  }

  public final void handleFailure(final Failure p0) {
    PlacesActivityViewModel.accessHandleFailure((PlacesActivityViewModel) this.receiver, p0);
  }
}
