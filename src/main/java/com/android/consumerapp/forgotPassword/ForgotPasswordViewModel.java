/*
 * Sends a forgot-password request through ForgotPasswordUseCase and exposes the outcome:
 * submitPasswordReset stores the model on the use case and then runs it; failures go to the
 * inherited handleFailure, and responses are posted to responseLiveData, which callers read
 * through getResponseLiveData. cancelRequest stops the running use case.
 */
package com.android.consumerapp.forgotPassword;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.forgotPassword.model.ForgotPasswordRequestModel;
import com.android.consumerapp.forgotPassword.model.ForgotPasswordResponseModel;

import app.interactor.ForgotPasswordUseCase;

import kotlin.Unit;

import app.auth.token.UseCase;

import com.android.consumerapp.core.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordViewModel extends BaseViewModel {
  private final ForgotPasswordUseCase forgotPasswordUseCase;

  private MutableLiveData<ForgotPasswordResponseModel> responseLiveData;

  public ForgotPasswordViewModel(ForgotPasswordUseCase forgotPasswordUseCase) {
    this.forgotPasswordUseCase = forgotPasswordUseCase;
    this.responseLiveData = new MutableLiveData<>();
  }

  public final MutableLiveData<ForgotPasswordResponseModel> getResponseLiveData() {
    return this.responseLiveData;
  }

  public final void submitPasswordReset(ForgotPasswordRequestModel model) {
    Intrinsics.checkNotNullParameter(model, "model");
    // The model is set first because execute is called without any request argument.
    forgotPasswordUseCase.setRequestModel(model);
    // The result is either a failure or the response model.
    forgotPasswordUseCase.execute(
        result -> {
          result.fold(
              failure -> {
                handleFailure(failure);
                return Unit.INSTANCE;
              },
              response -> {
                handleResponse(response);
                return Unit.INSTANCE;
              });
          return Unit.INSTANCE;
        }, new UseCase.DefaultErrorHandler());
  }

  public final void cancelRequest() {
    forgotPasswordUseCase.cancel();
  }

  private final void handleResponse(ForgotPasswordResponseModel response) {
    // setValue is the main-thread-only LiveData setter, so this relies on the use case delivering
    // its callback on the main thread.
    responseLiveData.setValue(response);
  }
}
