/*
 * Requests a driving route through a trip's events and publishes the result. requestTripDirections
 * needs at least two events. Up to 21 intermediate events are sent directly as waypoints, while
 * longer trips are thinned to at most 21 time-bucketed waypoints on a new thread.
 * sendDirectionRequest sets the route on the use case and executes it. The result is then folded:
 * a failure is logged to analytics, and a success is set on tripDirectionLiveData for observers.
 */
package app.trips;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsManager;

import com.android.consumerapp.trips.model.Event;
import com.android.consumerapp.trips.model.LatLngModel;
import com.android.consumerapp.trips.model.LatLngQueryString;
import com.android.consumerapp.trips.model.TripDirectionModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import app.either.Either;

import com.android.consumerapp.core.exception.Failure;

import app.interactor.TripDirectionUseCase;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import androidx.collection.SparseArrayCompat;

import app.auth.token.UseCase;

import app.util.DateUtils;
import app.util.IntentUtils;
import app.util.ErrorFactory;

public final class TripDirectionManager {
    private static final String TAG = TripDirectionManager.class.getName();
    private final TripDirectionUseCase tripDirectionUseCase;
    private final MutableLiveData<TripDirectionModel> tripDirectionLiveData;

    public TripDirectionManager(TripDirectionUseCase tripDirectionUseCase) {
        this.tripDirectionUseCase = tripDirectionUseCase;
        this.tripDirectionLiveData = new MutableLiveData<>();
    }

    private static final void runDirectionsTask(TripDirectionManager manager, ArrayList<Event> events) {
        manager.requestDirections(events);
    }

    private void requestDirections(ArrayList<Event> events) {
        // The first and last events give the endpoints; every event between them is bucketed by
        // time.
        LatLng startPoint = events.get(0).getPosition();
        LatLng endPoint = events.get(events.size() - 1).getPosition();
        this.sendDirectionRequest(startPoint, endPoint, this.bucketEvents(events));
    }

    private void reportFailure(Failure failure) {
        AnalyticsManager analyticsManager = AnalyticsManager.Companion.getInstance();
        // The failure is serialised to JSON with Gson and logged as a single analytics error
        // property.
        String errorBody = (new Gson()).toJson(ErrorFactory.toErrorBody(failure));
        analyticsManager.logErrorWithProperty("TRIP_DIRECTIONS_FAILED", "errorBody", errorBody);
    }

    private void updateTripDirection(TripDirectionModel tripDirectionModel) {
        // LiveData.setValue must run on the main thread, so the use case's callback has to arrive
        // there, including for requests started from the background thread.
        tripDirectionLiveData.setValue(tripDirectionModel);
    }

    public final void loadDirectionsAsync(ArrayList<Event> events) {
        Thread tripDirectionThread = new Thread(() -> TripDirectionManager.runDirectionsTask(this, events));
        tripDirectionThread.start();
    }

    public final void requestTripDirections(ArrayList<Event> events) {
        int eventCount = events != null ? events.size() : 0;
        if (eventCount < 2) {
            return;
        }

        if (events != null) {
            // Too many waypoints: sample them by time on a background thread
            if (events.size() - 2 > 21) {
                this.loadDirectionsAsync(events);
            } else {
                LatLng startPoint = events.get(0).getPosition();
                Event lastEvent = events.get(events.size() - 1);
                this.sendDirectionRequest(startPoint, lastEvent.getPosition(), this.buildQueryStrings(events));
            }
        }

    }

    public final MutableLiveData<TripDirectionModel> getTripDirectionLiveData() {
        return this.tripDirectionLiveData;
    }

    public final ArrayList<LatLngQueryString> buildQueryStrings(ArrayList<Event> events) {
        ArrayList<LatLngQueryString> queryStringList = new ArrayList<>();
        // Two or fewer events have no intermediates, so an empty list is returned.
        if (events.size() < 3) {
            return queryStringList;
        }

        int lastIndex = events.size() - 1;
        // Skips index 0 and the last index; positions are not null-checked here, unlike in
        // bucketEvents.
        for (int j = 1; j < lastIndex; j++) {
            Event event = events.get(j);
            queryStringList.add(new LatLngQueryString(event.getPosition()));
        }

        return queryStringList;
    }

