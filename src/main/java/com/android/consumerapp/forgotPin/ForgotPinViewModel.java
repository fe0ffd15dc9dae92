/*
 * Keeps the forgot-PIN flow's state for the screen: the injected use case and a success live data.
 * Each submit stores the request on the use case and runs it. fold then sends the result either to
 * the base handleFailure or to a TRUE on successLiveData. reset cancels the use case.
 */
package com.android.consumerapp.forgotPin;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.forgotPin.model.ForgotPinRequestModel;

import app.interactor.InvitationForgotPinUseCase;

import kotlin.Unit;

import app.auth.token.UseCase;

import com.android.consumerapp.core.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends a forgot-PIN request through the use case. Each accepted request posts true to the success
 * live data; failures go to the base failure live data.
 */
public final class ForgotPinViewModel extends BaseViewModel {
  private final InvitationForgotPinUseCase forgotPinUseCase;

  private final MutableLiveData<Boolean> successLiveData;

  public ForgotPinViewModel(InvitationForgotPinUseCase forgotPinUseCase) {
    this.forgotPinUseCase = forgotPinUseCase;
    this.successLiveData = new MutableLiveData<>();
  }

  public final MutableLiveData<Boolean> getSuccessLiveData() {
    return this.successLiveData;
  }

  /**
   * The model is handed to the use case before execute starts, because execute takes no request of
   * its own.
   */
  public final void submitForgotPin(ForgotPinRequestModel model) {
    // A null model throws NullPointerException here, before the use case is touched.
    Intrinsics.checkNotNullParameter(model, "model");
    forgotPinUseCase.setForgotPinRequest(model);
    forgotPinUseCase.execute(
        result -> {
          // The Kotlin function types expect a return value, so each fold branch returns
          // Unit.INSTANCE, and the outer lambda does the same.
          result.fold(
              failure -> {
                handleFailure(failure);
                return Unit.INSTANCE;
              },
              response -> {
                // setValue throws off the main thread, so this relies on execute calling back on
                // it; every success posts TRUE again, even when TRUE is already set.
                successLiveData.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
              });
          return Unit.INSTANCE;
        }, new UseCase.DefaultErrorHandler());
  }

  /**
   * Cancels a request still in flight.
   */
  public final void reset() {
    forgotPinUseCase.cancel();
  }
}
