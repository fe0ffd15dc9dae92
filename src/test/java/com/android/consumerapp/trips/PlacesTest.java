/*
 * Drives the places page of the trips tab against a LocalBackend that is started before each test
 * and stopped after it, reusing TripsTabTest's openTripsTab and child helpers. Each test works
 * through the UI the way a user would: it switches the opt-in toggle, clicks city rows and place
 * rows, and starts the requested activities with Session.follow. It then checks the screen texts
 * and the requests the backend recorded. Stop requests are told apart from the month's trip
 * requests by their type query, and geocode requests show which coordinates the visit screen
 * looked up. Map markers are read only after the asynchronous map callback has handed the map
 * over.
 */
package com.android.consumerapp.trips;

import static com.android.consumerapp.Session.requests;
import static com.android.consumerapp.Session.texts;
import static com.android.consumerapp.Session.waitUntil;
import static com.android.consumerapp.trips.TripsTabTest.child;
import static com.android.consumerapp.trips.TripsTabTest.openTripsTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.Session;
import com.android.consumerapp.trips.model.places.Place;
import com.android.consumerapp.trips.view.CityPlacesActivity;
import com.android.consumerapp.trips.view.DirectionsView;
import com.android.consumerapp.trips.view.PlacesMapFragment;
import com.android.consumerapp.trips.view.PlacesVisitActivity;
import com.android.consumerapp.trips.view.TripActivityFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Date;
import java.util.List;

import app.cache.PrefsStore;
import app.util.DateUtils;
import backend.LocalBackend;

