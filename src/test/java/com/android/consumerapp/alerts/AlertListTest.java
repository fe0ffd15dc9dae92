/*
 * Checks the alerts tab, the map screen of a single alert and the alerts card on the home screen
 * against the backend's sample events. Each test switches push alerts on or off through
 * Session.preferences before opening home. It then uses list() to wait until the tab's adapter
 * holds an expected number of rows. After that it reads the rows, the recorded event requests and
 * the started intents. tearDown resets AppConfig's history limit to 50 after every test.
 */
package com.android.consumerapp.alerts;

import static com.android.consumerapp.Session.preferences;
import static com.android.consumerapp.Session.requests;
import static com.android.consumerapp.Session.texts;
import static com.android.consumerapp.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.consumerapp.Session;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.alertSettings.view.AlertsSettingActivity;
import com.android.consumerapp.alerts.view.AlertLocationActivity;
import com.android.consumerapp.alerts.view.AlertLocationFragment;
import com.android.consumerapp.alerts.view.AlertsFragment;
import com.android.consumerapp.alerts.view.AlertsHomeFragment;
import com.android.consumerapp.home.view.HomeActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import app.config.AppConfig;
import backend.LocalBackend;

/** The alerts tab, an alert on the map, and the alerts card of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AlertListTest {

    /**
     * Every push alert type on, plus a speed limit of 70; the requested event types follow from
     * these.
     */
    private static final String[] ALL_ON = {"GeofenceAlert.pushNotification=true", "LowBatteryAlert.pushNotification=true",
            "SpeedAlert.pushNotification=true", "ServiceAlerts.pushNotification=true", "speed=70"};

    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
        // Every test runs as the signed-in sample driver.
        Session.signIn(backend);
    }

    @After
    public void tearDown() {
        AppConfig.INSTANCE.setMaxHistoryItems(50); // the config's default for the next test
        Session.stop(backend);
    }

    @Test
    public void alertsTabListsTheLastWeeksAlertsNewestFirstAndOpensOneOnTheMap() {
        preferences(backend, ALL_ON);
        HomeActivity home = Session.home(backend);
        home.findViewById(R.id.nav_item_alert).performClick();
        // The three sample alerts fit in the default page of 50, so no loading row follows them.
        RecyclerView list = list(home, 3);

        // Newest first: the speed alert comes before the low-battery one, and each row starts with
        // its name, value and address.
        assertEquals(List.of("Speed alert", "82.0mph", "I-55, Springfield, IL"), texts(list.getChildAt(0)).subList(0, 3));
        assertEquals(List.of("Low battery", "11.4v", "8 Elm Street, Springfield, IL 62702"), texts(list.getChildAt(1)).subList(0, 3));
        LocalBackend.RecordedRequest events = requests(backend, "GET", "assets/asset-1/events").get(0);
        // The types follow the switched-on alerts, and the limit is the page size.
        assertEquals(List.of("GEO_ENTER", "GEO_EXIT", "EXT_PWR_LOW", "SPEED"), events.query.get("type"));
        assertEquals(List.of("50"), events.query.get("limit"));

        // The click goes to the row's rl_item child, not to the row itself.
        list.getChildAt(1).findViewById(R.id.rl_item).performClick();
        AlertLocationActivity detail = (AlertLocationActivity) Session.follow(home);
        List<String> shown = texts(detail.findViewById(android.R.id.content));
        assertEquals(List.of("Low battery", "Blue 2020 Toyota Camry ", "8 Elm Street, Springfield, IL 62702"), shown.subList(0, 3));
        // The fourth text is a time that depends on the clock, so only its prefix is checked.
        assertTrue(shown.get(3).startsWith("At "));
        assertEquals("11.4v", shown.get(4));
        Marker marker = ((AlertLocationFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment_map))
                .getGoogleMap().getMarkers().get(0);
        // The marker stands at the alert's position and uses the low-battery icon.
        assertEquals(new LatLng(39.79, -89.64), marker.getPosition());
        assertEquals(R.drawable.ic_low_battery_alert, marker.getIcon().getResourceId());
    }

    @Test
    public void theListLoadsTheNextPageWhenScrolledToItsEndAndNamesTheGeofence() {
        // A page size of 2 splits the three sample alerts over two requests.
        Session.config("events_api_pagination_limit", 2);
        preferences(backend, ALL_ON);
        HomeActivity home = Session.home(backend);
        home.findViewById(R.id.nav_item_alert).performClick();
        RecyclerView list = list(home, 3); // two alerts and the loading row

        // A dispatched touch swipe scrolls the list the way a user does, which is what triggers
        // the second page.
        swipeUp(list);
        waitUntil(() -> requests(backend, "GET", "assets/asset-1/events").size() == 2);
        // Brings the third row into view so that its view holder exists and can be read.
        list.scrollToPosition(2);
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null
                && texts(list.findViewHolderForAdapterPosition(2).itemView).contains("Geofence exit alert"));
        assertEquals(3, list.getAdapter().getItemCount()); // all three: no loading row any more
        // The second request skips the two alerts already loaded.
        assertEquals(List.of("2"), requests(backend, "GET", "assets/asset-1/events").get(1).query.get("offset"));
        // A geofence alert shows the geofence's name before the address.
        assertEquals(List.of("Geofence exit alert", "Home", "3 Main Street, Springfield, IL 62701"),
                texts(list.findViewHolderForAdapterPosition(2).itemView).subList(0, 3));
    }

    @Test
    public void withNoPushAlertSwitchedOnNothingIsAskedForAndTheNoAlertsCardShows() {
        // Geofence push is off, and an email setting on its own does not count.
        preferences(backend, "GeofenceAlert.pushNotification=false", "GeofenceAlert.email=true", "speed=70");
        HomeActivity home = Session.home(backend);
        home.findViewById(R.id.nav_item_alert).performClick();
        waitUntil(() -> tab(home) != null && tab(home).findViewById(R.id.rv_list).getVisibility() == View.GONE);

        assertEquals(View.GONE, tab(home).findViewById(R.id.rv_list).getVisibility());
        assertEquals(View.VISIBLE, tab(home).findViewById(R.id.layoutNoAlerts).getVisibility());
        // With no push type on, no events request is made at all.
        assertEquals(0, requests(backend, "GET", "assets/asset-1/events").size());
    }

    @Test
    public void aServerThatCannotBeReachedLeavesTheNoAlertsCardAndOffersRetry() {
        preferences(backend, ALL_ON);
        HomeActivity home = Session.home(backend);
        // The backend stops after home has opened, so only the tab's own request fails.
        backend.stop();
        home.findViewById(R.id.nav_item_alert).performClick();
        waitUntil(() -> texts(home.getWindow().getDecorView()).contains("An unexpected error occurred."));

        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("An unexpected error occurred.") && shown.contains("Retry"));
        // The failure leaves the list hidden and the no-alerts card showing, together with a Retry
        // option.
        assertEquals(View.GONE, tab(home).findViewById(R.id.rv_list).getVisibility());
        assertEquals(View.VISIBLE, tab(home).findViewById(R.id.layoutNoAlerts).getVisibility());
    }

    @Test
    public void theMenuOfTheTabOpensTheAlertSettingsForAResult() {
        preferences(backend, ALL_ON);
        HomeActivity home = Session.home(backend);
        home.findViewById(R.id.nav_item_alert).performClick();
        // Waits for the tab to finish loading before its menu is used.
        list(home, 3);

        tab(home).findViewById(R.id.menu_item_setting).performClick();
        // The settings screen is started for a result, so it is read with
        // getNextStartedActivityForResult.
        Intent settings = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AlertsSettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void theHomeCardShowsTheLatestAlertsWhenOneArrivesAndManagesThem() {
        preferences(backend, ALL_ON);
        HomeActivity home = Session.home(backend);
        // The card is a child fragment of home's first fragment; the loop keeps the last
        // AlertsHomeFragment it finds.
        AlertsHomeFragment card = null;
        for (Fragment child : home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            card = child instanceof AlertsHomeFragment ? (AlertsHomeFragment) child : card;
        }
        // The view is captured once and read again as the card updates.
        View view = card.getView();

        // A local broadcast with this action makes the card load the latest alerts.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("intent_new_alert"));
        waitUntil(() -> texts(view).contains("Geofence exit alert"));
        List<String> shown = texts(view);
        assertEquals(List.of("Speed alert", "82.0mph"), shown.subList(0, 2));
        assertTrue(shown.containsAll(List.of("Low battery", "Geofence exit alert", "Home")));
        // The card asks for at most 8 events.
        assertEquals(List.of("8"), requests(backend, "GET", "assets/asset-1/events").get(0).query.get("limit"));

        view.findViewById(R.id.tv_manage_alerts_from_home).performClick();
        assertEquals(AlertsSettingActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user's swipe up over the list, as far as it goes. */
    private static void swipeUp(View list) {
        // All four events share start as their down time, and their event times run from 0 to 1200
        // ms after it.
        long start = SystemClock.uptimeMillis();
        // The finger goes down at y 300, moves up to 40 in two steps (a 260-pixel drag upward) and
        // lifts 1000 ms after the last move.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_MOVE, 100, 150, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_MOVE, 100, 40, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 1200, MotionEvent.ACTION_UP, 100, 40, 0));
    }

    /** The alerts tab's list once it holds the given number of rows. */
    private static RecyclerView list(HomeActivity home, int rows) {
        // Waits for the tab, a RecyclerView with an adapter, and exactly the given item count; the
        // assertion below fails the test if waitUntil gave up first.
        waitUntil(() -> tab(home) != null && tab(home).findViewById(R.id.rv_list) instanceof RecyclerView
                && ((RecyclerView) tab(home).findViewById(R.id.rv_list)).getAdapter() != null
                && ((RecyclerView) tab(home).findViewById(R.id.rv_list)).getAdapter().getItemCount() == rows);
        RecyclerView list = tab(home).findViewById(R.id.rv_list);
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    /** The view of the alerts tab, once home shows it. */
    private static View tab(HomeActivity home) {
        // Returns null while fragment_frame holds any other fragment, so callers can wait for the
        // tab to appear.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
        return shown instanceof AlertsFragment ? shown.getView() : null;
    }
}
