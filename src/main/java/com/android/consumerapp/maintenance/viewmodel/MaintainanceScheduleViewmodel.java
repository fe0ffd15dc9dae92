package com.android.consumerapp.maintenance.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.maintenance.model.GetMainTenanceResponse;
import com.android.consumerapp.lorlatia.model.LorlaTia;

import j5.Failure;

import kh.y_2;

import app.either.Either;

import app.interactor.GetDealerProfileUseCase;
import app.interactor.GetMaintenanceScheduleUseCase;

import app.auth.token.UseCase;

import u5.BaseViewModel;

import wh.l_2;

import xh.p_2;
import xh.q_2;

/**
 * MaintainanceScheduleViewmodel loads the maintenance schedule and the dealer through use cases and exposes
 * the results as LiveData for the Maintenance Schedule Activity
 */
public final class MaintainanceScheduleViewmodel extends BaseViewModel {
    /**
     * Dealer and maintenance each have a success LiveData and a failure LiveData, and observers
     * need to watch both.
     */
    private final MutableLiveData<LorlaTia> dealerLiveData;
    private final MutableLiveData<Failure> dealerFailureLiveData;
    private final MutableLiveData<GetMainTenanceResponse> maintenanceLiveData;
    private final MutableLiveData<Failure> maintenanceFailureLiveData;
    /**
     * The last VIN passed to loadMaintenance.
     */
    private String vin;
    /**
     * Sent as the force-refresh flag on every maintenance load, and cleared only when a load
     * succeeds.
     */
    private boolean refreshRequested;
    private final GetMaintenanceScheduleUseCase maintenanceScheduleUseCase;
    private final GetDealerProfileUseCase dealerUseCase;

    public MaintainanceScheduleViewmodel(GetMaintenanceScheduleUseCase getMaintenanceScheduleUseCase, GetDealerProfileUseCase getDealerUseCaseX) {
        p_2.i(getMaintenanceScheduleUseCase, "getMaintenanceScheduleUseCase");
        p_2.i(getDealerUseCaseX, "getDealerUseCaseX");
        this.maintenanceScheduleUseCase = getMaintenanceScheduleUseCase;
        this.dealerUseCase = getDealerUseCaseX;
        dealerLiveData = new MutableLiveData<>();
        maintenanceLiveData = new MutableLiveData<>();
        maintenanceFailureLiveData = new MutableLiveData<>();
        dealerFailureLiveData = new MutableLiveData<>();
    }

    /**
     * These static entry points let the separate handler classes reach the private handle methods.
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
        dealerFailureLiveData.o(failure);
    }

    private final void handleDealerInfoSuccess(LorlaTia lorlaTia) {
        dealerLiveData.o(lorlaTia);
    }

    private final void handleMaintenanceFailure(Failure failure) {
        maintenanceFailureLiveData.o(failure);
    }

    private final void handleMaintenanceSuccess(GetMainTenanceResponse getMainTenanceResponse) {
        // Cleared only on success, so after a failure the next loadMaintenance still forces a
        // refresh.
        refreshRequested = false;
        maintenanceLiveData.o(getMainTenanceResponse);
    }

    public final MutableLiveData<Failure> getDealerFailure() {
        return dealerFailureLiveData;
    }

    public final MutableLiveData<LorlaTia> getDealer() {
        return dealerLiveData;
    }

    public final void loadDealer() {
        final class DealerResultCallback extends q_2 implements l_2 {
            DealerResultCallback() {
                super(1);
            }

            @Override
            public Object T(Object o) {
                onResult((Either) o);
                return y_2.a;
            }

            public final void onResult(Either<? extends Failure, ? extends LorlaTia> result) {
                p_2.i(result, "it");
                // Each outcome updates only its own LiveData, so after a failure the dealer
                // LiveData keeps its last value, and the reverse holds too.
                result.fold(new DealerFailureHandler(MaintainanceScheduleViewmodel.this),
                        new DealerInfoHandler(MaintainanceScheduleViewmodel.this));
            }
        }
        // The use case takes no parameters, so it is passed UseCase.None.
        dealerUseCase.execute(new DealerResultCallback(), new UseCase.None());
    }

    public final void loadMaintenance(String str) {
        p_2.i(str, "vin");
        vin = str;
        // The VIN and refresh flag are set on the use case before execute, because execute
        // receives only UseCase.None.
        maintenanceScheduleUseCase.setVin(str);
        maintenanceScheduleUseCase.setForceRefresh(refreshRequested);
        final class MaintenanceResultCallback extends q_2 implements l_2 {
            MaintenanceResultCallback() {
                super(1);
            }

            @Override
            public Object T(Object o) {
                onResult((Either) o);
                return y_2.a;
            }

            public final void onResult(Either<? extends Failure, GetMainTenanceResponse> result) {
                p_2.i(result, "it");
                // Each outcome updates only its own LiveData, so the other LiveData keeps its last
                // value.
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

    public final void setRefreshRequested(boolean z) {
        refreshRequested = z;
    }
}
