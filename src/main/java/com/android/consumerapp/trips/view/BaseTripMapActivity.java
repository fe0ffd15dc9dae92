/*
 * Draws the selected trip's timeline events as markers on a Google Map and its route as a
 * polyline. onMapReady stores and styles the map, then drawTripMarkers clears it, places a marker
 * per event, fits the camera and requests directions, observing the reply through LiveData. When
 * directions arrive, drawTripRoute draws the route and widens the camera to include it. Maps
 * filled while placing markers (event id to coordinate string, event id to marker, point to event)
 * let a timeline selection find, highlight and zoom to its marker. Trips and the injected managers
 * are read once the map is ready.
 */
package com.android.consumerapp.trips.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsManager;
import app.databinding.IconBinding;
import app.databinding.ImageBinding;
import app.databinding.SlidingPanelBinding;
import app.places.TimelineAdapter;
import app.trips.AlertCodeMapper;
import app.trips.DashboardSummary;
import app.trips.TripDirectionManager;
import app.util.IntentUtils;
import app.util.ViewUtils;

import com.android.consumerapp.core.base.BaseConsumerActivity;
import com.android.consumerapp.core.model.Location;
import com.android.consumerapp.trips.helper.EncodedPolyline;
import com.android.consumerapp.trips.model.Event;
import com.android.consumerapp.trips.model.TimeLineEvent;
import com.android.consumerapp.trips.model.Trip;
import com.android.consumerapp.trips.model.TripDirectionModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.spireon.kahu.R;

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;

/**
 * Subclasses supply the sliding panel binding; the map SDK calls onMapReady and the timeline
 * fragment calls the selection, drag and touch callbacks below.
 */
public abstract class BaseTripMapActivity extends BaseConsumerActivity implements com.google.android.gms.maps.OnMapReadyCallback, TimelineFragment.HostActivityListener, TimelineAdapter.DirectionsCallback, TimelineFragment.InteractionHandler {
    /**
     * Overview polyline of each trip's route, keyed by trip id; written by drawTripRoute while
     * holding this map's lock.
     */
    private final HashMap<String, EncodedPolyline> polylineCache = new HashMap<>();

    /**
     * Event id to the marker drawn for it; emptied on each redraw, read by focusEvent to find a
     * selection and by drawTripRoute to widen the route bounds.
     */
    private final HashMap<String, com.google.android.gms.maps.model.Marker> eventMarkers = new HashMap<>();

    /**
     * Event id to the "lat,lng" text of where its marker was actually placed, after any shift off
     * a shared spot; drawTripMarkers checks its values for collisions and parseEventLatLng reads
     * positions back. Replaced in onCreate and emptied on each redraw.
     */
    private ConcurrentHashMap<String, String> eventCoordinates = new ConcurrentHashMap<>();

    /**
     * Placed point to its timeline event; selectMarker looks events up with a LatLng parsed back
     * from eventCoordinates, which matches because LatLng compares by coordinate values.
     */
    private final HashMap<LatLng, TimeLineEvent> eventLatLngs = new HashMap<>();

    private List<Trip> trips;

    /**
     * Index into trips of the trip being drawn; onMapReady draws this one.
     */
    private int selectedTripIndex;

    /**
     * Route line of the current trip, removed before markers are redrawn.
     */
    private com.google.android.gms.maps.model.Polyline routePolyline;

    private com.google.android.gms.maps.GoogleMap googleMap;

    private TimeLineEvent selectedEvent;

    private com.google.android.gms.maps.model.Marker selectedMarker;

    /**
     * Cleared when a sheet drag starts and on touch up; onTouchDown only resets the sheet while it
     * is false.
     */
    private boolean cameraLocked;

    /**
     * Set only after onMapReady has drawn the first markers, so animated camera moves are skipped
     * until then while fitCameraToBounds still moves the camera.
     */
    private boolean mapReady;

    /**
     * Map width and the following height, in pixels, set by resizeMapView and zero until it runs;
     * fitCameraToBounds passes both to the camera update and derives its padding from the height.
     */
    private int mapWidth;

    private int mapHeight;

    /**
     * True between the first drag start and its drag end, so repeated drag-start callbacks reset
     * the camera lock only once.
     */
    private boolean userDragging;

    /**
     * Public so TripMapInjector can assign it; drawTripMarkers observes its directions LiveData
     * and asks it for directions.
     */
    public TripDirectionManager tripDirectionManager;

