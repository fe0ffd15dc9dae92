/*
 * Follows a signed-in user from the app's start to the dashboard, checking what the tab shows and
 * which screens it starts. openDashboard stores a logged-in account, launches the splash, follows
 * the screen it starts to home, and waits for the dashboard to load its asset. The other static
 * helpers reach into the dashboard's child fragments, map and panel bindings, and read back
 * intents and backend requests; DashboardRulesTest reuses them. Each test acts through clicks,
 * touch drags, location updates and menu actions, then checks views, started intents and recorded
 * requests.
 */
package com.android.consumerapp.dashboard;

import static com.android.consumerapp.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.FragmentWrapperActivity;
import com.android.consumerapp.Session;
import com.android.consumerapp.recovery.DeviceGeocoder;
import com.android.consumerapp.appexperience.AppExperienceController.AppExperienceState;
import com.android.consumerapp.core.model.PartnerLinkResponse;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.recall.activities.RecallDetailsActivity;
import com.android.consumerapp.recall.model.RecallItem;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import account.AccountManager;
import app.cache.PrefsStore;
import app.databinding.AssetHeaderBinding;
import app.cache.ValueCache;
import app.data.repository.UserAccountStore;
import app.alerts.ui.SalesCardDialogFragment;
import app.partnerlink.PartnerLinkHomeFragment;
import backend.LocalBackend;
import followme.dialog.FollowMeBottomSheet;

