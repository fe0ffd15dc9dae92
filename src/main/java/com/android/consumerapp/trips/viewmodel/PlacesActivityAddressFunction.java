/*
 * Feeds a successful business-name lookup back to PlacesActivityViewModel. As the success branch
 * of Either.fold, it casts the argument to BusinessNameModel and forwards it through a static
 * accessor. The view model then publishes it through its LiveData.
 */
package com.android.consumerapp.trips.viewmodel;

import com.android.consumerapp.trips.model.places.BusinessNameModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

  final class PlacesActivityAddressFunction extends FunctionReferenceImpl implements Function1 {
  PlacesActivityAddressFunction(Object receiver) {
    super(1, receiver, PlacesActivityViewModel.class, "handleAddressSuccess", "handleAddressSuccess(Lcom/android/consumerapp/trips/model/places/BusinessNameModel;)V", 0);
  }

  @Override
  public Object invoke(Object p1) {
    handleAddressSuccess((BusinessNameModel) p1);
    return Unit.INSTANCE;
  }

  public final void handleAddressSuccess(final BusinessNameModel p0) {
    PlacesActivityViewModel.accessHandleAddressSuccess((PlacesActivityViewModel) this.receiver, p0);
  }
}