/**
 * The places page of the trips tab: last week's stops grouped by city once the driver opts in, a
 * city's places over a map, and a place's visits under the business found at it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /**
     * The driver's asset events endpoint; both the month's trips and the places' stops are fetched
     * from it, so requests to it must be filtered by type.
     */
    private static final String EVENTS = "assets/asset-1/events";
    private static final String GEOCODE = "maps/api/geocode/json";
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
    public void optingInListsLastWeeksStopsByCityAndACityOpensItsPlaces() {
        // Clears the stored opt-in first, so the page starts with the toggle off and no stop
        // request may have been sent yet.
        PrefsStore.Companion.putBoolean("places_opted", false, Session.context());
        TripActivityFragment tab = openTripsTab(backend);
        View page = placesPage(tab);
        CompoundButton toggle = page.findViewById(R.id.toggle);
        assertFalse(toggle.isChecked());
        assertEquals(0, stops().size());

        // Clicking the toggle stores the opt-in and asks for the stops; cities then waits until
        // the list shows its two city rows.
        toggle.performClick();
        RecyclerView cities = cities(page);
        assertTrue(PrefsStore.Companion.getBoolean("places_opted", Session.context()));
        LocalBackend.RecordedRequest asked = stops().get(0);
        // The stops request must start at the start of last week, computed by DateUtils from the
        // same current date.
        assertEquals(List.of(DateUtils.formatMillisIso(DateUtils.INSTANCE.getStartOfLastWeek(new Date()).getTime())),
                asked.query.get("startDate"));
        assertEquals(List.of("Chatham, IL", "1 stop", "Springfield, IL", "1 stop"), texts(cities));

        // Clicking a city row starts CityPlacesActivity with the city's name in the "city" extra.
        cities.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = Shadows.shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(CityPlacesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Chatham, IL", opened.getStringExtra("city"));
    }

    @Test
    public void aCitysPlaceOpensItsVisitsUnderTheBusinessFoundThereAndBackNamesIt() {
        CityPlacesActivity city = openCity(0);
        // The address keeps double spaces between street, city, state and postal code, as the
        // screen joins them.
        assertEquals(List.of("Chatham, IL", "12 Mulberry Street  Chatham  IL  62629", "1 Visit"),
                texts(city.getWindow().getDecorView()));
        assertEquals(List.of(new LatLng(39.6759, -89.7045)), markers(city, R.id.places_city_map_snapshot));

        RecyclerView places = laidOut(city.findViewById(R.id.rv_places_city));
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Peeking leaves the started intent in place for Session.follow and keeps the request, so
        // the visit's result can be handed back to the city screen later.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(city).peekNextStartedActivityForResult();
        PlacesVisitActivity visit = (PlacesVisitActivity) Session.follow(city);
        waitUntil(() -> texts(visit.getWindow().getDecorView()).contains("1 visit"));

        // The visit screen reverse-geocodes the place's coordinates, sent as "lat,lng", to find
        // the business there.
        assertEquals(List.of("39.6759,-89.7045"), requests(backend, "GET", GEOCODE).get(0).query.get("latlng"));
        List<String> shown = texts(visit.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Mulberry Street Bakery",
                "Mulberry Street Bakery, 12 Mulberry Street, Chatham, IL 62629, USA", "1 visit")));
        assertEquals(List.of(new LatLng(39.6759, -89.7045)), markers(visit, R.id.places_visit_map));

        // Back ends the visit with RESULT_OK and puts the place, now named after the business, in
        // the placesResult extra.
        visit.onBackPressed();
        Intent result = Shadows.shadowOf(visit).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(visit).getResultCode());
        assertEquals("Mulberry Street Bakery", ((Place) result.getParcelableExtra("placesResult")).getBusinessName());
        // Handing that result to the city screen must rename the place row to the business name.
        Shadows.shadowOf(city).receiveResult(asked.intent, Activity.RESULT_OK, result);
        waitUntil(() -> texts(places).contains("Mulberry Street Bakery"));
        assertTrue(texts(places).toString(), texts(places).contains("Mulberry Street Bakery"));
    }

    @Test
    public void aPlaceWithNoBusinessFoundIsShownByItsCityAndAddress() {
        // Row 1 is the Springfield city, whose geocode answer names no business, so the visit
        // shows the city and no business name.
        CityPlacesActivity city = openCity(1);
        RecyclerView places = laidOut(city.findViewById(R.id.rv_places_city));
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlacesVisitActivity visit = (PlacesVisitActivity) Session.follow(city);
        waitUntil(() -> texts(visit.getWindow().getDecorView()).contains("1 visit"));

        assertEquals(List.of("39.7817,-89.6501"), requests(backend, "GET", GEOCODE).get(0).query.get("latlng"));
        List<String> shown = texts(visit.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Springfield, IL"));
        assertFalse(shown.toString(), shown.contains("Mulberry Street Bakery"));
        assertEquals(List.of(new LatLng(39.7817, -89.6501)), markers(visit, R.id.places_visit_map));
    }

    /**
     * Opens the trips tab, waits for the two city rows, clicks the given row and starts the
     * activity that the click requested.
     */
    private CityPlacesActivity openCity(int row) {
        TripActivityFragment tab = openTripsTab(backend);
        cities(placesPage(tab)).findViewHolderForAdapterPosition(row).itemView.performClick();
        return (CityPlacesActivity) Session.follow(tab.requireActivity());
    }

    /** The positions marked on the map snapshot in the given container. */
    private static List<LatLng> markers(androidx.fragment.app.FragmentActivity screen, int container) {
        // The map sits inside the container's PlacesMapFragment and is only handed over through
        // getMapAsync. The one-element array lets the callback pass it out, and the wait also
        // covers markers that are added after the map arrives.
        PlacesMapFragment snapshot = (PlacesMapFragment) screen.getSupportFragmentManager().findFragmentById(container);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) snapshot.getChildFragmentManager().findFragmentById(R.id.places_business_map))
                .getMapAsync(m -> map[0] = m);
        waitUntil(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        List<LatLng> marked = new java.util.ArrayList<>();
        map[0].getMarkers().forEach(m -> marked.add(m.getPosition()));
        return marked;
    }

    private static RecyclerView cities(View page) {
        RecyclerView cities = page.findViewById(R.id.recycler_view);
        // The fixture's stops fall in exactly two cities, so this count has to change if the
        // backend's stop events change.
        waitUntil(() -> cities.getAdapter().getItemCount() == 2);
        return laidOut(cities);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView creates view holders only once it has been measured and laid out; without
        // this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private List<LocalBackend.RecordedRequest> stops() {
        List<LocalBackend.RecordedRequest> found = new java.util.ArrayList<>();
        for (LocalBackend.RecordedRequest r : requests(backend, "GET", EVENTS)) {
            // Stop requests ask for exactly MOVE_STOP and TRIP_STOP, in that order; the month's
            // requests list nine types and are left out.
            if (r.query.get("type").equals(List.of("MOVE_STOP", "TRIP_STOP"))) {
                found.add(r);
            }
        }
        return found;
    }

    private static View placesPage(TripActivityFragment tab) {
        ((TabLayout) tab.requireView().findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The condition never holds, so this call only lets the tab switch settle for the given
        // limit before the DirectionsView child is looked up.
        waitUntil(() -> false, 10);
        return child(tab, DirectionsView.class).requireView();
    }
}
