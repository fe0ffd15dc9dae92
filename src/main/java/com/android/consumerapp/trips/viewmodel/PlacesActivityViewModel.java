/*
 * Looks up a business name for a map location and exposes it to the UI through LiveData.
 * fetchBusinessName puts a location and a language value on the injected use case and then runs
 * it. The callback folds the Either result into one of two function references, which call back
 * into this view model through static accessors. On success the model is stored in
 * businessNameLiveData, and failures are passed to handleFailure.
 */
package com.android.consumerapp.trips.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.core.model.Location;
import com.android.consumerapp.trips.model.places.BusinessNameModel;

import com.android.consumerapp.core.base.BaseViewModel;

import com.android.consumerapp.core.exception.Failure;

import app.either.Either;

import app.auth.token.UseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.interactor.BusinessNameUseCase;

public final class PlacesActivityViewModel extends BaseViewModel {

  private final BusinessNameUseCase businessNameUseCase;
  private final MutableLiveData<BusinessNameModel> businessNameLiveData = new MutableLiveData<>();

  public PlacesActivityViewModel(final BusinessNameUseCase mapGeoCoderAddressUseCase) {
    super();
    this.businessNameUseCase = mapGeoCoderAddressUseCase;
  }

  // Lets the callback references reach the handlers from outside this class.
  public static final void accessHandleAddressSuccess(final PlacesActivityViewModel model, final BusinessNameModel businessName) {
    model.handleAddressSuccess(businessName);
  }

  public static final void accessHandleFailure(final PlacesActivityViewModel model, final Failure failure) {
    model.handleFailure(failure);
  }

  /**
   * The setters and execute act on the one injected use case, so the location and language must be
   * set before execute, and each call replaces the previous values.
   */
  public final void fetchBusinessName(final Location location, final String resultType) {
    businessNameUseCase.setLocation(location);
    businessNameUseCase.setLanguage(resultType);
    businessNameUseCase.execute(
            new Function1<Either<? extends Failure, ? extends BusinessNameModel>, Unit>() {

              public final void handleResult(final Either<? extends Failure, ? extends BusinessNameModel> it) {
                // The first function receives the Failure side and the second receives the
                // BusinessNameModel side.
                it.fold(new PlacesActivityFailureFunction(PlacesActivityViewModel.this), new PlacesActivityAddressFunction(PlacesActivityViewModel.this));
              }

              @Override
              public Unit invoke(Either<? extends Failure, ? extends BusinessNameModel> p1) {
                handleResult(p1);
                return Unit.INSTANCE;
              }
            },
            new UseCase.DefaultErrorHandler());
  }

  private void handleAddressSuccess(final BusinessNameModel businessName) {
    businessNameLiveData.setValue(businessName);
  }

  public final MutableLiveData<BusinessNameModel> getBusinessNameLiveData() {
    return businessNameLiveData;
  }
}
