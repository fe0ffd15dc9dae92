/*
 * Opens a trip's timeline from the trips tab against a local backend and checks the pages over the
 * map, the map markers, the request to the directions service and the route drawn from its reply.
 * Every test but the last reaches the timeline through the trips tab helpers. Other tests step
 * between the month's trips with the arrow buttons, drag the panel up and back out, keep the
 * chosen map type in preferences and run with the backend stopped. They also count down a refresh
 * for a trip still under way and check coordinates under a locale that writes decimal commas.
 */
package com.android.consumerapp.trips;

import static com.android.consumerapp.Session.requests;
import static com.android.consumerapp.Session.texts;
import static com.android.consumerapp.Session.waitUntil;
import static com.android.consumerapp.trips.TripsTabTest.openTimeline;
import static com.android.consumerapp.trips.TripsTabTest.openTripsTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.consumerapp.Session;
import com.android.consumerapp.trips.model.TripParams;
import com.android.consumerapp.trips.view.TripActivityFragment;
import com.android.consumerapp.trips.view.TripTimelineActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.cache.PrefsStore;
import backend.LocalBackend;

/**
 * A trip's timeline, opened from the history list: its events as pages over the map, their
 * markers, the route the directions service gives through them, the other trips of the month
 * and the map type.
 */
@RunWith(RobolectricTestRunner.class)
public class TripTimelineTest {

    /**
     * The path under which the local backend records directions requests; requests are picked out
     * by it.
     */
    private static final String DIRECTIONS = "maps/api/directions/json";
    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    @Test
    public void theTimelineShowsTheTripsEventsWithMarkersAndItsRoute() {
        TripTimelineActivity timeline = openTimeline(openTripsTab(backend), 2, 0);
        GoogleMap map = map(timeline);
        // The route is drawn only after the directions reply, so the checks first wait for a
        // polyline.
        waitUntil(() -> !map.getPolylines().isEmpty());

        List<String> shown = texts(timeline.findViewById(R.id.bottom_sheet));
        // The first two texts are the trip title, then duration, distance and alert count; only
        // those two are pinned to a position.
        assertEquals(List.of("Trip 2 - Blue 2020 Toyota Camry ", "23 min | 12 mi | 1 alert"), shown.subList(0, 2));
        assertTrue(shown.toString(), shown.containsAll(List.of("Start", "12 Mulberry Street, Chatham, IL, 62629",
                "Speed", "82.0mph", "1 Main Street, Springfield, IL, 62701")));

        // start, the move on the way, the speed alert and the stop, joined by the route from the
        // first to the last through the others
        List<LatLng> stops = List.of(new LatLng(39.6759, -89.7045), new LatLng(39.72, -89.65),
                new LatLng(39.75, -89.62), new LatLng(39.7817, -89.6501));
        List<LatLng> marked = new ArrayList<>();
        // Markers must come in event order and are compared exactly with the stop coordinates.
        for (Marker marker : map.getMarkers()) {
            marked.add(marker.getPosition());
        }
        assertEquals(stops, marked);
        LocalBackend.RecordedRequest asked = requests(backend, "GET", DIRECTIONS).get(0);
        // Coordinates go out with six decimals: the first event is the origin, the last is the
        // destination and the two between are via: waypoints joined by |.
        assertEquals(List.of("39.675900,-89.704500"), asked.query.get("origin"));
        assertEquals(List.of("39.781700,-89.650100"), asked.query.get("destination"));
        assertEquals(List.of("via:39.720000,-89.650000|via:39.750000,-89.620000"), asked.query.get("waypoints"));
        List<LatLng> route = map.getPolylines().get(0).getPoints();
        // The route has one point per stop, compared within 1e-5 rather than exactly because the
        // points come back through the directions reply.
        assertEquals(4, route.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(stops.get(i).latitude, route.get(i).latitude, 1e-5);
            assertEquals(stops.get(i).longitude, route.get(i).longitude, 1e-5);
        }
    }