    // Spreads the intermediate events over 21 time buckets and keeps the first position that falls into each.
    public final Collection<LatLngQueryString> bucketEvents(ArrayList<Event> events) {
        SparseArrayCompat<LatLngQueryString> bucketedEvents = new SparseArrayCompat<>(21);
        int sourceSize = events.size();
        String sourceTime = events.get(0).getDate();
        String endTime = events.get(events.size() - 1).getDate();
        // Whole minutes between the first and last event dates, as computed by DateUtils, narrowed
        // to int.
        int totalTime = (int) DateUtils.minutesBetweenLong(sourceTime, endTime);
        if (StringsKt.equals("release", "debug", true)) {
            Log.d(TAG, " Total trip time in minute " + totalTime);
        }

        // Example: a 60-minute trip gives ceil(60/21) = 3-minute buckets. A trip under a minute
        // would give 0, hence the floor of 1, which also avoids dividing by zero below.
        int bucketInterval = (int) Math.ceil((double) totalTime / (double) 21);
        if (bucketInterval == 0) {
            bucketInterval = 1;
        }

        if (StringsKt.equals("release", "debug", true)) {
            Log.d(TAG, " Total trip bucket " + bucketInterval);
        }

        int i = 1;
        for (int j = sourceSize - 1; i < j; ++i) {
            Event currentEvent = events.get(i);

            String eventTime = currentEvent.getDate();
            int minutesDifference = (int) DateUtils.minutesBetweenLong(sourceTime, eventTime);

            // Example with 3-minute buckets: an event 10 minutes in lands in bucket ceil(10/3) =
            // 4, and an event at 0 minutes lands in bucket 0.
            int bucketIndex = (int) Math.ceil((double) minutesDifference / (double) bucketInterval);

            LatLng eventPosition = currentEvent.getPosition();
            // An index of 21 or more is dropped; for example, a 21-minute trip has 1-minute
            // buckets, so an event at minute 21 maps to 21. Only the first event with a position
            // in each bucket is kept, so at most 21 waypoints remain.
            if (bucketIndex < 21 && eventPosition != null && bucketedEvents.get(bucketIndex) == null) {
                if (StringsKt.equals("release", "debug", true)) {
                    Log.d(TAG, "Bucket Index:: " + bucketIndex + " , position::" + eventPosition + ", Event Name:: " + currentEvent.getType() + ", Time Difference::" + minutesDifference);
                }

                bucketedEvents.put(bucketIndex, new LatLngQueryString(eventPosition));
            }
        }

        return IntentUtils.INSTANCE.toList(bucketedEvents);
    }

    public final void sendDirectionRequest(LatLng startPoint, LatLng endPoint, Collection<? extends LatLngQueryString> positions) {
        // Without both endpoints no request is made, and the LiveData keeps its previous value.
        if (startPoint != null && endPoint != null) {
            // setRoute must come before execute, because execute receives only UseCase.None and
            // the route reaches the request through the use case's own state.
            tripDirectionUseCase.setRoute(new LatLngModel(startPoint), new LatLngModel(endPoint), positions);
            tripDirectionUseCase.execute(new Function1() {
                @Override
                public Object invoke(Object result) {
                    this.handleResult((Either) result);
                    return Unit.INSTANCE;
                }

                public final void handleResult(Either result) {
                    // The failure handler takes the Failure side of the result and the success
                    // handler takes the TripDirectionModel side.
                    result.fold(new TripDirectionFailureHandler(TripDirectionManager.this), new TripDirectionSuccessHandler(TripDirectionManager.this));
                }
            }, new UseCase.None());
        }

    }

    public static final void handleFailure(TripDirectionManager manager, Failure failure) {
        manager.reportFailure(failure);
    }

    public static final void handleSuccess(TripDirectionManager manager, TripDirectionModel model) {
        manager.updateTripDirection(model);
    }

    public static final TripDirectionManager.TripDirectionManagerCompanion Companion = new TripDirectionManager.TripDirectionManagerCompanion();

    public static final class TripDirectionManagerCompanion {
        private TripDirectionManagerCompanion() {
        }

    }
}
