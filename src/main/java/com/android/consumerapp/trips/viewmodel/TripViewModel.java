/*
 * Holds the trip screen's selection state (vehicle, ISO date range, selected day, dashboard
 * metrics) and delegates loading to TripEventsLoader, whose activity and failure LiveData it
 * exposes. Callers set vehicleId, startDate and endDate before loadTrips, which builds TripParams
 * from them. loadTrips also keeps those params as todayTripParams when endDate is the start of
 * today. refreshTrips resets the loader and re-reads its LiveData.
 */
package com.android.consumerapp.trips.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.trips.model.ActivityData;
import com.android.consumerapp.trips.model.DashboardMetrics;
import com.android.consumerapp.trips.model.TripParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.android.consumerapp.core.base.BaseViewModel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.jvm.internal.Intrinsics;

import app.trips.TripEventsLoader;

import app.util.DateUtils;

public final class TripViewModel extends BaseViewModel {
    private final TripEventsLoader tripEventsLoader;
    private String startDate = "";

    private String endDate = "";
    private TripParams currentTripParams;

    private TripParams todayTripParams;
    private DashboardMetrics dashboardMetrics;
    private String vehicleId = "";
    /**
     * Both LiveData references come from the loader and are re-read after refreshTrips, so callers
     * should fetch them again through the getters after a refresh.
     */
    private MutableLiveData<ActivityData> activityLiveData;

    private MutableLiveData<Failure> failureLiveData;

    private Date selectedDate;

    public TripViewModel(final TripEventsLoader tripRepo) {
        super();
        this.tripEventsLoader = tripRepo;
        activityLiveData = tripRepo.getActivityLiveData();
        failureLiveData = tripRepo.getFailureLiveData();
        // Holds the moment of construction until setSelectedDate replaces it.
        selectedDate = new Date();
    }

    public final MutableLiveData<ActivityData> getActivityLiveData() {
        return activityLiveData;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final TripParams getCurrentTripParams() {
        return currentTripParams;
    }

    public final DashboardMetrics getDashboardMetrics() {
        return dashboardMetrics;
    }

    public final Date getSelectedDate() {
        return selectedDate;
    }

    public final TripParams getTodayTripParams() {
        return todayTripParams;
    }

    public final MutableLiveData<Failure> getFailureLiveData() {
        return failureLiveData;
    }

    public final void refreshTrips() {
        tripEventsLoader.reset();
        failureLiveData = tripEventsLoader.getFailureLiveData();
        activityLiveData = tripEventsLoader.getActivityLiveData();
    }

    public final void setStartDate(String s) {
        startDate = s;
    }

    public final void setDashboardMetrics(DashboardMetrics dashboardMetrics) {
        this.dashboardMetrics = dashboardMetrics;
    }

    public final String getVehicleId() {
        return vehicleId;
    }

    public final void setVehicleId(String s) {
        vehicleId = s;
    }

    public final void setSelectedDate(Date date) {
        selectedDate = date;
    }

    public final void setEndDate(String s) {
        endDate = s;
    }

    public final void loadTrips(
            final String token,
            final ArrayList<String> filteredEventsList) {

        // Built from the current field values, so changes made after this call do not affect these
        // params.
        currentTripParams = new TripParams(vehicleId, startDate, endDate, null);
        // Remember the parameters separately when the range ends today.
        final Date startOfDayDate = DateUtils.startOfDay(Calendar.getInstance().getTime());
        final String startOfDayIsoDate = DateUtils.formatMillisIso(startOfDayDate.getTime());
        // Example: if endDate equals the ISO form of today's start of day, todayTripParams becomes
        // the same object as currentTripParams. Any other endDate sets todayTripParams to null.
        if (Intrinsics.areEqual(endDate, startOfDayIsoDate)){
            todayTripParams = currentTripParams;
        } else{
            todayTripParams = null;
        }
        // The token and filter list pass straight through, and results arrive through the loader's
        // LiveData rather than as a return value.
        tripEventsLoader.loadTrips(vehicleId, startDate, endDate, token, filteredEventsList);
    }
}