/**
 * The dashboard tab as a signed-in user sees it from the app's start (splash, then home): the
 * vehicle on the map, the slide panels, the follow-me link, the home cards and the asset data.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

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
    public void mapShowsVehicleUserAndSavedTypeAndAGeofenceTapOpensItInThePanel() {
        // The map type is stored before launch, so the map can only get it from the saved
        // preference.
        PrefsStore.Companion.putInt("map_type", GoogleMap.MAP_TYPE_HYBRID, RuntimeEnvironment.getApplication());
        HomeActivity home = openDashboard(backend, "driver@example.com", "1001", "account-1", null);
        DashboardFragment dashboard = dashboard(home);
        GoogleMap map = map(dashboard);

        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        // The vehicle marker sits at the asset's position as the backend returns it.
        assertEquals(new LatLng(39.7817, -89.6501), marker(map, "Vehicle marker").getPosition());
        // A user location update adds a marker at that position alongside the vehicle.
        dashboard.onLocationUpdate(location(39.80, -89.62));
        assertTrue(map.getMarkers().stream().anyMatch(m -> new LatLng(39.80, -89.62).equals(m.getPosition())));

        dragHomePanelDown(dashboard);
        dashboard.getView().findViewById(R.id.fab_create_geofence).performClick();
        // Polygons are drawn only after the geofences load, so the test waits for the first one.
        waitUntil(() -> !map.getPolygons().isEmpty());
        map.clickPolygon(map.getPolygons().get(0));
        ShadowLooper.idleMainLooper();

        // The panel switches to the geofence view and names the geofence that was tapped.
        assertEquals("Geofences", sheet(dashboard).tvTitle.getText().toString());
        assertEquals("Home", sheet(dashboard).tvAddress.getText().toString());
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void slidePanelsShowTheLastKnownLocationAndItsActions() {
        // The shadowed geocoder is given an address for the vehicle's coordinates, so the panel
        // has a street to show.
        DeviceGeocoder.know(39.7817, -89.6501, DeviceGeocoder.address("300 Elm Street, Springfield", "62702", "Springfield"));
        HomeActivity home = openDashboard(backend, "driver@example.com", "1001", "account-1", null);
        DashboardFragment dashboard = dashboard(home);
        View root = dashboard.getView();

        dragHomePanelDown(dashboard);
        assertTrue(dashboard.isLklShown());
        assertEquals("Last known location", sheet(dashboard).tvTitle.getText().toString());
        // The first line of the sheet describes the vehicle from its asset data.
        assertEquals("Blue 2020 Toyota Camry", text(dashboard, R.id.tv_bottom_sheet_line1).trim());
        // Only the street part of the geocoded line appears in the panel.
        assertEquals("300 Elm Street", sheet(dashboard).tvAddress.getText().toString());
        DeviceGeocoder.PLACES.clear();

        // Once a user location is known, directions can start.
        dashboard.onLocationUpdate(location(39.80, -89.62));
        root.findViewById(R.id.rl_get_directions).performClick();
        Intent directions = chosen(home);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The maps link runs from the user's position (saddr) to the vehicle's (daddr).
        assertTrue(directions.getDataString().contains("saddr=39.8,-89.62&daddr=39.7817,-89.6501"));

        root.findViewById(R.id.ll_share_location).performClick();
        // Sharing offers text holding a map link to the vehicle's coordinates.
        assertTrue(chosen(home).getStringExtra(Intent.EXTRA_TEXT).contains("maps?q=loc:39.7817,-89.6501"));

        root.findViewById(R.id.rl_create_geofence).performClick();
        // Create geofence starts a screen flagged to open in create mode.
        assertTrue(started(home).getBooleanExtra("IS_CREATE_GEOFENCE", false));
        root.findViewById(R.id.et_search_text).performClick();
        // Search opens the generic fragment wrapper, flagged for place search.
        Intent search = started(home);
        assertEquals(FragmentWrapperActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("IS_OPEN_PLACE_SEARCH", false));

        // The satellite item is triggered through the toolbar's menu, as a tap on it would be.
        dashboard.getDashboardScreen().getDashboardBinding().searchPanelToolbar.searchToolbar.getMenu().performIdentifierAction(R.id.action_satellite, 0);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map(dashboard).getMapType());
        // The choice is also written to the map_type preference, the one the first test stores
        // before launch.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, PrefsStore.Companion.getInt("map_type", 0, home));
    }

    @Test
    public void bannersShowNoDeviceSalesAndSubscriptionStateAndLeadOn() {
        HomeActivity home = openDashboard(backend, "newcar@example.com", "1006", "account-6", AppExperienceState.PARTIAL);
        DashboardFragment dashboard = dashboard(home);
        View root = dashboard.getView();

        View noDevice = dashboard.getDashboardScreen().getDashboardBinding().appAlerts.noDeviceInstalled.llNoDeviceBanner;
        assertEquals(View.VISIBLE, noDevice.getVisibility());
        // The banner text starts with the no-device label, and more may follow it.
        assertTrue(text(dashboard, R.id.tvNoKahuDeviceInstalled).startsWith(home.getString(R.string.lbl_no_kahu_device_installed)));
        assertTrue(dashboard.getChildFragmentManager().findFragmentById(R.id.fragment_partial_sale) instanceof SalesCardFragment);
        // Tapping the banner adds the sales dialog under the PartialSalesDialog tag, which happens
        // later, hence the wait.
        noDevice.performClick();
        waitUntil(() -> dashboard.getChildFragmentManager().findFragmentByTag("PartialSalesDialog") != null);
        assertTrue(dashboard.getChildFragmentManager().findFragmentByTag("PartialSalesDialog") instanceof SalesCardDialogFragment);

        // As HomeActivity hands over the subscription state it has worked out.
        AppExperienceState expiring = AppExperienceState.EXPIRING_SOON;
        // The end date is set on the shared constant and must appear in the banner's description.
        expiring.setEndDate("Jun 30, 2025");
        dashboard.applyAppExperienceState(expiring);
        assertEquals(View.VISIBLE, root.findViewById(R.id.llSubscriptionBannerContainer).getVisibility());
        assertTrue(text(dashboard, R.id.tvSubscriptionDescription).contains("Jun 30, 2025"));
        root.findViewById(R.id.llSubscriptionBannerContainer).performClick();
        // The banner leads to the subscription page inside the fragment wrapper.
        assertEquals("SUBSCRIPTION", started(home).getStringExtra("fragment_wrapper_extra"));
    }

    @Test
    public void followMeSharesALinkForTheChosenDuration() {
        HomeActivity home = openDashboard(backend, "driver@example.com", "1001", "account-1", null);
        DashboardFragment dashboard = dashboard(home);

        dashboard.getView().findViewById(R.id.ivShareLocation).performClick();
        RecyclerView durations = followMeSheet(dashboard).getView().findViewById(R.id.rvExpiryTime);
        // Five durations are offered, and row 2 reads 8 hours.
        assertEquals(5, durations.getChildCount());
        assertEquals("8 hours", ((TextView) durations.getChildAt(2)).getText().toString());
        durations.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming posts the link request, then offers the returned link in a share chooser.
        followMeSheet(dashboard).getView().findViewById(R.id.btnFollowMeConfirm).performClick();

        String link = chosen(home).getStringExtra(Intent.EXTRA_TEXT);
        JsonObject sent = JsonParser.parseString(lastRequest(backend, "POST", "livelocation").body).getAsJsonObject();
        assertEquals("asset-1", sent.get("assetId").getAsString());
        // The chosen 8 hours go out as expiryHrs.
        assertEquals(8, sent.get("expiryHrs").getAsInt());
        // The link is built on the backend's own address, so it comes from the response.
        assertTrue(link, link.startsWith(backend.url() + "l/"));
    }

    @Test
    public void homeCardsShowTheHighestRiskRecallTheServiceCardsAndActivePartnerLinks() {
        HomeActivity home = openDashboard(backend, "driver@example.com", "1001", "account-1", null);
        DashboardFragment dashboard = dashboard(home);
        View root = dashboard.getView();
        // As HomeActivity does once the dealer profile has arrived.
        dashboard.onDealerLoaded(AccountManager.getInstance().getCurrentAccount().getLorlaTia());
        waitUntil(() -> partnerLinks(dashboard) != null && root.findViewById(R.id.tv_recall_title) != null);

        // The card shows the highest-risk recall, here severity 7, labelled High.
        assertEquals("Fuel pump may fail", text(dashboard, R.id.tv_recall_title));
        assertEquals("7 - High", text(dashboard, R.id.tv_recall_card_severity));
        // With a recall present, the empty-recall card is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.fragment_empty_recall).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_maintenance_schedule).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.fragment_service_history).getVisibility());

        // The partner links fragment gets its list as a parcelable argument, and only one active
        // link is passed on.
        PartnerLinkResponse links = partnerLinks(dashboard).getArguments().getParcelable("BUNDLE_PARTNER_LINK");
        assertEquals(1, links.getContent().size());
        assertEquals("Roadside help", links.getContent().get(0).getName());

        ((View) root.findViewById(R.id.tv_recall_title).getParent()).performClick();
        Intent details = started(home);
        assertEquals(RecallDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen opens with the recall that was shown, id 501.
        assertEquals(501, details.<RecallItem>getParcelableExtra("BUNDLE_KEY_RECALLS").getRecall_id());
    }

    @Test
    public void assetDataIsSavedWithItsBatteryVoltage() {
        HomeActivity home = openDashboard(backend, "driver@example.com", "1001", "account-1", null);
        DashboardFragment dashboard = dashboard(home);

        // The account store is read fresh from preferences, which shows the selected asset was
        // saved.
        UserAccount stored = new UserAccountStore(new PrefsStore(home), new Gson(), home).getSelectedAccount();
        assertEquals("asset-1", stored.getAsset().getId());
        // The battery voltage is cached per asset id.
        assertEquals(12.6, ValueCache.INSTANCE.getDoubleValues().get().get("asset-1"), 0.001);
        // The sheet shows the cached voltage with a "v" suffix.
        assertEquals("12.6v", sheet(dashboard).tvBatteryVoltage.getText().toString());
    }

    // ---- the way there, as the app joins it ---------------------------------------------------

    /**
     * Leaves the user signed in as the sign-in screen does (the stored account with the experience
     * that sign-in worked out, and the logged-in flag), then starts the app from its launcher and
     * follows it to home with the dashboard loaded.
     */
    static HomeActivity openDashboard(LocalBackend backend, String username, String userId, String accountId,
            AppExperienceState experience) {
        // The account is stored before the splash starts, so the splash finds a logged-in user.
        signIn(backend, username, userId, accountId, experience);
        Activity splash = Session.open(SplashScreenActivity.class, null);
        Intent next = null;
        // Up to 100 rounds. Each round idles the main looper and takes any started screen, keeping
        // the latest. The first round with nothing new after a start ends the loop, so a burst of
        // starts yields its last intent.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = Shadows.shadowOf(splash).getNextStartedActivity();
            if (started != null) {
                next = started;
            } else if (next != null) {
                break;
            }
            // The condition never holds, so this only pauses between rounds to let background work
            // finish.
            Session.waitUntil(() -> false, 1);
        }
        assertNotNull("the splash opened no screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Session.open(HomeActivity.class, next);
        // Home is ready once a dashboard with a view exists and its view model holds the asset.
        waitUntil(() -> dashboard(home) != null && dashboard(home).getViewModel().getAsset() != null);
        // A further pause lets the dashboard's remaining loads run.
        waitUntil(() -> false, 20);
        // The splash may have asked for home more than once; what follows starts from here.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
        return home;
    }

    static void signIn(LocalBackend backend, String username, String userId, String accountId,
            AppExperienceState experience) {
        Context context = RuntimeEnvironment.getApplication();
        UserAccount account = new UserAccount();
        // The token is one the backend accepts for this username.
        account.setToken(backend.tokenFor(username));
        account.setUniqueIdentifier(accountId);
        // The account is marked primary and selected, as sign-in leaves the one account it stores.
        account.setPrimaryAccount(true);
        account.setSelected(true);
        // With no experience given, the account keeps its own default.
        if (experience != null) {
            account.setAppExperience(experience);
        }
        Identity identity = new Identity();
        identity.getAccount().setId(accountId);
        identity.getUser().setId(userId);
        identity.getUser().setEmail(username);
        account.setIdentity(identity);
        // The account is saved through the same store that the app reads at start.
        new UserAccountStore(new PrefsStore(context), new Gson(), context).saveAccounts(List.of(account));
        // Clearing the account manager's current account leaves no account from an earlier sign-in
        // in memory.
        AccountManager.setCurrentAccount(null);
        // Sets the logged-in flag, as the sign-in screen would leave it.
        PrefsStore.Companion.putBoolean("is_logged_in", true, context);
    }

    static DashboardFragment dashboard(HomeActivity home) {
        // Only a dashboard whose view exists counts, so callers polling with waitUntil get null
        // until it has been created.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashboardFragment && fragment.getView() != null) {
                return (DashboardFragment) fragment;
            }
        }
        return null;
    }

    /** The last known location panel's sheet. */
    static AssetHeaderBinding sheet(DashboardFragment dashboard) {
        return dashboard.getDashboardScreen().getDashboardBinding().lklBottomSheet;
    }

    static GoogleMap map(DashboardFragment dashboard) {
        // The map comes from the child fragment in the fragment_map container.
        DashboardMapsFragment maps = (DashboardMapsFragment) dashboard.getChildFragmentManager()
                .findFragmentById(R.id.fragment_map);
        return maps.getGoogleMap();
    }

    static Marker marker(GoogleMap map, String title) {
        // Returns the first marker with exactly that title, or null.
        return map.getMarkers().stream().filter(m -> title.equals(m.getTitle())).findFirst().orElse(null);
    }

    static FollowMeBottomSheet followMeSheet(DashboardFragment dashboard) {
        // Idling first lets a pending show of the sheet commit before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        return (FollowMeBottomSheet) dashboard.getChildFragmentManager().findFragmentByTag("FollowMeBottomSheet");
    }

    static PartnerLinkHomeFragment partnerLinks(DashboardFragment dashboard) {
        // Returns null until the partner links fragment has been added.
        return (PartnerLinkHomeFragment) dashboard.getChildFragmentManager().findFragmentById(R.id.fragment_partner_link);
    }

    /** Drags the home panel down with a finger until the last known location panel shows. */
    static void dragHomePanelDown(DashboardFragment dashboard) {
        View panel = dashboard.getView().findViewById(R.id.scroll_container);
        View home = dashboard.getView().findViewById(R.id.homeBottomContentParent);
        // The touch starts 5 px below the top edge of the home content.
        float y = home.getY() + 5;
        long start = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Eight moves of 25 px each, 20 ms apart, drag 200 px down in total. The test idles after
        // each move so the panel reacts before the next.
        for (int i = 1; i <= 8; i++) {
            y += 25;
            panel.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, 10, y, 0));
            ShadowLooper.idleMainLooper();
        }
        // The finger lifts at 200 ms, at the last position.
        panel.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, 10, y, 0));
        // A second of looper time lets the panel settle.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static Location location(double lat, double lng) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    static String text(DashboardFragment dashboard, int id) {
        // A missing id or a view that is not a TextView makes this throw rather than return.
        return ((TextView) dashboard.getView().findViewById(id)).getText().toString();
    }

    /** The next screen the app started, waiting for it. */
    static Intent started(Activity activity) {
        // A one-item array lets the lambda keep the intent it took. Once an intent is found, the
        // short-circuit stops further polls from consuming another.
        Intent[] next = new Intent[1];
        waitUntil(() -> next[0] != null || (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no screen was started", next[0]);
        return next[0];
    }

    /** The intent offered in the chooser that the app started. */
    static Intent chosen(Activity activity) {
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The started screen must be a chooser, and the intent it wraps is returned.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static LocalBackend.RecordedRequest lastRequest(LocalBackend backend, String method, String path) {
        LocalBackend.RecordedRequest last = null;
        // Keeps the last match in recording order. The path must be equal exactly, so a longer
        // path with the same start does not match.
        for (LocalBackend.RecordedRequest request : backend.requests()) {
            if (request.method.equals(method) && request.path.equals(path)) {
                last = request;
            }
        }
        // Fails with the method and path named if nothing matched.
        assertNotNull("no " + method + " " + path, last);
        return last;
    }

}
