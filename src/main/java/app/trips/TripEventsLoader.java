/*
 * Fetches a trip's events page by page through GetTripUseCase and gathers them into one list. When
 * collection ends, it publishes the ActivityData that TripMetricsCalculator computes for the date
 * range. loadTrips resets the shared offset and event list and issues the first request. Each
 * successful page re-enters handleAutoPaginationTripSuccess, which either requests the next page
 * or posts the result. Failures at any page go to failureLiveData instead, and the partial list is
 * not posted.
 */
package app.trips;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.trips.model.ActivityData;
import com.android.consumerapp.trips.model.Event;
import com.android.consumerapp.trips.model.EventsCollection;

import app.config.AppConfig;

import app.interactor.GetTripUseCase;

import app.auth.token.UseCase;

import app.analytics.AnalyticsManager;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;

public final class TripEventsLoader {
    private final TripMetricsCalculator tripsDataManager;
    private final GetTripUseCase getTripUseCase;

    /**
     * Advanced once per extra page request and passed to the use case as its timestamp; reset to 0
     * by loadTrips.
     */
    private long pageOffset;
    /**
     * Shared across all page callbacks of one load; loadTrips clears it before the first request.
     */
    private ArrayList<Event> events;
    private String startDate;
    private String endDate;
    private MutableLiveData<ActivityData> activityLiveData;
    private MutableLiveData<Failure> failureLiveData;

    public TripEventsLoader(final TripMetricsCalculator tripsDataManager, final GetTripUseCase getTripUseCase) {
        this.tripsDataManager = tripsDataManager;
        this.getTripUseCase = getTripUseCase;
        this.events = new ArrayList<>();
        this.startDate = "";
        this.endDate = "";
        this.activityLiveData = new MutableLiveData<>();
        this.failureLiveData = new MutableLiveData<>();
    }

    /**
     * If the reported total exceeds the limit from AppConfig, the count is logged to analytics and
     * the page is posted without gathering further. Otherwise the page's events are appended, and
     * another page is requested while fewer than the total have been gathered. For example, a
     * total of 250 delivered 100 at a time triggers two more requests, and posting happens after
     * the third page, when 250 is no longer below 250.
     */
    private void handleAutoPaginationTripSuccess(final EventsCollection page) {
        if (page.getTotal() > AppConfig.INSTANCE.getRequestTimeoutMillis()) {
            final HashMap<String, Object> extras = new HashMap<>();
            extras.put("numberOfExcessEvents", page.getTotal() + "");
            AnalyticsManager.Companion.getInstance().logErrorWithMap("GET_PLACES_FAIL_EXCESS_EVENTS", extras);
            this.events.clear();
            postActivity(page);
            return;
        }

        this.events.addAll(page.getContent());
        // Keep requesting pages until all events are collected or a page comes back empty
        if ((this.events.size() < page.getTotal()) && !(page.getContent() == null
                || page.getContent().isEmpty()) && page.getTotal() != 0) {
            this.pageOffset += this.getTripUseCase.getDefaultTimestamp();
            this.getTripUseCase.setTimestamp(pageOffset);
            this.getTripUseCase.execute(it -> {
                it.fold(failure -> {
                    handleTripFailure(failure);
                    return Unit.INSTANCE;
                }, eventsCollection -> {
                    handleAutoPaginationTripSuccess(eventsCollection);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }, new UseCase.DefaultErrorHandler());
            return;
        }

        // The final page object carries the full gathered list, not just its own content, into the
        // calculation.
        page.setContent(this.events);
        postActivity(page);
    }

    private void postActivity(final EventsCollection page) {
        this.activityLiveData.setValue(this.tripsDataManager.calculate(page, this.startDate, this.endDate));
    }

    private void handleTripFailure(final Failure failure) {
        this.failureLiveData.setValue(failure);
    }

    /**
     * Start and end dates are stored before the request so the final calculation uses them. An
     * empty asset id posts MissingAssetId and sends no request; the earlier clear still discards
     * previously gathered events.
     */
    public void loadTrips(final String assetId, final String startDate, final String endDate, final String token,
                          final ArrayList<String> filteredEventsList) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.pageOffset = 0;
        this.events.clear();

        if (assetId.length() == 0) {
            this.failureLiveData.setValue(Failure.MissingAssetId.INSTANCE);
            return;
        }

        this.getTripUseCase.setTimestamp(this.pageOffset);
        this.getTripUseCase.setQuery(assetId, filteredEventsList, startDate, endDate, token);
        this.getTripUseCase.execute(it -> {
            it.fold(failure -> {
                handleTripFailure(failure);
                return Unit.INSTANCE;
            }, eventsCollection -> {
                handleAutoPaginationTripSuccess(eventsCollection);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }, new UseCase.DefaultErrorHandler());
    }

    /**
     * Swaps in fresh LiveData objects instead of clearing the old ones, so observers of the
     * previous instances no longer receive updates. Callers must fetch the getters again after a
     * reset.
     */
    public void reset() {
        this.activityLiveData = new MutableLiveData<>();
        this.failureLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<ActivityData> getActivityLiveData() {
        return this.activityLiveData;
    }

    public MutableLiveData<Failure> getFailureLiveData() {
        return this.failureLiveData;
    }
}