    /**
     * The one observer currently attached to the directions LiveData, kept so the next redraw can
     * remove it.
     */
    private Observer<TripDirectionModel> tripDirectionObserver;

    /**
     * Injected by TripMapInjector; both icon builders ask it for the drawable of each event.
     */
    public DashboardSummary tripUiManager;

    /**
     * Built in onCreate and passed to tripUiManager when choosing event icons.
     */
    private AlertCodeMapper alertsUiManager;

    /**
     * Height for the map view in pixels, minus two thirds of the panel header dimension. With a
     * 1920 px screen, a 168 px action bar, a 72 px status bar and a 90 px header (counted as 60):
     * anchored gives 960 - 168 - 60 = 732, any other panel state gives 1920 - 72 - 168 - 60 =
     * 1620.
     */
    private int calculateMapHeight() {
        int mHeaderHeight = (int) (getResources().getDimension(R.dimen.trip_timeline_spliding_pane_header_height) / 1.5);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // An anchored panel covers half the screen, so only the top half counts and the status bar
        // is not subtracted.
        if (getSlidingPanel().slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)
            return displayMetrics.heightPixels / 2 - ViewUtils.INSTANCE.getActionBarHeight(this) - mHeaderHeight;
        return displayMetrics.heightPixels - ViewUtils.INSTANCE.getStatusBarHeight(this) - ViewUtils.INSTANCE.getActionBarHeight(this) - mHeaderHeight;
    }

    /**
     * Highlights and zooms to the marker of the given event, using the position stored when the
     * marker was placed. Does nothing without an id or a map, and reselecting the marker already
     * selected does nothing.
     */
    private final void focusEvent(Event event) {
        if ((event != null ? event.getId() : null) == null)
            return;
        if (this.googleMap == null)
            return;
        LatLng latLng = parseEventLatLng(event);
        com.google.android.gms.maps.model.Marker selected = this.eventMarkers.get(event.getId());
        if (this.selectedMarker == null) {
            selectMarker(latLng, selected);
        } else if (selected != this.selectedMarker) {
            selectMarker(latLng, selected);
        }
    }

