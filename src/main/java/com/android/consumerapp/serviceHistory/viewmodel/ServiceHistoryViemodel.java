/*
 * Loads a vehicle's maintenance service history and publishes the outcome on two LiveData streams.
 * loadServiceHistory either posts a missing-VIN failure straight away or runs the use case, whose
 * callback folds the Either result into ServiceHistoryFailureHandler or
 * ServiceHistorySuccessHandler. Those handlers call back through the static dispatch methods, so
 * every result ends in history or error. Observers read both streams through the getters.
 */
package com.android.consumerapp.serviceHistory.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.serviceHistory.model.ServiceHistory;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import app.either.Either;

import app.interactor.GetMaintenanceServiceHistoryUseCase;

import app.auth.token.UseCase;

import com.android.consumerapp.core.base.BaseViewModel;

import kotlin.jvm.functions.Function1;

public final class ServiceHistoryViemodel extends BaseViewModel {
    private final GetMaintenanceServiceHistoryUseCase serviceHistoryUsecase;
    /**
     * loadServiceHistory neither reads nor writes this field. Only getVin and setVin touch it.
     */
    private String vin = "";
    private final MutableLiveData<ServiceHistory> history = new MutableLiveData<>();
    private final MutableLiveData<Failure> error = new MutableLiveData<>();

    public ServiceHistoryViemodel(GetMaintenanceServiceHistoryUseCase serviceHistoryUsecase) {
        this.serviceHistoryUsecase = serviceHistoryUsecase;
    }

    // Bridges that let the result handler classes reach the private handlers.
    public static final void dispatchServiceHistoryFailure(ServiceHistoryViemodel viewModel, Failure failure) {
        viewModel.handleServiceHistoryFailure(failure);
    }

    public static final void dispatchServiceHistorySuccess(ServiceHistoryViemodel viewModel, ServiceHistory serviceHistory) {
        viewModel.handleServiceHistorySuccess(serviceHistory);
    }

    /**
     * LiveData.setValue must run on the main thread, so this handler relies on the use case
     * invoking its callback there.
     */
    private void handleServiceHistorySuccess(ServiceHistory serviceHistory) {
        this.history.setValue(serviceHistory);
    }

    private void handleServiceHistoryFailure(Failure failure) {
        this.error.setValue(failure);
    }

    /**
     * An empty VIN never reaches the use case. A null VIN throws NullPointerException at length().
     * For example, "" posts Failure.MissingVin to error, and history is left unchanged.
     */
    public final void loadServiceHistory(String vin) {
        boolean isEmpty;
        if (vin.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if (isEmpty) {
            this.error.setValue(Failure.MissingVin.INSTANCE);
        } else {
            // The VIN is handed to the use case object, not to execute, so it has to be set before
            // each call.
            this.serviceHistoryUsecase.setVin(vin);
            this.serviceHistoryUsecase.execute(
                    new Function1<Either<? extends Failure, ? extends ServiceHistory>, Unit>() {
                        @Override
                        public Unit invoke(Either<? extends Failure, ? extends ServiceHistory> result) {
                            // fold sends the result to exactly one of the two bound handlers. The
                            // failure side ends in error and the success side in history.
                            result.fold(new ServiceHistoryFailureHandler(ServiceHistoryViemodel.this),
                                    new ServiceHistorySuccessHandler(ServiceHistoryViemodel.this));
                            return Unit.INSTANCE;
                        }
                    },
                    new UseCase.DefaultErrorHandler());
        }

    }

    public final MutableLiveData<ServiceHistory> getHistory() {
        return this.history;
    }

    public final MutableLiveData<Failure> getError() {
        return this.error;
    }

    public final String getVin() {
        return this.vin;
    }

    public final void setVin(String vin) {
        this.vin = vin;
    }
}