    @Test
    public void theArrowsMoveToTheOtherTripsOfTheMonthAndItsRouteIsDrawnInstead() {
        TripTimelineActivity timeline = openTimeline(openTripsTab(backend), 2, 0);
        GoogleMap map = map(timeline);
        waitUntil(() -> !map.getPolylines().isEmpty());
        // On trip 2 the previous arrow is off; next leads to trip 1, after which next is off and
        // previous is on.
        assertFalse(timeline.findViewById(R.id.iv_previous).isEnabled());

        timeline.findViewById(R.id.iv_next).performClick();
        // The second directions request belongs to trip 1, and its route has three points,
        // matching its three markers.
        waitUntil(() -> requests(backend, "GET", DIRECTIONS).size() == 2 && map.getPolylines().size() == 1
                && map.getPolylines().get(0).getPoints().size() == 3);
        assertEquals(List.of("Trip 1 - Blue 2020 Toyota Camry ", "15 min | 6.5 mi"),
                texts(timeline.findViewById(R.id.bottom_sheet)).subList(0, 2));
        assertEquals(3, map.getMarkers().size());
        // Trip 1's route starts at 39.7817,-89.6501, the same point where trip 2 stopped in the
        // first test.
        assertEquals(List.of("39.781700,-89.650100"), requests(backend, "GET", DIRECTIONS).get(1).query.get("origin"));
        assertFalse(timeline.findViewById(R.id.iv_next).isEnabled());
        assertTrue(timeline.findViewById(R.id.iv_previous).isEnabled());

        timeline.findViewById(R.id.iv_previous).performClick();
        // The return to trip 2 is waited for on the header text, since the page changes only after
        // the arrow's click.
        waitUntil(() -> texts(timeline.findViewById(R.id.bottom_sheet)).contains("Trip 2 - Blue 2020 Toyota Camry "));
        assertEquals("Trip 2 - Blue 2020 Toyota Camry ", texts(timeline.findViewById(R.id.bottom_sheet)).get(0));
    }