    /**
     * Adds point to points even when no marker results, then records the event in eventLatLngs,
     * eventCoordinates and eventMarkers and extends the bounds only when it wraps an Event. The
     * half-and-half anchor centres the icon on the point.
     */
    private final void addEventMarker(double latitude, double longitude, ArrayList<LatLng> points, LatLngBounds.Builder boundsBuilder, TimeLineEvent event) {
        LatLng point = new LatLng(latitude, longitude);
        points.add(point);
        com.google.android.gms.maps.model.Marker marker = null;
        MarkerOptions markerOptions = new MarkerOptions().position(point).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(createAlertIcon(event)));
        markerOptions.anchor(0.5F, 0.5F);
        com.google.android.gms.maps.GoogleMap googleMapWrapper = this.googleMap;
        if (googleMapWrapper != null)
            marker = googleMapWrapper.addMarker(markerOptions);
        if (event != null) {
            Event event1 = event.getEvent();
            if (event1 != null) {
                this.eventLatLngs.put(point, event);
                String str = event1.getId();
                ConcurrentHashMap<String, String> map = this.eventCoordinates;
                StringBuilder stringBuilder = new StringBuilder();
                // Text form of the placed point, for example 37.5 and -122.25 give "37.5,-122.25",
                // the same form drawTripMarkers builds for its collision check.
                stringBuilder.append(latitude);
                stringBuilder.append(",");
                stringBuilder.append(longitude);
                String str1 = stringBuilder.toString();
                map.put(str, str1);
                if (marker != null)
                    this.eventMarkers.put(event1.getId(), marker);
                boundsBuilder.include(point);
            }
        }
    }

    /**
     * Draws the first route's overview polyline for the given trip and caches it. Returns at once
     * when the response is null or has no routes. The bounds cover every current marker and every
     * decoded point, and the camera animates to them, which animateCameraToBounds skips before the
     * map is ready. The line is 15 px wide in the polyline_color resource.
     */
    private final void drawTripRoute(String tripId, TripDirectionModel directionsResponse) {
        List<TripDirectionModel.Route> routes;
        boolean bool = true;
        if (directionsResponse == null || (routes = directionsResponse.getRoutes()) == null || routes.isEmpty()) {
            bool = false;
        }
        if (!bool)
            return;
        // Logged only for responses with at least one route.
        AnalyticsManager.Companion.getInstance().trackEvent("TRIP_DIRECTIONS_SUCCESS");
        HashMap<String, EncodedPolyline> hashMap = this.polylineCache;
        synchronized (hashMap) {
            TripDirectionModel.Route route;
            List<LatLng> list = null;
            List<TripDirectionModel.Route> routes1 = directionsResponse.getRoutes();
            if (routes1 != null) {
                route = routes1.get(0);
            } else {
                route = null;
            }
            EncodedPolyline overviewPolyline;
            if (route != null) {
                overviewPolyline = route.getOverviewPolyline();
            } else {
                overviewPolyline = null;
            }
            if (overviewPolyline != null) {
                this.polylineCache.put(tripId, overviewPolyline);
                list = overviewPolyline.decodePoints();
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (com.google.android.gms.maps.model.Marker marker : this.eventMarkers.values())
                    builder.include(marker.getPosition());
                if (list != null)
                    for (LatLng point : list)
                        builder.include(point);
                LatLngBounds bounds = builder.build();
                animateCameraToBounds(bounds);
            }
            // Runs only when a polyline was decoded; with no map the field is set to null.
            if (list != null) {
                this.routePolyline = googleMap != null ? googleMap.addPolyline(new PolylineOptions().addAll(list).width(15.0F).color(ContextCompat.getColor(getApplicationContext(), R.color.polyline_color))) : null;
            }
        }
    }

    /**
     * Moves the camera at once using the sized form of newLatLngBounds, which does not need the
     * map view laid out yet. Padding is 12 percent of the map height, for example 1620 px gives
     * 194 px. Skipped while the activity is finishing.
     */
    private final void fitCameraToBounds(LatLngBounds bounds) {
        if (bounds == null || isFinishing())
            return;
        int padding = (int) (this.mapHeight * 0.12D);
        if (this.googleMap != null)
            this.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, this.mapWidth, this.mapHeight, padding));
    }

    /**
     * Animates to bounds with a fixed 20 px padding, only once onMapReady has finished and the
     * activity is not finishing.
     */
    private final void animateCameraToBounds(LatLngBounds bounds) {
        if (bounds == null || isFinishing())
            return;
        if (this.mapReady)
            if (this.googleMap != null)
                this.googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, 20));
    }

    /**
     * Gives marker the selected icon, then puts the normal alert icon back on the previously
     * selected marker. selectMarker calls it before updating selectedMarker and selectedEvent, so
     * those fields still name the old selection here. State and argument exceptions are printed
     * and swallowed.
     */
    private final void setMarkerIconSafely(com.google.android.gms.maps.model.Marker marker, TimeLineEvent timeLineEvent) {
        try {
            marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(createSelectedEventIcon(timeLineEvent)));
            if (this.selectedMarker != null && this.selectedEvent != null) {
                com.google.android.gms.maps.model.Marker mapMarker = this.selectedMarker;
                TimeLineEvent timeLineEvent1 = this.selectedEvent;
                setMarkerIcon(mapMarker, timeLineEvent1);
            }
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
        }
    }

    /**
     * Restores the normal alert icon; only IllegalStateException is caught here.
     */
    private final void setMarkerIcon(com.google.android.gms.maps.model.Marker marker, TimeLineEvent timeLineEvent) {
        try {
            marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(createAlertIcon(timeLineEvent)));
        } catch (IllegalStateException illegalStateException) {
            illegalStateException.printStackTrace();
        }
    }

    /**
     * Needs both a point and a marker. Looks up the event by point, swaps icons, records the new
     * selection, then zooms the camera to the map's maximum zoom level on the point. The camera
     * idle listener is replaced by a no-op.
     */
    private final void selectMarker(LatLng latLng, com.google.android.gms.maps.model.Marker marker) {
        if (latLng != null)
            if (marker != null) {
                TimeLineEvent timeLineEvent = this.eventLatLngs.get(latLng);
                setMarkerIconSafely(marker, timeLineEvent);
                this.selectedMarker = marker;
                this.selectedEvent = timeLineEvent;
                if (this.googleMap != null) {
                    com.google.android.gms.maps.GoogleMap googleMapWrapper1 = this.googleMap;
                    float f = 15.0F;
                    if (googleMapWrapper1 != null)
                        f = googleMapWrapper1.getMaxZoomLevel();
                    this.googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, f));
                }
                com.google.android.gms.maps.GoogleMap googleMapWrapper = this.googleMap;
                if (googleMapWrapper != null)
                    googleMapWrapper.setOnCameraIdleListener(BaseTripMapActivity::emptyMapCallback);
            }
    }

    /**
     * No-op camera idle listener installed by selectMarker.
     */
    private static final void emptyMapCallback() {}

    /**
     * Reads back the position stored for the event's id in eventCoordinates; returns null when
     * nothing non-empty is stored. The id has to be non-null because ConcurrentHashMap rejects
     * null keys, which focusEvent checks first. For example "37.5,-122.25" gives LatLng(37.5,
     * -122.25).
     */
    private final LatLng parseEventLatLng(Event event) {
        String value = this.eventCoordinates.get(event.getId());
        boolean bool = TextUtils.isEmpty(value);
        if (!bool) {
            String[] array = null;
            if (value != null) {
                List<String> tokens = new Regex(",").split(value, 0);
                if (tokens != null) {
                    List<String> list;
                    // Trailing empty tokens are dropped.
                    if (!tokens.isEmpty()) {
                        // Walks back to the last non-empty token and keeps everything up to it, so
                        // "1,2," splitting into "1", "2" and "" keeps the first two; all-empty
                        // input gives an empty list.
                        ListIterator<String> listIterator = tokens.listIterator(tokens.size());
                        while (true) {
                            if (!listIterator.hasPrevious()) {
                                list = CollectionsKt.emptyList();
                                break;
                            }
                            if (listIterator.previous().length() != 0) {
                                list = CollectionsKt.take(tokens, listIterator.nextIndex() + 1);
                                break;
                            }
                        }
                    } else {
                        list = CollectionsKt.emptyList();
                    }
                    if (list != null) {
                        array = list.toArray(new String[0]);
                    }
                }
            }
            String str4;
            if (array != null) {
                str4 = array[0];
            } else {
                str4 = null;
            }
            if (str4 == null)
                str4 = "0.0";
            double lat = Double.parseDouble(str4);
            String str3;
            if (array != null) {
                str3 = array[1];
            } else {
                str3 = null;
            }
            if (str3 == null)
                str3 = "0.0";
            double lng = Double.parseDouble(str3);
            return new LatLng(lat, lng);
        }
        return null;
    }

    /**
     * Renders the normal alert marker layout to a bitmap for the event's icon. The drawable comes
     * from tripUiManager and alertsUiManager; -1, or a null event, leaves the layout's own image.
     * The view has no parent, so it is measured with unspecified size specs, laid out at its
     * measured size and drawn into an ARGB_8888 bitmap of that size.
     */
    private final Bitmap createAlertIcon(TimeLineEvent timeLineEvent) {
        int iconDrawable;
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        ImageBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_alert_marker, null, false);
        AppCompatImageView imageView = binding.icon;
        if (timeLineEvent != null) {
            DashboardSummary tripUiManager = getTripUiManager();
            AlertCodeMapper alertCodeMapper = this.alertsUiManager;
            iconDrawable = tripUiManager.getEventIcon(timeLineEvent, alertCodeMapper);
        } else {
            iconDrawable = -1;
        }
        if (iconDrawable != -1)
            imageView.setImageResource(iconDrawable);
        View view = binding.getRoot();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap clusterBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(clusterBitmap));
        return clusterBitmap;
    }

    /**
     * Same rendering as createAlertIcon but with the selected event marker layout, used for the
     * highlighted marker.
     */
    private final Bitmap createSelectedEventIcon(TimeLineEvent timeLineEvent) {
        int iconDrawable;
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        IconBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_selected_event_marker, null, false);
        AppCompatImageView imageView = binding.imageIcon;
        if (timeLineEvent != null) {
            DashboardSummary tripUiManager = getTripUiManager();
            AlertCodeMapper alertCodeMapper = this.alertsUiManager;
            iconDrawable = tripUiManager.getEventIcon(timeLineEvent, alertCodeMapper);
        } else {
            iconDrawable = -1;
        }
        if (iconDrawable != -1)
            imageView.setImageResource(iconDrawable);
        View view = binding.getRoot();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap clusterBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(clusterBitmap));
        return clusterBitmap;
    }

    /**
     * Entry point the directions observer calls with the trip id captured when it was created.
     */
    public static final void onTripDirectionsLoaded(BaseTripMapActivity activity, String tripId, TripDirectionModel directionsResponse) {
        activity.drawTripRoute(tripId, directionsResponse);
    }

    /**
     * Supplied by subclasses; its panel state decides the map height and whether selecting an
     * event anchors the panel.
     */
    public abstract SlidingPanelBinding getSlidingPanel();

    public final DashboardSummary getTripUiManager() {
        return this.tripUiManager;
    }

    protected final List<Trip> getTrips() {
        return this.trips;
    }

    /**
     * Current map type, or 1 (GoogleMap.MAP_TYPE_NORMAL) when there is no map yet.
     */
    public final int getMapType() {
        com.google.android.gms.maps.GoogleMap googleMapWrapper = this.googleMap;
        Integer currentType = googleMapWrapper != null ? Integer.valueOf(googleMapWrapper.getMapType()) : null;
        int mapType = 1;
        if (currentType != null) {
            com.google.android.gms.maps.GoogleMap googleMapWrapper1 = this.googleMap;
            if (googleMapWrapper1 != null)
                mapType = googleMapWrapper1.getMapType();
        }
        return mapType;
    }

    public boolean isCameraLocked() {
        return this.cameraLocked;
    }

    protected final int getSelectedTripIndex() {
        return this.selectedTripIndex;
    }

    /**
     * Redraws the trip at selectedIndex: clears the map, which also drops the route line, empties
     * the marker and coordinate maps, places one marker per timeline event, fits the camera to the
     * recorded points, then requests directions. Returns without changes when trips is null or
     * empty, the index is past its end, or there is no map; a trip with no timeline returns after
     * clearing.
     */
    protected final void drawTripMarkers(int selectedIndex) {
        List<Trip> list = this.trips;
        if (list == null || list.size() <= 0 || list.size() <= selectedIndex)
            return;
        if (this.googleMap == null)
            return;
        if (this.googleMap != null)
            this.googleMap.clear();
        this.eventMarkers.clear();
        if (this.routePolyline != null) {
            com.google.android.gms.maps.model.Polyline mapPolyline = this.routePolyline;
            mapPolyline.remove();
        }
        ArrayList<LatLng> points = new ArrayList<>();
        List<Trip> list2 = this.trips;
        Trip trip1 = list2 != null ? list2.get(selectedIndex) : null;
        if (trip1 == null || trip1.getTimeLine() == null)
            return;
        ArrayList<TimeLineEvent> timeLineEvents = trip1.getTimeLine().getTimeLineEvents();
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // Emptied per redraw so collisions are checked only among this trip's events.
        this.eventCoordinates.clear();
        for (TimeLineEvent timeLineEvent : timeLineEvents) {
            Double d1;
            Double d2;
            Location location;
            Event event = timeLineEvent.getEvent();
            if (event != null && (location = event.getLocation()) != null) {
                d1 = location.getLat();
            } else {
                d1 = null;
            }
            Location location1;
            Event event1 = timeLineEvent.getEvent();
            if (event1 != null && (location1 = event1.getLocation()) != null) {
                d2 = location1.getLng();
            } else {
                d2 = null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(d1);
            stringBuilder.append(",");
            stringBuilder.append(d2);
            String eventCoordinate = stringBuilder.toString();
            // Another event already uses these coordinates.
            if (this.eventCoordinates.containsValue(eventCoordinate)) {
                IntentUtils intentUtils = IntentUtils.INSTANCE;
                ConcurrentHashMap<String, String> concurrentHashMap = this.eventCoordinates;
                double d4 = d1 != null ? d1.doubleValue() : 0.0D;
                double d5 = d2 != null ? d2.doubleValue() : 0.0D;
                // Given every placed coordinate and the clashing point, returns latitude and
                // longitude as text; the event gets a marker only when both are non-empty. A
                // missing coordinate is passed as 0.0.
                String[] eventLocation = intentUtils.findFreeMarkerLocation(concurrentHashMap, d4, d5);
                if (!TextUtils.isEmpty(eventLocation[0]) && !TextUtils.isEmpty(eventLocation[1])) {
                    String latitude = String.valueOf(eventLocation[0]);
                    double d7 = Double.parseDouble(latitude);
                    String longitude = String.valueOf(eventLocation[1]);
                    double d6 = Double.parseDouble(longitude);
                    addEventMarker(d7, d6, points, boundsBuilder, timeLineEvent);
                }
                continue;
            }
            // Events without a location are placed at 0.0, 0.0.
            double d2MarkerLat = 0.0D;
            if (d1 != null) {
                d2MarkerLat = d1.doubleValue();
            }
            double d2MarkerLng = 0.0D;
            if (d2 != null)
                d2MarkerLng = d2.doubleValue();
            addEventMarker(d2MarkerLat, d2MarkerLng, points, boundsBuilder, timeLineEvent);
        }
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included,
        // which happens if no event wrapped an Event.
        LatLngBounds bounds = boundsBuilder.build();
        fitCameraToBounds(bounds);
        if (!trip1.getTimeLine().getTimeLineEvents().isEmpty()) {
            // Captured for the observer so the route is cached under the trip drawn now.
            final Trip tripForDirections = trip1;
            TripDirectionManager tripDirectionManager = getTripDirectionManager();
            // Each call replaces the previous observer, bound to this activity's lifecycle. Null
            // results and the value already held before this call are ignored.
            final TripDirectionModel previousDirections = tripDirectionManager.getTripDirectionLiveData().getValue();
            if (this.tripDirectionObserver != null)
                tripDirectionManager.getTripDirectionLiveData().removeObserver(this.tripDirectionObserver);
            this.tripDirectionObserver = new Observer<TripDirectionModel>() {
                @Override
                public final void onChanged(TripDirectionModel it) {
                    if (it != null && it != previousDirections)
                        BaseTripMapActivity.onTripDirectionsLoaded(BaseTripMapActivity.this, tripForDirections.getId(), it);
                }
            };
            tripDirectionManager.getTripDirectionLiveData().observe(this, this.tripDirectionObserver);
            // Requested after the observer is attached, with the trip's raw event list, so the
            // reply reaches the new observer.
            getTripDirectionManager().requestTripDirections(trip1.getRawEventList());
        }
    }

    /**
     * Sizes the map view to calculateMapHeight by the full screen width and keeps both values for
     * fitCameraToBounds. Does nothing when the layout has no map view.
     */
    protected final void resizeMapView() {
        View mapView = findViewById(R.id.map);
        if (mapView != null) {
            ViewGroup.LayoutParams layoutParams = mapView.getLayoutParams();
            this.mapHeight = calculateMapHeight();
            this.mapWidth = getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = this.mapHeight;
            layoutParams.width = this.mapWidth;
            mapView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Changes the map type and saves it under "map_type", the key onMapReady restores from. No map
     * or an unchanged type returns early, so the preference is written only on a real change.
     */
    public final void setMapType(int type) {
        if (this.googleMap == null)
            return;
        com.google.android.gms.maps.GoogleMap googleMapWrapper = this.googleMap;
        if (googleMapWrapper != null && type == googleMapWrapper.getMapType())
            return;
        if (this.googleMap != null)
            this.googleMap.setMapType(type);
        getPreferences().putInt("map_type", type);
    }

    public final TripDirectionManager getTripDirectionManager() {
        return this.tripDirectionManager;
    }

    protected final void setSelectedTripIndex(int n) {
        this.selectedTripIndex = n;
    }

    /**
     * Empty hook for subclasses; onTouchDown calls it while the camera is not locked.
     */
    public void onBottomSheetReset(boolean triggerUserAction) {
    }

    protected final void setTrips(List<Trip> list) {
        this.trips = list;
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style));
        googleMap.setBuildingsEnabled(false);
        googleMap.setIndoorEnabled(false);
        googleMap.setOnMarkerClickListener(BaseTripMapActivity::consumeMarkerClick);
        int i = getPreferences().getIntOrDefault("map_type", 1);
        setMapType(i);
        drawTripMarkers(this.selectedTripIndex);
        this.mapReady = true;
    }

    @Override
    public void onEventSelected(Event event) {
        if (getSlidingPanel().slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)
            getSlidingPanel().slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        focusEvent(event);
    }

    @Override
    public void onSheetDragStart() {
        if (!this.userDragging) {
            this.cameraLocked = false;
            this.userDragging = true;
        }
    }

    @Override
    public void onSheetDragEnd() {
        if (this.userDragging)
            this.userDragging = false;
    }

    @Override
    public void onTouchDown() {
        if (!isCameraLocked()) {
            this.userDragging = false;
            onBottomSheetReset(!isCameraLocked());
        }
    }

    @Override
    public void onTouchUp() {
        boolean locked = this.cameraLocked;
        if (locked) {
            this.cameraLocked = !locked;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.eventCoordinates = new ConcurrentHashMap<>();
        AlertCodeMapper alertCodeMapper = AlertCodeMapper.Companion.getInstance();
        this.alertsUiManager = alertCodeMapper.init(this);
    }

    // Every marker click is reported as handled.
    private static final boolean consumeMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        // Returning true stops the map's default marker behaviour of centring the camera and
        // opening an info window.
        return true;
    }
}
