/*
 * Loads the alert list and the geofence list for one asset id through two use cases and publishes
 * each outcome on single-shot live events for the screen to observe. setQuery stores the id and
 * pushes it into both use cases; each load method copies it in again, starts the request and
 * passes a callback that folds the Either result into a failure or success handler. Success
 * handlers track an analytics event and set alertsLiveData or geofencesLiveData. Failure handlers
 * log the error body as JSON and post to the failureLiveData that both requests share. cancelAll
 * stops both use cases.
 */
package com.android.consumerapp.alerts.viewmodel;

import app.analytics.AnalyticsManager;
import app.auth.token.UseCase;
import app.either.Either;
import app.interactor.GetAlertsCollectionUseCase;
import app.interactor.GetGeofencesCollectionUseCase;
import app.util.ErrorFactory;
import app.util.SingleLiveEvent;

import com.android.consumerapp.core.base.BaseViewModel;

import com.android.consumerapp.alerts.model.AlertScreenApiFailure;
import com.android.consumerapp.alerts.model.AlertsCollection;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.geofence.model.GeofencesCollection;
import com.google.gson.Gson;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class AlertViewModel extends BaseViewModel {
    public static final AlertViewModelCompanion Companion;
    /**
     * Fixed at 8 in the static block; loadAlerts takes its limit as an argument instead of reading
     * this.
     */
    public static final int PAGE_LIMIT;
    private final GetAlertsCollectionUseCase alertsUseCase;
    private SingleLiveEvent<GeofencesCollection> geofencesLiveData;
    /**
     * Only setAlertsLiveData replaces this; observers of the old instance stop hearing about
     * alerts after a swap.
     */
    private SingleLiveEvent<AlertsCollection> alertsLiveData;
    /**
     * Shared by both requests; the integer in each AlertScreenApiFailure tells them apart, 1 for
     * alerts and 2 for geofences.
     */
    private SingleLiveEvent<com.android.consumerapp.alerts.model.AlertScreenApiFailure> failureLiveData;
    private final ErrorFactory networkUtil;
    /**
     * Starts empty and never holds null, because setQuery maps null to the empty string.
     */
    private String query;
    private final GetGeofencesCollectionUseCase geofencesUseCase;

    public AlertViewModel(GetAlertsCollectionUseCase alertsUseCase, GetGeofencesCollectionUseCase geofencesUseCase, ErrorFactory networkUtil) {
        super();
        this.alertsUseCase = alertsUseCase;
        this.geofencesUseCase = geofencesUseCase;
        this.networkUtil = networkUtil;
        this.geofencesLiveData = new SingleLiveEvent<>();
        this.alertsLiveData = new SingleLiveEvent<>();
        this.failureLiveData = new SingleLiveEvent<>();
        this.query = "";
    }

    /**
     * These static bridges let the handler classes in this package reach the private handlers,
     * each delegating to the given instance.
     */
    public static final void forwardAlertFailure(
            AlertViewModel viewModel, Failure failure) {
        viewModel.handleAlertFailure(failure);
    }

    public static final void forwardAlertResponse(
            AlertViewModel viewModel, AlertsCollection alertsCollection) {
        viewModel.handleAlertResponse(alertsCollection);
    }

    public static final void forwardFenceFailure(
            AlertViewModel viewModel, Failure failure) {
        viewModel.handleFenceFailure(failure);
    }

    public static final void forwardFenceResponse(
            AlertViewModel viewModel, GeofencesCollection geofencesCollection) {
        viewModel.handleGeoFenceResponse(geofencesCollection);
    }

    private final void handleAlertFailure(Failure failure) {
        HashMap<String, Object> errorMap = new HashMap<>();
        // The error body is serialized to a single JSON string, so analytics receives one flat
        // value under errorBody.
        String errorBody = new Gson().toJson(ErrorFactory.toErrorBody(failure));
        errorMap.put("errorBody", errorBody);
        AnalyticsManager.Companion.getInstance().logErrorWithMap("GET_ALERTS_LIST_FAILURE", errorMap);
        // Tagged 1, so an observer can tell an alerts failure from a geofence one on the shared
        // channel.
        this.failureLiveData.setValue(new AlertScreenApiFailure(1, failure));
    }

    private final void handleAlertResponse(AlertsCollection alertsCollection) {
        AnalyticsManager.Companion.getInstance().trackEvent("GET_ALERTS_LIST_SUCCESS");
        this.alertsLiveData.setValue(alertsCollection);
    }

    private final void handleFenceFailure(Failure failure) {
        HashMap<String, Object> errorMap = new HashMap<>();
        String errorBody = new Gson().toJson(ErrorFactory.toErrorBody(failure));
        errorMap.put("errorBody", errorBody);
        AnalyticsManager.Companion.getInstance().logErrorWithMap("GET_GEOFENCES_MAP_FAIL", errorMap);
        // Same path as the alert failure, but tagged 2 to mark the geofence request.
        this.failureLiveData.setValue(new AlertScreenApiFailure(2, failure));
    }

    private final void handleGeoFenceResponse(GeofencesCollection geofencesCollection) {
        AnalyticsManager.Companion.getInstance().trackEvent("GET_GEOFENCES_MAP_SUCCESS");
        this.geofencesLiveData.setValue(geofencesCollection);
    }

    /**
     * Stops both use cases together; call it when the screen no longer wants either result.
     */
    public final void cancelAll() {
        this.alertsUseCase.cancel();
        this.geofencesUseCase.cancel();
    }

    public final SingleLiveEvent<AlertsCollection> getAlertsLiveData() {
        return this.alertsLiveData;
    }

    /**
     * Observers do not move to the new object; callers must observe the instance passed here.
     */
    public final void setAlertsLiveData(SingleLiveEvent<AlertsCollection> alertsLiveData) {
        this.alertsLiveData = alertsLiveData;
    }

    public final SingleLiveEvent<GeofencesCollection> getGeofencesLiveData() {
        return this.geofencesLiveData;
    }

    public final SingleLiveEvent<AlertScreenApiFailure> getFailureLiveData() {
        return this.failureLiveData;
    }

    /**
     * Load alerts.
     */
    public final void loadAlerts(int offset, int limit) {
        // The current query is copied in before every request. offset and limit pass through
        // unchecked.
        this.alertsUseCase.setAssetId(this.query);
        this.alertsUseCase.setOffset(offset);
        this.alertsUseCase.setLimit(limit);
        // Routes the use case result to the failure or response handler.
        final class AlertsRequestAction extends Lambda implements Function1 {
            AlertsRequestAction() {
                super(1);
            }

            @Override
            public Object invoke(Object result) {
                handleResult((Either) result);
                return Unit.INSTANCE;
            }

            public final void handleResult(Either<? extends Failure, AlertsCollection> result) {
                // The failure handler is passed first and the response handler second; each casts
                // its argument, so swapping them would throw ClassCastException.
                result.fold(new AlertFailureHandler(AlertViewModel.this), new AlertResponseHandler(AlertViewModel.this));
            }
        }
        // Each execute call gets a fresh action whose handlers are bound to this view model.
        this.alertsUseCase.execute(new AlertsRequestAction(), new UseCase.DefaultErrorHandler());
    }

    /**
     * Load Geofence list.
     */
    public final void loadGeofences() {
        // Unlike loadAlerts, no offset or limit is set; only the asset id is refreshed before
        // executing.
        this.geofencesUseCase.setAssetId(this.query);
        // Routes the use case result to the failure or response handler.
        final class GeofencesRequestAction extends Lambda implements Function1 {
            GeofencesRequestAction() {
                super(1);
            }

            @Override
            public Object invoke(Object result) {
                handleResult((Either) result);
                return Unit.INSTANCE;
            }

            public final void handleResult(Either<? extends Failure, GeofencesCollection> result) {
                // Failure goes first and the collection second, the same order as the alerts fold.
                result.fold(new FenceFailureHandler(AlertViewModel.this), new FenceResponseHandler(AlertViewModel.this));
            }
        }
        this.geofencesUseCase.execute(new GeofencesRequestAction(), new UseCase.DefaultErrorHandler());
    }

    /**
     * Set Query to get data.
     */
    public final void setQuery(String query) {
        // Null becomes the same empty string the constructor starts with, so the use cases never
        // get a null asset id.
        if (query == null) {
            query = "";
        }
        this.query = query;
        // Pushed into both use cases right away, though each load method sets it again before
        // executing.
        this.geofencesUseCase.setAssetId(this.query);
        this.alertsUseCase.setAssetId(this.query);
    }

    static {
        // The null marker only selects the public constructor, which delegates to the private one.
        Companion = new AlertViewModelCompanion(null);
        PAGE_LIMIT = 8;
    }

    public static final class AlertViewModelCompanion {
        private AlertViewModelCompanion() {
        }

        public AlertViewModelCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
