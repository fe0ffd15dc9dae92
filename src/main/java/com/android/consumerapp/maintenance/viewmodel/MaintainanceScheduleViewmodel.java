/*
 * Each load method hands a use case a callback that folds the Either result into a failure handler
 * object or a success handler object. These reach the private handle methods through the static
 * bridges, and each handle method writes one of the four LiveData fields that the getters return.
 * refreshRequested is passed to the maintenance use case as its force-refresh flag.
 */
package com.android.consumerapp.maintenance.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.maintenance.model.GetMainTenanceResponse;
import com.android.consumerapp.lorlatia.model.LorlaTia;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import app.either.Either;

import app.interactor.GetDealerProfileUseCase;
import app.interactor.GetMaintenanceScheduleUseCase;

import app.auth.token.UseCase;

import com.android.consumerapp.core.base.BaseViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * MaintainanceScheduleViewmodel loads the maintenance schedule and the dealer through use cases and exposes
 * the results as LiveData for the Maintenance Schedule Activity
 */
public final class MaintainanceScheduleViewmodel extends BaseViewModel {
    private final MutableLiveData<LorlaTia> dealerLiveData;
    private final MutableLiveData<Failure> dealerFailureLiveData;
    private final MutableLiveData<GetMainTenanceResponse> maintenanceLiveData;
    private final MutableLiveData<Failure> maintenanceFailureLiveData;
    /**
     * Keeps the VIN from the latest loadMaintenance call.
     */
    private String vin;
    /**
     * Read when loadMaintenance configures the use case, so changing it after that call affects
     * only the next load.
     */
    private boolean refreshRequested;
    private final GetMaintenanceScheduleUseCase maintenanceScheduleUseCase;
    private final GetDealerProfileUseCase dealerUseCase;

    public MaintainanceScheduleViewmodel(GetMaintenanceScheduleUseCase getMaintenanceScheduleUseCase, GetDealerProfileUseCase getDealerUseCaseX) {
        Intrinsics.checkNotNullParameter(getMaintenanceScheduleUseCase, "getMaintenanceScheduleUseCase");
        Intrinsics.checkNotNullParameter(getDealerUseCaseX, "getDealerUseCaseX");
        this.maintenanceScheduleUseCase = getMaintenanceScheduleUseCase;
        this.dealerUseCase = getDealerUseCaseX;
        dealerLiveData = new MutableLiveData<>();
        maintenanceLiveData = new MutableLiveData<>();
        maintenanceFailureLiveData = new MutableLiveData<>();
        dealerFailureLiveData = new MutableLiveData<>();
    }

    /**
     * These static bridges let the handler objects in this package reach the private handle
     * methods; each needs a non-null view model.
     */
    public static final void setDealerFailure(MaintainanceScheduleViewmodel viewmodel, Failure failure) {
        viewmodel.handleDealerFailure(failure);
    }

    public static final void setDealer(MaintainanceScheduleViewmodel viewmodel, LorlaTia lorlaTia) {
        viewmodel.handleDealerInfoSuccess(lorlaTia);
    }

    public static final void setMaintenanceFailure(MaintainanceScheduleViewmodel viewmodel, Failure failure) {
        viewmodel.handleMaintenanceFailure(failure);
    }

    public static final void setMaintenanceResponse(MaintainanceScheduleViewmodel viewmodel, GetMainTenanceResponse getMainTenanceResponse) {
        viewmodel.handleMaintenanceSuccess(getMainTenanceResponse);
    }

    private final void handleDealerFailure(Failure failure) {
        // LiveData.setValue runs on the main thread, so the use cases must deliver their results
        // there.
        dealerFailureLiveData.setValue(failure);
    }

    private final void handleDealerInfoSuccess(LorlaTia lorlaTia) {
        dealerLiveData.setValue(lorlaTia);
    }

    private final void handleMaintenanceFailure(Failure failure) {
        maintenanceFailureLiveData.setValue(failure);
    }

    private final void handleMaintenanceSuccess(GetMainTenanceResponse getMainTenanceResponse) {
        // Cleared before publishing, so an observer reading isRefreshRequested during this update
        // already sees false.
        refreshRequested = false;
        maintenanceLiveData.setValue(getMainTenanceResponse);
    }

    public final MutableLiveData<Failure> getDealerFailure() {
        return dealerFailureLiveData;
    }

    public final MutableLiveData<LorlaTia> getDealer() {
        return dealerLiveData;
    }

    /**
     * Starts the dealer load with no parameters; the result arrives later through
     * DealerResultCallback.
     */
    public final void loadDealer() {
        final class DealerResultCallback extends Lambda implements Function1 {
            DealerResultCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onResult((Either) o);
                return Unit.INSTANCE;
            }

            public final void onResult(Either<? extends Failure, ? extends LorlaTia> result) {
                Intrinsics.checkNotNullParameter(result, "it");
                // A Failure goes to DealerFailureHandler and a LorlaTia to DealerInfoHandler; a
                // failure result, for example, fills getDealer's failure counterpart and leaves
                // getDealer unchanged.
                result.fold(new DealerFailureHandler(MaintainanceScheduleViewmodel.this),
                        new DealerInfoHandler(MaintainanceScheduleViewmodel.this));
            }
        }
        dealerUseCase.execute(new DealerResultCallback(), new UseCase.None());
    }

    public final void loadMaintenance(String str) {
        // A null vin throws here, before any field or use case state changes.
        Intrinsics.checkNotNullParameter(str, "vin");
        vin = str;
        // The VIN and the refresh flag are set on the use case before execute, so this run uses
        // them; with refreshRequested true it is told to force a refresh.
        maintenanceScheduleUseCase.setVin(str);
        maintenanceScheduleUseCase.setForceRefresh(refreshRequested);
        final class MaintenanceResultCallback extends Lambda implements Function1 {
            MaintenanceResultCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onResult((Either) o);
                return Unit.INSTANCE;
            }

            public final void onResult(Either<? extends Failure, GetMainTenanceResponse> result) {
                Intrinsics.checkNotNullParameter(result, "it");
                // A Failure goes to maintenanceFailureLiveData; a response goes to
                // maintenanceLiveData and also resets refreshRequested.
                result.fold(new MaintenanceFailureHandler(MaintainanceScheduleViewmodel.this),
                        new MaintenanceSuccessHandler(MaintainanceScheduleViewmodel.this));
            }
        }
        maintenanceScheduleUseCase.execute(new MaintenanceResultCallback(), new UseCase.None());
    }

    public final MutableLiveData<Failure> getMaintenanceFailure() {
        return maintenanceFailureLiveData;
    }

    public final MutableLiveData<GetMainTenanceResponse> getMaintenanceResponse() {
        return maintenanceLiveData;
    }

    public final boolean isRefreshRequested() {
        return refreshRequested;
    }

    /**
     * For example, setRefreshRequested(true) and then loadMaintenance(vin): a success leaves the
     * flag false, but a failure leaves it true, so the next load still forces a refresh.
     */
    public final void setRefreshRequested(boolean z) {
        refreshRequested = z;
    }
}
