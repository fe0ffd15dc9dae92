/*
 * Covers the dashboard's display rules and failure paths, reusing DashboardTest's helpers, which
 * sign a user in, start the app from the splash and reach the loaded dashboard. The subscription
 * banner is driven directly through applyAppExperienceState. The app banner, follow-me link and
 * panels are driven through the views, the map and the recorded backend requests. Failures are
 * forced by stopping the local backend, and the dialogs they raise are read through the latest
 * dialog's message text.
 */
package com.android.consumerapp.dashboard;

import static com.android.consumerapp.Session.waitUntil;
import static com.android.consumerapp.dashboard.DashboardTest.chosen;
import static com.android.consumerapp.dashboard.DashboardTest.dashboard;
import static com.android.consumerapp.dashboard.DashboardTest.dragHomePanelDown;
import static com.android.consumerapp.dashboard.DashboardTest.followMeSheet;
import static com.android.consumerapp.dashboard.DashboardTest.lastRequest;
import static com.android.consumerapp.dashboard.DashboardTest.map;
import static com.android.consumerapp.dashboard.DashboardTest.openDashboard;
import static com.android.consumerapp.dashboard.DashboardTest.sheet;
import static com.android.consumerapp.dashboard.DashboardTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.Session;
import com.android.consumerapp.appexperience.AppExperienceController.AppExperienceState;
import com.android.consumerapp.home.view.HomeActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.LocalBackend;

/** The rules and error paths the dashboard's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DashboardRulesTest {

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
    public void subscriptionBannerOnlyWhileExpiringSoonOrInGracePeriod() {
        DashboardFragment dashboard = dashboard(openDashboard(backend, "driver@example.com", "1001", "account-1", null));
        View banner = dashboard.getView().findViewById(R.id.llSubscriptionBannerContainer);

        // Neither full service nor plain expiry shows the banner; the state's name labels any
        // failing assertion.
        for (AppExperienceState state : new AppExperienceState[] {AppExperienceState.FULL, AppExperienceState.EXPIRED}) {
            dashboard.applyAppExperienceState(state);
            assertEquals(state.name(), View.GONE, banner.getVisibility());
        }
        AppExperienceState grace = AppExperienceState.EXPIRED_IN_GRACE_PERIOD;
        // The days left are set on the shared grace-period constant itself, and the banner text
        // must carry that 5.
        grace.setDaysLeft(5);
        dashboard.applyAppExperienceState(grace);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(((TextView) dashboard.getView().findViewById(R.id.tvSubscriptionInfo)).getText().toString().contains("5"));
    }

    @Test
    public void appBannerOnlyForWireFreeDevicesWhosePreferenceIsOn() {
        HomeActivity full = openDashboard(backend, "driver@example.com", "1001", "account-1", null);
        // An account that is not wire-free never even asks for the banner preference.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.endsWith("appAlert.showBanner")));
        assertEquals(View.GONE, dashboard(full).getDashboardScreen().getDashboardBinding().appAlerts.tvAppBanner.getVisibility());

        // A wire-free account on home, as the account switch opens it.
        signIn(backend, "recovery@example.com", "1003", "account-3", AppExperienceState.WIRE_FREE);
        HomeActivity wireFree = Session.open(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        waitUntil(() -> dashboard(wireFree) != null && dashboard(wireFree).getDashboardScreen().getDashboardBinding()
                .appAlerts.tvAppBanner.getVisibility() == View.VISIBLE);
        // Fails unless the banner preference was fetched for the wire-free account.
        lastRequest(backend, "GET", "preferences/consumerMobile.SkyLink/appAlert.showBanner");
        assertEquals(View.VISIBLE, dashboard(wireFree).getDashboardScreen().getDashboardBinding().appAlerts.tvAppBanner.getVisibility());
    }

    @Test
    public void followMeSendsLongDurationsAsDaysAndShowsAnErrorWhenTheLinkFails() {
        HomeActivity home = openDashboard(backend, "driver@example.com", "1001", "account-1", null);
        DashboardFragment dashboard = dashboard(home);

        // Row 4, the last duration, is sent as 3 days and 0 hours instead of as hours.
        chooseDuration(dashboard, 4);
        // Taking the share chooser here keeps it from being seen by the later check that no screen
        // was started.
        chosen(home);
        JsonObject sent = JsonParser.parseString(lastRequest(backend, "POST", "livelocation").body).getAsJsonObject();
        assertEquals(3, sent.get("expiryDays").getAsInt());
        assertEquals(0, sent.get("expiryHrs").getAsInt());

        backend.stop();
        chooseDuration(dashboard, 0);
        // The progress dialog shows first; the error replaces it as the latest dialog.
        waitUntil(() -> home.getString(R.string.error_message_general).equals(message(ShadowDialog.getLatestDialog())));
        assertEquals(home.getString(R.string.error_message_general), message(ShadowDialog.getLatestDialog()));
        // No share chooser follows a failed link.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        // A new backend is assigned to the field, so tearDown stops this one rather than the one
        // already stopped.
        backend = Session.startBackend();
    }

    @Test
    public void panelRulesDirectionsNeedTheUserLocationAndAMapTapOrBackReturnsToTheVehicle() {
        HomeActivity home = openDashboard(backend, "driver@example.com", "1001", "account-1", null);
        DashboardFragment dashboard = dashboard(home);
        GoogleMap map = map(dashboard);

        // The panel is dragged down first so the last known location panel and its actions are on
        // screen.
        dragHomePanelDown(dashboard);
        // No user location has been reported in this test, so directions cannot start, and a
        // message dialog says why.
        dashboard.getView().findViewById(R.id.rl_get_directions).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.current_location_unavailable), message(ShadowDialog.getLatestDialog()));
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        // The geofence button draws the geofences as polygons, which arrive later, hence the wait.
        dashboard.getView().findViewById(R.id.fab_create_geofence).performClick();
        waitUntil(() -> !map.getPolygons().isEmpty());
        // Tapping a polygon opens that geofence in the panel, and tapping elsewhere on the map
        // returns the panel to the vehicle's last known location.
        map.clickPolygon(map.getPolygons().get(0));
        map.clickMap(new LatLng(39.70, -89.70));
        ShadowLooper.idleMainLooper();
        assertEquals("Last known location", sheet(dashboard).tvTitle.getText().toString());

        home.onBackPressed();
        // A full second of looper time lets the panel finish closing before it is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dashboard.isLklShown());
        // Back was used to close the panel, so the activity keeps running.
        assertFalse(home.isFinishing());
    }

    @Test
    public void noDeviceAccountCannotSlideToTheLastKnownLocation() {
        DashboardFragment dashboard = dashboard(openDashboard(backend, "newcar@example.com", "1006", "account-6", AppExperienceState.PARTIAL));

        dragHomePanelDown(dashboard);
        // Without a device there is no vehicle position: the drag opens no last known location
        // panel, and the map has no marker at all.
        assertFalse(dashboard.isLklShown());
        assertTrue(map(dashboard).getMarkers().isEmpty());
    }

    private static void chooseDuration(DashboardFragment dashboard, int row) {
        // Opens the follow-me sheet, picks the row and idles so the selection is applied, then
        // confirms, which sends the link request.
        dashboard.getView().findViewById(R.id.ivShareLocation).performClick();
        RecyclerView durations = followMeSheet(dashboard).getView().findViewById(R.id.rvExpiryTime);
        durations.getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
        followMeSheet(dashboard).getView().findViewById(R.id.btnFollowMeConfirm).performClick();
    }

    private static String message(Dialog dialog) {
        // Returns null when there is no dialog or it has no standard message view, so callers can
        // poll on the result.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
