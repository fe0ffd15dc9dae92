/*
 * Loads a Device through GetDeviceUseCase and publishes it in deviceLiveData. fetchDevice starts
 * the request and folds its Either result: a failure reaches the inherited handleFailure through
 * ProfileFailureAdapter, and a device reaches handleResponse through ProfileDeviceAdapter, both by
 * way of the static bridges.
 */
package com.android.consumerapp.account.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.account.model.Device;
import com.android.consumerapp.core.exception.Failure;

import app.auth.token.UseCase;
import app.either.Either;
import app.interactor.GetDeviceUseCase;
import com.android.consumerapp.core.base.BaseViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ProfileViewModel extends BaseViewModel {
    private final GetDeviceUseCase deviceUseCase;
    private final MutableLiveData<Device> deviceLiveData;


    public ProfileViewModel(GetDeviceUseCase deviceUseCase) {
        this.deviceUseCase = deviceUseCase;
        this.deviceLiveData = new MutableLiveData<>();
    }

    /**
     * Cancels any request started by fetchDevice.
     */
    public final void clearUseCase() {
        deviceUseCase.cancel();
    }

    public final MutableLiveData<Device> getDeviceLiveData() {
        return deviceLiveData;
    }

    /**
     * Each call runs the use case again; no result is cached here.
     */
    public final void fetchDevice() {
        deviceUseCase.execute(new Function1<Either<? extends Failure, ? extends Device>, Unit>() {
            @Override
            public Unit invoke(Either<? extends Failure, ? extends Device> either) {
                handleResult((Either<? extends Failure, Device>) either);
                return Unit.INSTANCE;
            }

            public final void handleResult(Either<? extends Failure, Device> it) {
                it.fold(new ProfileFailureAdapter(ProfileViewModel.this),
                        new ProfileDeviceAdapter(ProfileViewModel.this));
            }
        }, new UseCase.DefaultErrorHandler());
    }

    /**
     * Posts with setValue, which LiveData allows only on the main thread, so the result callback
     * must arrive there.
     */
    private final void handleResponse(Device device) {
        deviceLiveData.setValue(device);
    }

    /**
     * The static bridges let the adapters reach members that this class keeps private.
     */
    public static final void onFailure(com.android.consumerapp.account.viewmodel.ProfileViewModel model, Failure failure) {
        model.handleFailure(failure);
    }

    public static final void onDeviceLoaded(com.android.consumerapp.account.viewmodel.ProfileViewModel model, Device device) {
        model.handleResponse(device);
    }
}
