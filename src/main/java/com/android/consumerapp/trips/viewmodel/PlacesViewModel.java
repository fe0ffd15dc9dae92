/*
 * Collects one asset's move-stop and trip-stop events page by page, from DateUtils' start of last
 * week to the end of today. It then groups them by city into a PlacesData, which is published both
 * to a shared cache and to LiveData. loadPlaces resets pageOffset and events and sends the first
 * request. Each successful page lands in handleAutoPaginationEventSuccess, which either requests
 * the next page or calls buildPlacesData. Because pageOffset and events are shared across these
 * callbacks, each loadPlaces call restarts the sequence.
 */
package com.android.consumerapp.trips.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.core.model.Address;
import com.android.consumerapp.trips.model.Event;
import com.android.consumerapp.trips.model.EventsCollection;
import com.android.consumerapp.trips.model.places.Place;
import com.android.consumerapp.trips.model.places.PlacesData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import app.analytics.AnalyticsManager;

import com.android.consumerapp.core.base.BaseViewModel;

import app.config.AppConfig;

import com.android.consumerapp.core.exception.Failure;

import app.either.Either;

import app.auth.token.UseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.cache.PrefsStore;

import app.trips.PlacesCache;

import app.interactor.GetEventsCollectionUseCase;

import app.util.DateUtils;

public final class PlacesViewModel extends BaseViewModel {

  private final PlacesCache placesCache;
  private final PrefsStore preferences;
  private final GetEventsCollectionUseCase eventCollectionUseCase;
  private MutableLiveData<PlacesData> placesDataLiveData = new MutableLiveData<>();
  /**
   * Offset of the most recent page request: loadPlaces sets it to 0, and each follow-up page adds
   * the use case's default limit.
   */
  private long pageOffset;
  private Calendar calendar;
  /**
   * The constructor overwrites this from preferences with a default of true, so a missing key
   * means opted in.
   */
  private boolean placesOptedIn = true;
  private String startDate;
  private String endDate;
  private String assetId = "";
  /**
   * Accumulates events across pages and is cleared at the start of each load and when a total is
   * rejected.
   */
  private ArrayList<Event> events= new ArrayList<>();
  public PlacesViewModel(
          final PlacesCache placesCache,
          final PrefsStore preferences,
          final GetEventsCollectionUseCase eventCollectionUseCase) {
    super();
    this.placesCache = placesCache;
    this.preferences = preferences;
    this.eventCollectionUseCase = eventCollectionUseCase;
    placesOptedIn = preferences.getBooleanOrDefault("places_opted", true);
  }

  // Lets the callback references reach the handlers from outside this class.
  public static final void accessHandleAutoPaginationEventSuccess(final PlacesViewModel model, final EventsCollection eventsCollection) {
    model.handleAutoPaginationEventSuccess(eventsCollection);
  }

  public static final void accessHandleFailure(final PlacesViewModel model, final Failure failure) {
    model.handleFailure(failure);
  }

  private ArrayList<String> buildEventTypes() {
    final ArrayList<String> eventTypes = new ArrayList<>();
    eventTypes.add(Event.EventTypes.EVENT_TYPE_MOVE_STOP.toString());
    eventTypes.add(Event.EventTypes.EVENT_TYPE_TRIP_STOP.toString());
    return eventTypes;
  }

  /**
   * Runs once per page. Example: with a default limit of 50 and a total of 120, the pages at
   * offsets 0, 50 and 100 bring events to 50, 100 and then 120. At 120, size is no longer below
   * the total, so buildPlacesData runs.
   */
  private void handleAutoPaginationEventSuccess(EventsCollection eventsCollection) {
    // When the reported total exceeds the value from getRequestTimeoutMillis, the collected events
    // are dropped and their count is logged. An empty PlacesData is still built and published.
    if(eventsCollection.getTotal() > AppConfig.INSTANCE.getRequestTimeoutMillis()){
      final HashMap<String, Object> map = new HashMap<>();
      map.put("numberOfExcessEvents", "" + events.size());
      AnalyticsManager.Companion.getInstance().logErrorWithMap("GET_PLACES_FAIL_EXCESS_EVENTS", map);
      events.clear();
      buildPlacesData();
      return;
    }
    events.addAll(eventsCollection.getContent());
    // Keep requesting pages until every event has been collected.
    if(events.size() < eventsCollection.getTotal() && eventsCollection.getContent() != null &&
            !eventsCollection.getContent().isEmpty() && eventsCollection.getTotal() != 0) {
      // The condition also stops on an empty page or a zero total, so an empty page ends the loop
      // even if the total has not been reached.
      final long currentOffset = pageOffset;
      final long nextOffset = currentOffset + eventCollectionUseCase.getDefaultLimit();
      pageOffset = nextOffset;
      // No other query field is set here, so follow-up requests rely on what loadPlaces set on the
      // same use case.
      eventCollectionUseCase.setPageOffset(nextOffset);
      eventCollectionUseCase.execute(
              new Function1<Either<? extends Failure, ? extends EventsCollection>, Unit>() {

                public final void handleResult(final Either<? extends Failure, ? extends EventsCollection> it) {
                  // The pagination wrappers call back into this method, which closes the loop.
                  it.fold(new PaginationFailureFunction(PlacesViewModel.this), new PaginationSuccessFunction(PlacesViewModel.this));
                }

                @Override
                public Unit invoke(Either<? extends Failure, ? extends EventsCollection> p1) {
                  handleResult(p1);
                  return Unit.INSTANCE;
                }
              },
              new UseCase.DefaultErrorHandler());
    } else {
      buildPlacesData();
    }
  }

