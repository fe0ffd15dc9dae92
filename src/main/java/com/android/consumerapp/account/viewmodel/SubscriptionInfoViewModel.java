/*
 * Loads a device and subscription information and publishes each in its own LiveData. The two
 * requests are independent. fetchDevice and fetchSubscriptionInfo each run a use case and fold its
 * Either result: failures from either one go through the shared onFailure bridge to the inherited
 * handleFailure, and successes go through the adapters into the matching LiveData.
 * loadSubscriptionInfo only sets the asset id on the use case and must come before
 * fetchSubscriptionInfo.
 */
package com.android.consumerapp.account.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.account.model.Device;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.model.SubscriptionInfoModel;

import app.auth.token.UseCase;
import app.either.Either;
import app.interactor.GetDeviceUseCase;
import app.interactor.GetSubscriptionInfoUseCase;
import com.android.consumerapp.core.base.BaseViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class SubscriptionInfoViewModel extends BaseViewModel {
    private final GetSubscriptionInfoUseCase subscriptionInfoUseCase;
    private final GetDeviceUseCase deviceUseCase;
    /**
     * Both LiveData fields hold the last delivered values and stay null until a request succeeds.
     */
    private final MutableLiveData<SubscriptionInfoModel> subscriptionInfoLiveData;
    private final MutableLiveData<Device> deviceLiveData;

    public SubscriptionInfoViewModel(GetSubscriptionInfoUseCase subscriptionInfoUseCase,
                                     GetDeviceUseCase deviceUseCase) {
        this.subscriptionInfoUseCase = subscriptionInfoUseCase;
        this.deviceUseCase = deviceUseCase;
        this.subscriptionInfoLiveData = new MutableLiveData<>();
        this.deviceLiveData = new MutableLiveData<>();
    }

    /**
     * Cancels both use cases, since either fetch may still be in flight.
     */
    public final void clearUseCases() {
        subscriptionInfoUseCase.cancel();
        deviceUseCase.cancel();
    }

    public final MutableLiveData<Device> getDeviceLiveData() {
        return deviceLiveData;
    }

    /**
     * A failure arrives through SubscriptionFailureAdapter and a device through
     * SubscriptionDeviceAdapter; both reach this instance through the static bridges.
     */
    public final void fetchDevice() {
        deviceUseCase.execute(new Function1<Either<? extends Failure, ? extends Device>, Unit>() {
            @Override
            public Unit invoke(Either<? extends Failure, ? extends Device> either) {
                handleResult((Either<? extends Failure, Device>) either);
                return Unit.INSTANCE;
            }

            public final void handleResult(Either<? extends Failure, Device> it) {
                it.fold(new com.android.consumerapp.account.viewmodel.SubscriptionFailureAdapter(
                                SubscriptionInfoViewModel.this),
                        new com.android.consumerapp.account.viewmodel.SubscriptionDeviceAdapter(
                                SubscriptionInfoViewModel.this));
            }
        }, new UseCase.DefaultErrorHandler());
    }

    /**
     * Runs with whatever asset id loadSubscriptionInfo last set on the use case. Its failure
     * adapter differs from the one in fetchDevice but calls the same onFailure.
     */
    public final void fetchSubscriptionInfo() {
        subscriptionInfoUseCase.execute(new Function1<Either<? extends Failure, ? extends SubscriptionInfoModel>, Unit>() {
            @Override
            public Unit invoke(Either<? extends Failure, ? extends SubscriptionInfoModel> either) {
                handleResult((Either<? extends Failure, SubscriptionInfoModel>) either);
                return Unit.INSTANCE;
            }

            public final void handleResult(Either<? extends Failure, SubscriptionInfoModel> it) {
                it.fold(new com.android.consumerapp.account.viewmodel.SubscriptionInfoFailureAdapter(
                                SubscriptionInfoViewModel.this),
                        new com.android.consumerapp.account.viewmodel.SubscriptionInfoResponseAdapter(
                                SubscriptionInfoViewModel.this));
            }
        }, new UseCase.DefaultErrorHandler());
    }

    public final MutableLiveData<SubscriptionInfoModel> getSubscriptionInfoLiveData() {
        return subscriptionInfoLiveData;
    }

    /**
     * Only stores the id on the use case; it starts no request.
     */
    public final void loadSubscriptionInfo(String assetId) {
        subscriptionInfoUseCase.setAssetId(assetId);
    }

    /**
     * setValue replaces the previous device, and observers receive each result, including null.
     */
    private final void handleResponse(Device device) {
        deviceLiveData.setValue(device);
    }

    private final void handleSubscriptionInfoResponse(SubscriptionInfoModel subscriptionInfo) {
        subscriptionInfoLiveData.setValue(subscriptionInfo);
    }

    /**
     * Shared by SubscriptionFailureAdapter and SubscriptionInfoFailureAdapter, so failures of
     * either request are handled the same way.
     */
    public static final void onFailure(SubscriptionInfoViewModel model, Failure failure) {
        model.handleFailure(failure);
    }

    /**
     * This bridge and the next one serve the success adapters, which cannot reach the private
     * handlers.
     */
    public static final void onDeviceLoaded(SubscriptionInfoViewModel model, Device device) {
        model.handleResponse(device);
    }

    public static final void onSubscriptionInfoLoaded(SubscriptionInfoViewModel model, SubscriptionInfoModel subscriptionInfo) {
        model.handleSubscriptionInfoResponse(subscriptionInfo);
    }
}