    @Test
    public void theTripsPanelIsDraggedUpOverTheMapAndBackLowersItBeforeLeaving() {
        TripTimelineActivity timeline = openTimeline(openTripsTab(backend), 2, 0);
        // The sheet's parent is the sliding panel, which starts anchored.
        SlidingUpPanelLayout panel = (SlidingUpPanelLayout) timeline.findViewById(R.id.bottom_sheet).getParent();
        assertEquals(SlidingUpPanelLayout.PanelState.ANCHORED, panel.getPanelState());

        View header = timeline.findViewById(R.id.bottom_sheet_header);
        int[] at = new int[2];
        header.getLocationInWindow(at);
        // The drag starts at the middle of the header in window coordinates.
        float y = at[1] + header.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 20, y, 0));
        // Ten moves of 40 pixels, 20 ms apart, take the finger 400 pixels up; idling the main
        // looper after each lets the panel handle one move before the next.
        for (int i = 1; i <= 10; i++) {
            panel.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, 20, y - i * 40, 0));
            ShadowLooper.idleMainLooper();
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, 20, y - 400, 0));
        waitUntil(() -> panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED, 40);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());

        // Back first lowers an expanded panel to anchored, a second back lowers it to collapsed,
        // and only the third back finishes the screen.
        timeline.onBackPressed();
        // drawn always returns true; it sits in the condition so that each poll draws a frame and
        // moves the settling panel.
        waitUntil(() -> drawn(timeline) && panel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED, 40);
        assertEquals(SlidingUpPanelLayout.PanelState.ANCHORED, panel.getPanelState());
        timeline.onBackPressed();
        waitUntil(() -> drawn(timeline) && panel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED, 40);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertFalse(timeline.isFinishing());
        timeline.onBackPressed();
        assertTrue(timeline.isFinishing());
    }

    @Test
    public void theChosenMapTypeIsShownAndKeptForTheNextTimeline() {
        TripTimelineActivity timeline = openTimeline(openTripsTab(backend), 2, 0);
        GoogleMap map = map(timeline);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());

        // Choosing satellite sets the hybrid map type and stores it under map_type, read back here
        // with 1 as the default.
        Shadows.shadowOf(timeline).clickMenuItem(R.id.action_satellite);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, PrefsStore.Companion.getInt("map_type", 1, timeline));

        timeline.finish();
        // Reopened with the same intent, the new timeline must read the stored type back.
        TripTimelineActivity again = Session.open(TripTimelineActivity.class, timeline.getIntent());
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map(again).getMapType());
    }

    @Test
    public void withoutTheDirectionsServiceTheMarkersStillShowWithoutARoute() {
        TripTimelineActivity[] timeline = new TripTimelineActivity[1];
        com.android.consumerapp.trips.view.TripActivityFragment tab = openTripsTab(backend);
        // The trip list is loaded while the backend still runs, and the backend is stopped before
        // the timeline opens, so the directions request cannot be answered.
        TripsTabTest.history(tab, 2);
        backend.stop();
        timeline[0] = openTimeline(tab, 2, 1);
        GoogleMap map = map(timeline[0]);
        // A condition that never holds lets pending work run up to the limit of 40 before the
        // checks.
        waitUntil(() -> false, 40);

        assertEquals(3, map.getMarkers().size());
        // The three markers come from the events already loaded, while the route would need the
        // directions reply.
        assertTrue(map.getPolylines().isEmpty());
        assertEquals("Trip 1 - Blue 2020 Toyota Camry ", texts(timeline[0].findViewById(R.id.bottom_sheet)).get(0));
    }

    @Test
    public void aMovingTripOfTheRunningMonthCountsDownAndThenReloadsItsEvents() {
        // a third trip under way: started, moving again after a halt, not stopped yet
        backend.put("events", event("trip-3-start", "TRIP_START", "2024-05-01T11:50:00.000+0000"));
        backend.put("events", event("trip-3-move", "MOVE_START", "2024-05-01T11:58:00.000+0000"));
        TripActivityFragment tab = openTripsTab(backend);
        TripTimelineActivity timeline = openTimeline(tab, 3, 0);
        Session.pause(tab.requireActivity());
        int loads = requests(backend, "GET", "assets/asset-1/events").size();

        TextView counter = timeline.findViewById(R.id.tv_auto_refresh);
        waitUntil(() -> "5".contentEquals(counter.getText()), 300);
        assertEquals("5", counter.getText().toString());
        // Exactly one more event load follows the countdown.
        waitUntil(() -> requests(backend, "GET", "assets/asset-1/events").size() > loads, 300);
        assertEquals(loads + 1, requests(backend, "GET", "assets/asset-1/events").size());
    }

    @Test
    public void aTripCrossingAGeofenceOnAPhoneWritingDecimalCommasShowsAndAsksItsRoute() {
        // a geofence left on the way: its event carries no speed
        JsonObject exit = event("trip-2-exit", "GEO_EXIT", "2024-05-01T11:26:00.000+0000");
        // Speed is set to JSON null, and the timeline must still ask for the route.
        exit.add("speed", JsonNull.INSTANCE);
        exit.add("eventData", JsonParser.parseString("{\"geofenceId\": \"geofence-1\"}"));
        backend.put("events", exit);
        Locale locale = Locale.getDefault();
        // The default locale is JVM-wide, so it is restored in finally. Under it a number
        // formatted with the default locale would read 39,675900, while the request must still use
        // 39.675900.
        Locale.setDefault(Locale.GERMANY);
        try {
            openTimeline(openTripsTab(backend), 2, 0);
            waitUntil(() -> !requests(backend, "GET", DIRECTIONS).isEmpty());

            LocalBackend.RecordedRequest asked = requests(backend, "GET", DIRECTIONS).get(0);
            assertEquals(List.of("39.675900,-89.704500"), asked.query.get("origin"));
            // The exit event at 11:26 falls between the other events in time, so its point
            // 39.78,-89.65 becomes the middle waypoint.
            assertEquals(List.of("via:39.720000,-89.650000|via:39.780000,-89.650000|via:39.750000,-89.620000"),
                    asked.query.get("waypoints"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static JsonObject event(String id, String type, String date) {
        // Each event built here has speed "30" as a string, the same odometer and the location
        // 39.78,-89.65; id, type and date are set per call.
        JsonObject event = JsonParser.parseString("{\"accountId\": \"account-1\", \"assetId\": \"asset-1\", \"speed\": \"30\","
                + " \"odometer\": 41020.0, \"location\": {\"lat\": 39.78, \"lng\": -89.65}}").getAsJsonObject();
        event.addProperty("id", id);
        event.addProperty("type", type);
        event.addProperty("date", date);
        return event;
    }

    @Test
    public void aTimelineOfTripsNoLongerKeptClosesAtOnce() {
        Session.signIn(backend);
        Intent intent = new Intent(Session.context(), TripTimelineActivity.class);
        // A trip param for a period that is no longer kept, and a timeline opened with no trip
        // param at all, both finish as soon as they open.
        intent.putExtra("current_trip_param", new TripParams("asset-1", "2020-01-01T00:00:00.000+0000",
                "2020-01-31T23:59:59.999+0000", null));
        assertTrue(Session.open(TripTimelineActivity.class, intent).isFinishing());
        assertTrue(Session.open(TripTimelineActivity.class, new Intent(Session.context(), TripTimelineActivity.class))
                .isFinishing());
    }

    /** Draws a frame of the screen, which moves a panel that is settling, as the display does. */
    private static boolean drawn(TripTimelineActivity timeline) {
        View screen = timeline.getWindow().getDecorView();
        // Draws onto a bitmap the size of the window, so the drawing code runs as it would on a
        // display.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** The map of the screen, as its map fragment hands it over. */
    private static GoogleMap map(TripTimelineActivity timeline) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) timeline.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitUntil(() -> map[0] != null);
        return map[0];
    }
}