  /**
   * Skips an event when it has no address or when placesCache returns no city for it. For each
   * kept event, addEventPlace returns that city's place list, which is stored back under the city
   * key, so repeated cities update one entry.
   */
  private void buildPlacesData() {
    final PlacesData placesData = new PlacesData();
    for (final Event event : events) {
      final Address address = event.getLocation().getAddress();
      if (address != null) {
        final String city = placesCache.formatAddress(address);
        if (city != null) {
          final ArrayList<Place> cityPlaces = placesCache.addEventPlace(city, placesData, event);
          placesData.getPlacesByCities().put(city, cityPlaces);
        }
      }
    }
    // The cache is written before trackPlacesListSuccess runs because that method reads its count
    // from the cache.
    PlacesCache.Companion.setPlacesData(placesData);
    placesDataLiveData.setValue(placesData);
    trackPlacesListSuccess();
  }

  private void trackPlacesListSuccess() {

    final HashMap<String, Object> map = new HashMap<>();
    final PlacesData placesData = PlacesCache.Companion.getPlacesData();
    final HashMap<String, ArrayList<Place>> placesByCities = placesData != null ? placesData.getPlacesByCities() : null;
    map.put("cityPlaceListCount", placesByCities != null ? placesByCities.size() : 0);
    AnalyticsManager.Companion.getInstance().trackEventWithMap("PLACES_LIST_SUCCESS", map);
  }

  /**
   * The local startDate and endDate shadow the fields and are formatted as ISO strings.
   */
  public final void loadPlaces() {
    final Date weekStartDate = DateUtils.INSTANCE.getStartOfLastWeek(new Date());
    final String startDate = DateUtils.formatMillisIso(weekStartDate.getTime());
    final String endDate = DateUtils.formatMillisIso(DateUtils.endOfDay(new Date()).getTime());
    // Both resets are needed because the page handler appends to events and advances pageOffset
    // from its current value.
    pageOffset = 0L;

    events.clear();
    eventCollectionUseCase.setAssetId(assetId);
    eventCollectionUseCase.setQuery(assetId, startDate, endDate, buildEventTypes(), pageOffset);

    eventCollectionUseCase.execute(
            new Function1<Either<? extends Failure, ? extends EventsCollection>, Unit>() {

              public final void handleResult(final Either<? extends Failure, ? extends EventsCollection> it) {
                it.fold(new PlacesFailureFunction(PlacesViewModel.this), new PlacesEventsSuccessFunction(PlacesViewModel.this));
              }

              @Override
              public Unit invoke(Either<? extends Failure, ? extends EventsCollection> p1) {
                handleResult(p1);
                return Unit.INSTANCE;
              }
            },
            new UseCase.DefaultErrorHandler());
  }


  public final MutableLiveData<PlacesData> getPlacesLiveData() {
    return placesDataLiveData;
  }

  /**
   * Recomputes the same range as loadPlaces from the current clock and stores the ISO bounds in
   * the fields. It returns the display string from formatDateRange.
   */
  public final String getDateRangeLabel() {
    calendar = Calendar.getInstance();
    final Date today = calendar.getTime();
    final Date weekStartDate = DateUtils.INSTANCE.getStartOfLastWeek(today);
    final Date weekEndDate = DateUtils.endOfDay(today);

    startDate = DateUtils.formatMillisIso(weekStartDate.getTime());
    endDate = DateUtils.formatMillisIso(weekEndDate.getTime());

    return DateUtils.INSTANCE.formatDateRange(weekStartDate, weekEndDate);
  }

  public final boolean isPlacesOptedIn() {
    return placesOptedIn;
  }

  public final void setAssetId(String asset) {
    assetId = (asset == null) ? "" : asset;
  }

  /**
   * Updates the in-memory flag and persists it under the key the constructor reads. It then logs
   * an opt-in or opt-out analytics event.
   */
  public final void setPlacesOptedIn(final boolean optedIn) {
    placesOptedIn = optedIn;
    preferences.putBoolean("places_opted", optedIn);
    AnalyticsManager.Companion.getInstance().trackEvent(optedIn ? "PLACES_FEATURE_OPT_IN" : "PLACES_FEATURE_OPT_OUT");
  }
}
