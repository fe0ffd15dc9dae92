/*
 * Checks the geofence map screen under Robolectric against a LocalBackend that is signed into for
 * each test and holds a saved Home geofence and a vehicle for asset-1. openMap opens
 * FragmentWrapperActivity on the map and waits for its first loads. Tests then act through view
 * ids with click, or on the GoogleMap held by the inner GeofenceMapFragment2, and read results
 * from recorded requests, stored items, dialogs and polygons. AppConfig is a shared singleton:
 * setUp saves the getMaxDevices value that limits geofences and tearDown restores it, because one
 * test lowers and raises it.
 */
package com.android.consumerapp.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.consumerapp.FragmentWrapperActivity;
import com.android.consumerapp.Session;
import com.android.consumerapp.core.firebase.FirebaseNotificationMessagingService;
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.maps.android.SphericalUtil;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.cache.PrefsStore;
import app.config.AppConfig;
import app.config.RemoteConfigManager;
import backend.LocalBackend;
import geofence.map.GeofenceMapFragment;
import geofence.map.GeofenceMapFragment2;

/**
 * The geofence map (FragmentWrapperActivity "HOME_MAP", opened as the dashboard and the geofence
 * list open it): the vehicle and its geofences drawn, a geofence made by long press or place
 * search, renamed and deleted, a locate request answered by push, and the sheet's links.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceMapTest {

    private LocalBackend backend;
    /**
     * The getMaxDevices value from before the test, put back in tearDown so a changed limit does
     * not leak into later tests.
     */
    private int maxGeofences;

    @Before
    public void setUp() {
        backend = Session.startBackend();
        Session.signIn(backend);
        maxGeofences = AppConfig.INSTANCE.getMaxDevices();
    }

    @After
    public void tearDown() {
        // Restored before the backend stops, whatever value the test left.
        AppConfig.INSTANCE.setMaxDevices(maxGeofences);
        Session.stop(backend);
    }

    @Test
    public void mapShowsTheVehicleAndItsGeofences() {
        GeofenceMapFragment host = openMap(null);
        GoogleMap map = map(host);

        // One GET each: opening the map loads the vehicles and their geofences once, not
        // repeatedly.
        assertEquals(1, Session.requests(backend, "GET", "assets").size());
        assertEquals(1, Session.requests(backend, "GET", "assets/asset-1/geofences").size());
        assertEquals(1, map.getPolygons().size());
        // the saved square around Home (39.785,-89.655 to 39.778,-89.645)
        assertCenter(new LatLng(39.7815, -89.65), map.getPolygons().get(0));
        Marker vehicle = vehicleMarker(map);
        // Exact LatLng equality, so the marker must sit on the stored coordinates unchanged.
        assertEquals(new LatLng(39.7817, -89.6501), vehicle.getPosition());
        assertTrue(Session.texts(host.getView()).toString(),
                Session.texts(host.getView()).contains("Blue 2020 Toyota Camry "));
    }

    @Test
    public void longPressMakesASquareThatIsSavedUnderTheTypedName() {
        GeofenceMapFragment host = openMap(null);
        GoogleMap map = map(host);

        LatLng point = new LatLng(39.70, -89.60);
        // The long press picks the point; tapping rl_create_geofence afterwards draws the pending
        // square.
        map.longClickMap(point);
        Session.waitUntil(() -> false, 5);
        click(host, R.id.rl_create_geofence);
        Session.waitUntil(() -> false, 5);

        // a pending square, one configured width (in miles) wide, centred on the pressed point
        assertEquals(2, map.getPolygons().size());
        // Index 1 is the new square; index 0 stays the saved Home.
        Polygon pending = map.getPolygons().get(1);
        assertCenter(point, pending);
        // Distance in metres between the first two points, taken as one side of the square.
        double side = SphericalUtil.computeDistanceBetween(pending.getPoints().get(0), pending.getPoints().get(1));
        // The side is checked against getMinimumCharge times 1610, within 5 of the metres
        // computeDistanceBetween returns.
        assertEquals(AppConfig.INSTANCE.getMinimumCharge() * 1610, side, 5);
        TextView title = host.getBinding().lklBottomSheet.etBottomSheetTitle;
        assertTrue(title.isEnabled());
        // The suggested name starts with Geofence, followed by text the test does not pin down.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("Geofence "));

        // one step of the resize bar: the configured minimum width plus its progress in configured steps
        SeekBar resize = host.getBinding().lklBottomSheet.sbDragBar;
        // One DPAD_RIGHT key press moves the bar by one step, as a keyboard would.
        resize.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        double width = AppConfig.INSTANCE.getDiscountRate() + resize.getProgress() * AppConfig.INSTANCE.getTaxRate();
        assertTrue(resize.getProgress() > 0);
        // DecimalFormat #.# shows at most one decimal and drops a trailing .0, so 1.5 reads 1.5
        // and 2.0 reads 2.
        assertEquals(new java.text.DecimalFormat("#.#").format(width), host.getBinding().lklBottomSheet.tvSeekProgress.getText().toString());
        // The square is redrawn to the new width without its centre moving.
        assertEquals(width * 1610, SphericalUtil.computeDistanceBetween(pending.getPoints().get(0), pending.getPoints().get(1)), 5);
        assertCenter(point, pending);

        // Padding around the name checks that it is trimmed before being sent.
        title.setText("  Office ");
        click(host, R.id.fab_create_geofence);
        // Saved means the POST was made and the title was locked again.
        Session.waitUntil(() -> Session.requests(backend, "POST", "assets/asset-1/geofences").size() == 1
                && !title.isEnabled());

        JsonObject sent = body(Session.requests(backend, "POST", "assets/asset-1/geofences").get(0));
        assertEquals("Office", sent.get("name").getAsString());
        assertEquals("RECTANGLE", sent.getAsJsonObject("shape").get("type").getAsString());
        // Two stored geofences: Home and the new one.
        assertEquals(2, backend.items("geofences").size());
        assertEquals("Office", title.getText().toString());
        assertFalse(title.isEnabled());
        // Still two polygons: the saved square took the pending one's place instead of being added
        // beside it.
        assertEquals(2, map.getPolygons().size());
        assertEquals(View.VISIBLE, host.getView().findViewById(R.id.tv_delete_geofence).getVisibility());
    }

    @Test
    public void aSearchedPlaceBecomesAGeofenceNamedAfterIt() {
        // IS_OPEN_PLACE_SEARCH makes the map start the place search by itself.
        GeofenceMapFragment host = openMap("IS_OPEN_PLACE_SEARCH");
        Activity activity = host.requireActivity();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent search = null;
        // Polls up to 20 times for the search to be started for result; a miss leaves search null
        // and fails the assertion below.
        for (int i = 0; i < 20 && search == null; i++) {
            Session.waitUntil(() -> false, 5);
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            search = started == null ? null : started.intent;
        }
        assertNotNull(search);
        // The started screen must be the Places autocomplete activity.
        assertEquals("com.google.android.libraries.places.widget.AutocompleteActivity", search.getComponent().getClassName());

        LatLng park = new LatLng(39.80, -89.70);
        Place place = Place.builder().setName("Lincoln Park").setAddress("1 Park Ave, Springfield").setLatLng(park).build();
        // The place comes back as a RESULT_OK extra under Autocomplete.EXTRA_PLACE, the way the
        // Places widget returns it.
        shadow.receiveResult(search, Activity.RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
        Session.waitUntil(() -> false, 5);
        click(host, R.id.rl_create_geofence);
        Session.waitUntil(() -> false, 5);

        TextView title = host.getBinding().lklBottomSheet.etBottomSheetTitle;
        // The title takes the place's name, not its address.
        assertEquals("Lincoln Park", title.getText().toString());
        // Index 1 is again the pending square, centred on the place's LatLng.
        assertCenter(park, map(host).getPolygons().get(1));
        click(host, R.id.fab_create_geofence);
        Session.waitUntil(() -> Session.requests(backend, "POST", "assets/asset-1/geofences").size() == 1);
        assertEquals("Lincoln Park", body(Session.requests(backend, "POST", "assets/asset-1/geofences").get(0))
                .get("name").getAsString());
    }

    @Test
    public void aTappedGeofenceIsRenamedAndThenDeleted() {
        GeofenceMapFragment host = openMap(null);
        GoogleMap map = map(host);
        // Tapping the saved polygon selects Home and fills the sheet with it.
        map.clickPolygon(map.getPolygons().get(0));
        Session.waitUntil(() -> false, 5);

        TextView title = host.getBinding().lklBottomSheet.etBottomSheetTitle;
        assertEquals("Home", title.getText().toString());
        // A selected, saved geofence shows its name read-only; the first tap on the same button
        // makes it editable and the second one saves.
        assertFalse(title.isEnabled());
        click(host, R.id.fab_create_geofence);
        assertTrue(title.isEnabled());
        title.setText("Home sweet home");
        click(host, R.id.fab_create_geofence);
        // The rename goes out as a PUT to that geofence's own path.
        Session.waitUntil(() -> !Session.requests(backend, "PUT", "assets/asset-1/geofences/geofence-1").isEmpty()
                && !title.isEnabled());
        assertEquals("Home sweet home", backend.items("geofences").get(0).get("name").getAsString());
        // One polygon and one geofence in the current account's preferences show the rename
        // duplicated nothing.
        assertEquals(1, map.getPolygons().size());
        assertEquals(1, Session.accounts().getCurrentAccount().getPreferences().getGeofence().size());

        click(host, R.id.tv_delete_geofence);
        assertTrue(Session.dialogTexts().toString(), Session.dialogTexts().contains("Are you sure you want to delete this geofence?"));
        // The confirmation is tapped without idling, and the wait below lets the DELETE and the
        // redraw happen.
        confirm();
        Session.waitUntil(() -> !Session.requests(backend, "DELETE", "assets/asset-1/geofences/geofence-1").isEmpty()
                && map.getPolygons().isEmpty());
        assertTrue(backend.items("geofences").isEmpty());
        assertTrue(map.getPolygons().isEmpty());
    }

    @Test
    public void locateAsksTheVehicleAndItsPushedLocationMovesTheMarker() {
        // a returning user: the map's tour was seen, so the sheet opens on the vehicle
        PrefsStore.Companion.putBoolean(RemoteConfigManager.Companion.getLastLocationKey(), false, Session.context());
        GeofenceMapFragment host = openMap(null);
        // With the sheet on the vehicle, this button asks for the vehicle's location instead of
        // creating a geofence.
        click(host, R.id.fab_create_geofence);
        Session.waitUntil(() -> !Session.requests(backend, "POST", "commandRequests").isEmpty());

        JsonObject sent = body(Session.requests(backend, "POST", "commandRequests").get(0));
        assertEquals("locate", sent.get("command").getAsString());
        assertEquals("asset-1", sent.get("assetId").getAsString());
        // The progress alert stays up while the vehicle's answer is awaited.
        assertTrue(Session.dialogTexts().toString(), Session.dialogTexts().contains("Refreshing location…"));

        // the app is in front (under Robolectric the process lifecycle follows the first test's screens only)
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Moved to STARTED only when below it, so a process that is already resumed is not pushed
        // back down.
        if (!process.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        // A push shaped as a messaging event, with code locate and the new position in its JSON
        // payload.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/any")
                .putExtra("code", "locate").putExtra("payload", "{\"assetId\":\"asset-1\",\"latitude\":39.79,"
                        + "\"longitude\":-89.64,\"timestamp\":\"2024-05-01T12:00:00.000Z\","
                        + "\"address\":{\"line1\":\"8 Elm Street\",\"city\":\"Springfield\",\"stateOrProvince\":\"IL\"}}");
        // Delivers the push by creating the messaging service and starting it with the intent.
        Robolectric.buildService(FirebaseNotificationMessagingService.class, push).create().startCommand(0, 1);
        LatLng moved = new LatLng(39.79, -89.64);
        // Waits for the pushed coordinates to reach the vehicle marker.
        Session.waitUntil(() -> moved.equals(vehicleMarker(map(host)).getPosition()));
        assertEquals(moved, vehicleMarker(map(host)).getPosition());
    }

    @Test
    public void directionsShareAndReportStolenLeadOn() {
        GeofenceMapFragment host = openMap(null);
        Activity activity = host.requireActivity();

        // without a fix of the phone there is no route
        click(host, R.id.rl_get_directions);
        assertTrue(Session.dialogTexts().toString(), Session.dialogTexts().contains("Your current location is unavailable."));

        Location phone = new Location("fused");
        phone.setLatitude(39.80);
        phone.setLongitude(-89.66);
        // The phone fix is handed straight to the inner fragment's location listener.
        child(host).onLocationChanged(phone);
        click(host, R.id.rl_get_directions);
        // The started activity is a chooser; the route itself is its EXTRA_INTENT.
        Intent route = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // saddr is the phone fix and daddr the vehicle; the fix reads 39.8 because Java prints the
        // double 39.80 without its trailing zero.
        assertTrue(route.getDataString(), route.getDataString().contains("saddr=39.8,-89.66&daddr=39.7817,-89.6501"));

        click(host, R.id.ll_share_location);
        Intent share = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the vehicle's address and a loc: query on its coordinates.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("1 Main Street") && share.getStringExtra(Intent.EXTRA_TEXT).contains("q=loc:39.7817,-89.6501"));

        assertTrue(host.getView().findViewById(R.id.tv_report).isShown());
        click(host, R.id.tv_report);
        // The report link starts VehicleRecoveryActivity.
        assertEquals(VehicleRecoveryActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    }

    @Test
    public void noGeofenceAtTheLimitWithoutANameOrOnADeviceWithoutGeofences() {
        GeofenceMapFragment host = openMap(null);
        GoogleMap map = map(host);
        // before a point or the vehicle is picked, the button makes nothing
        click(host, R.id.fab_create_geofence);
        click(host, R.id.fab_create_geofence);
        // Still just the saved Home polygon.
        assertEquals(1, map.getPolygons().size());

        // With one geofence saved, a limit of 1 makes any new one too many.
        AppConfig.INSTANCE.setMaxDevices(1);
        map.longClickMap(new LatLng(39.70, -89.60));
        click(host, R.id.rl_create_geofence);
        // The limit alert shows and no pending square is drawn.
        assertTrue(Session.dialogTexts().toString(), Session.dialogTexts().contains("Geofence limit reached"));
        assertEquals(1, map.getPolygons().size());

        // Raising the limit and tapping again reuses the point long-pressed above.
        AppConfig.INSTANCE.setMaxDevices(2);
        ShadowDialog.getLatestDialog().dismiss();
        click(host, R.id.rl_create_geofence);
        TextView title = host.getBinding().lklBottomSheet.etBottomSheetTitle;
        title.setText("   ");
        // A blank name submitted through the keyboard's done action is refused: nothing is posted
        // and the title stays editable.
        title.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Session.waitUntil(() -> false, 5);
        assertTrue(title.isEnabled());
        assertTrue(Session.requests(backend, "POST", "assets/asset-1/geofences").isEmpty());

        // a vehicle whose device cannot keep geofences: the backend refuses and the map says so
        JsonObject device = backend.items("devices").stream().filter(d -> "device-1".equals(d.get("id").getAsString()))
                .findFirst().get();
        device.add("features", JsonParser.parseString("[\"locate\"]"));
        backend.put("devices", device);
        title.setText("Office");
        click(host, R.id.fab_create_geofence);
        View screen = host.requireActivity().getWindow().getDecorView();
        String refused = "Sorry, unable to create Geofence, device does not support geofencing.";
        // The refusal is searched for across the whole activity window.
        Session.waitUntil(() -> Session.texts(screen).contains(refused));
        assertTrue(Session.texts(screen).toString(), Session.texts(screen).contains(refused));
        // Still one stored geofence: nothing was saved.
        assertEquals(1, backend.items("geofences").size());
    }

    // ---- the screen ----------------------------------------------------------------------------

    /** The map as the dashboard opens it, with its flag (or none); its first loads answered. */
    private GeofenceMapFragment openMap(String flag) {
        Intent intent = new Intent(Session.context(), FragmentWrapperActivity.class);
        intent.putExtra("fragment_wrapper_extra", "HOME_MAP");
        // When given, the flag is set as a boolean extra with the value true.
        if (flag != null) {
            intent.putExtra(flag, true);
        }
        FragmentWrapperActivity activity = Session.open(FragmentWrapperActivity.class, intent);
        GeofenceMapFragment host = (GeofenceMapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Waits for the geofence GET and for a drawn polygon, so callers start with the saved Home
        // on the map.
        Session.waitUntil(() -> !Session.requests(backend, "GET", "assets/asset-1/geofences").isEmpty()
                && !map(host).getPolygons().isEmpty());
        return host;
    }

    private static GeofenceMapFragment2 child(GeofenceMapFragment host) {
        return (GeofenceMapFragment2) host.getChildFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    private static GoogleMap map(GeofenceMapFragment host) {
        return child(host).getGoogleMap();
    }

    private static Marker vehicleMarker(GoogleMap map) {
        // The vehicle is the marker titled Vehicle marker; null when there is none.
        return map.getMarkers().stream().filter(m -> "Vehicle marker".equals(m.getTitle())).findFirst().orElse(null);
    }

    private static void click(GeofenceMapFragment host, int id) {
        host.getView().findViewById(id).performClick();
        // Each click is followed by a short wait so its effects can settle.
        Session.waitUntil(() -> false, 5);
    }

    /**
     * Taps the positive button without idling the looper, so callers do their own waiting.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static JsonObject body(LocalBackend.RecordedRequest request) {
        return JsonParser.parseString(request.body).getAsJsonObject();
    }

    private static void assertCenter(LatLng expected, Polygon polygon) {
        // Averages the corners, dividing each one as it is added: Home's latitudes 39.785 and
        // 39.778 and longitudes -89.655 and -89.645 give the centre 39.7815, -89.65, checked
        // within 1e-4 degrees.
        List<LatLng> corners = polygon.getPoints();
        double lat = 0;
        double lng = 0;
        for (LatLng corner : corners) {
            lat += corner.latitude / corners.size();
            lng += corner.longitude / corners.size();
        }
        assertEquals(expected.latitude, lat, 1e-4);
        assertEquals(expected.longitude, lng, 1e-4);
    }
}
