/*
 * Exercises the geofence list and the map it opens under Robolectric, against a LocalBackend that
 * is started and signed into for each test. Tests reach the list through the account menu or by
 * opening FragmentWrapperActivity directly, then work it through views found by type or visible
 * text with depth-first searches rather than ids. addFrom links list and map: it taps the add
 * button, follows the started map screen and waits until the inner GeofenceMapFragment2's map
 * draws two polygons. Results are checked both on screen and in the backend's recorded requests
 * and stored items.
 */
package com.android.consumerapp.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.FragmentWrapperActivity;
import com.android.consumerapp.Session;
import com.android.consumerapp.home.view.HomeActivity;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import app.cache.PrefsStore;
import app.config.RemoteConfigManager;
import backend.LocalBackend;
import geofence.map.GeofenceMapFragment;
import geofence.map.GeofenceMapFragment2;

/**
 * The geofence list (FragmentWrapperActivity "GEO_FENCE", from the account menu): its rows, the
 * map it opens to edit or add one (adding starts a square around the vehicle), and deleting a row.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceListTest {

    /**
     * A new backend per test, whose stored geofences the list shows; Home is present in every
     * test.
     */
    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
        // Every test here needs a signed-in user, so sign-in happens before each one.
        Session.signIn(backend);
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    @Test
    public void accountMenuListsTheGeofencesAndAddOpensTheMapWithASquareAroundTheVehicle() {
        // a returning user: the map's tour was seen, so the map starts on the vehicle
        PrefsStore.Companion.putBoolean(RemoteConfigManager.Companion.getLastLocationKey(), false, Session.context());
        HomeActivity home = Session.home(backend);
        home.findViewById(R.id.nav_item_account).performClick();
        // The condition never holds, so the call only lets the account menu render before its text
        // is searched.
        Session.waitUntil(() -> false, 10);
        tap(home.getWindow().getDecorView(), "Geofences");
        FragmentWrapperActivity list = (FragmentWrapperActivity) Session.follow(home);
        // Waits for the rows to load; Home is the saved geofence.
        Session.waitUntil(() -> Session.texts(list.getWindow().getDecorView()).contains("Home"));

        // The failure message lists every text found on screen, so a miss can be read off
        // directly.
        assertTrue(Session.texts(list.getWindow().getDecorView()).toString(), Session.texts(list.getWindow().getDecorView())
                .containsAll(java.util.List.of("Geofences", "Home", "This device can support up to 3 geofences.")));

        GeofenceMapFragment map = addFrom(list);

        // the new square is named after the vehicle's street and waits for a name to be saved
        TextView title = map.getBinding().lklBottomSheet.etBottomSheetTitle;
        assertEquals("1 Main Street", title.getText().toString());
        assertTrue(title.isEnabled());
        // Two polygons: the saved Home geofence plus the new square.
        assertEquals(2, child(map).getGoogleMap().getPolygons().size());
    }

    @Test
    public void aNewUserGoesThroughTheMapsTourThenLocatesAndAddsAGeofenceFromTheList() {
        Intent intent = new Intent(Session.context(), FragmentWrapperActivity.class);
        intent.putExtra("fragment_wrapper_extra", "HOME_MAP");
        FragmentWrapperActivity mapScreen = Session.open(FragmentWrapperActivity.class, intent);
        // The map fragment sits in fragment_container; its GoogleMap lives one level down, in
        // GeofenceMapFragment2.
        GeofenceMapFragment map = (GeofenceMapFragment) mapScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // the tour's first step points at the map's anchor; tapping it opens the vehicle's sheet
        tapTourTarget(mapScreen, map.getView().findViewById(R.id.fab_invisible));
        map.getView().findViewById(R.id.fab_create_geofence).performClick();
        // Tapping create while the tour's vehicle sheet is open sends a locate command instead of
        // saving a geofence.
        Session.waitUntil(() -> !Session.requests(backend, "POST", "commandRequests").isEmpty());
        assertTrue(Session.requests(backend, "POST", "commandRequests").get(0).body.contains("\"command\":\"locate\""));

        // the tour was seen: the list's add opens the map with a square around the vehicle
        GeofenceMapFragment added = addFrom(openList());
        TextView title = added.getBinding().lklBottomSheet.etBottomSheetTitle;
        assertEquals("1 Main Street", title.getText().toString());
        added.getView().findViewById(R.id.fab_create_geofence).performClick();
        Session.waitUntil(() -> !Session.requests(backend, "POST", "assets/asset-1/geofences").isEmpty());
        assertTrue(Session.requests(backend, "POST", "assets/asset-1/geofences").get(0).body.contains("\"name\":\"1 Main Street\""));
        // Still one command: saving from the list's map made no second locate request.
        assertEquals(1, Session.requests(backend, "POST", "commandRequests").size());
    }

    @Test
    public void aTappedRowOpensThatGeofenceOnTheMap() {
        // A second, rectangular geofence is seeded straight into the backend before the list
        // loads.
        backend.put("geofences", com.google.gson.JsonParser.parseString("{\"id\":\"geofence-2\",\"accountId\":\"account-1\","
                + "\"assetId\":\"asset-1\",\"name\":\"Work\",\"shape\":{\"type\":\"RECTANGLE\",\"point1\":{\"lat\":39.80,"
                + "\"lng\":-89.66},\"point2\":{\"lat\":39.79,\"lng\":-89.65}}}").getAsJsonObject());
        FragmentWrapperActivity list = openList();
        Session.waitUntil(() -> Session.texts(recycler(list)).contains("Home"));
        // the second row, scrolled into the list's window
        recycler(list).scrollToPosition(1);
        // After the scroll, Work is child 0: getChildAt counts the rows laid out in the window,
        // not adapter positions.
        Session.waitUntil(() -> Session.texts(row(list, 0)).contains("Work"));

        row(list, 0).getChildAt(0).performClick();
        // The cast fails unless the row tap started another FragmentWrapperActivity.
        FragmentWrapperActivity edit = (FragmentWrapperActivity) Session.follow(list);
        GeofenceMapFragment map = (GeofenceMapFragment) edit.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The map fills the title in after the geofence loads, so the check has to wait for it.
        Session.waitUntil(() -> "Work".equals(map.getBinding().lklBottomSheet.etBottomSheetTitle.getText().toString()));
        assertEquals("Work", map.getBinding().lklBottomSheet.etBottomSheetTitle.getText().toString());
        // A visible delete link shows the map opened an existing geofence rather than a new one.
        assertTrue(map.getView().findViewById(R.id.tv_delete_geofence).isShown());
    }

    @Test
    public void aDeletedRowIsGoneAndOneDeletedElsewhereIsReported() throws Exception {
        FragmentWrapperActivity list = openList();
        // Exactly one row, Home, before the other phone acts.
        Session.waitUntil(() -> recycler(list).getChildCount() == 1);

        // meanwhile another phone deletes it
        HttpURLConnection other = (HttpURLConnection) new URL(backend.url() + "assets/asset-1/geofences/geofence-1").openConnection();
        other.setRequestMethod("DELETE");
        other.setRequestProperty(LocalBackend.USER_TOKEN_HEADER, backend.tokenFor("driver@example.com"));
        // getResponseCode sends the request; any status below 300 counts as the delete succeeding.
        assertTrue(other.getResponseCode() < 300);

        // The stale row's delete asks for confirmation first.
        row(list, 0).getChildAt(4).performClick();
        assertTrue(Session.dialogTexts().toString(), Session.dialogTexts().contains("Are you sure you want to delete this geofence?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting a geofence that is already gone shows this refresh message instead of removing
        // the row.
        Session.waitUntil(() -> Session.dialogTexts().contains("Something went wrong. Please refresh the geofence list"));
        assertTrue(Session.dialogTexts().toString(),
                Session.dialogTexts().contains("Something went wrong. Please refresh the geofence list"));
        // Closes the error alert before the second delete.
        ShadowDialog.getLatestDialog().dismiss();

        // a geofence that is still there goes from the list and the backend
        backend.put("geofences", com.google.gson.JsonParser.parseString("{\"id\":\"geofence-2\",\"accountId\":\"account-1\","
                + "\"assetId\":\"asset-1\",\"name\":\"Work\",\"shape\":{\"type\":\"RECTANGLE\",\"point1\":{\"lat\":39.80,"
                + "\"lng\":-89.66},\"point2\":{\"lat\":39.79,\"lng\":-89.65}}}").getAsJsonObject());
        // Calling onResume by hand makes the list fragment reload from the backend, which now
        // holds only Work.
        list.getSupportFragmentManager().getFragments().get(0).onResume();
        Session.waitUntil(() -> Session.texts(recycler(list)).contains("Work"));
        // With Home gone, Work is the sole row and so child 0.
        row(list, 0).getChildAt(4).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Zero rows and an empty backend show the delete reached both the list and the server.
        Session.waitUntil(() -> recycler(list).getChildCount() == 0);
        assertEquals(0, recycler(list).getChildCount());
        assertTrue(backend.items("geofences").isEmpty());
    }

    /**
     * Opens the list under its GEO_FENCE key, skipping the home screen and the account menu.
     */
    private static FragmentWrapperActivity openList() {
        Intent intent = new Intent(Session.context(), FragmentWrapperActivity.class);
        intent.putExtra("fragment_wrapper_extra", "GEO_FENCE");
        return Session.open(FragmentWrapperActivity.class, intent);
    }

    /** The list's add: the map it opens, once its square is drawn. */
    private static GeofenceMapFragment addFrom(FragmentWrapperActivity list) {
        // The first FloatingActionButton in the list's view is its add button.
        fab(list).performClick();
        FragmentWrapperActivity add = (FragmentWrapperActivity) Session.follow(list);
        GeofenceMapFragment map = (GeofenceMapFragment) add.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Two polygons means the saved geofence and the new square are both drawn, so callers can
        // read the title and map right away.
        Session.waitUntil(() -> child(map).getGoogleMap().getPolygons().size() == 2);
        return map;
    }

    /**
     * The inner GeofenceMapFragment2 in fl_fragment_container holds the GoogleMap the tests
     * inspect.
     */
    private static GeofenceMapFragment2 child(GeofenceMapFragment map) {
        return (GeofenceMapFragment2) map.getChildFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    /** Waits for the tour's step and touches it where it points, as a finger would. */
    private static void tapTourTarget(Activity screen, View target) {
        View decor = screen.getWindow().getDecorView();
        // The tour view is added after the screen opens, so it is searched for until it appears.
        Session.waitUntil(() -> first(decor, TapTargetView.class) != null);
        View tour = first(decor, TapTargetView.class);
        // A fixed pause before touching, with a condition that never holds.
        Session.waitUntil(() -> false, 40);
        int[] at = new int[2];
        int[] tourAt = new int[2];
        target.getLocationOnScreen(at);
        tour.getLocationOnScreen(tourAt);
        // The target's centre in the tour view's own coordinates: its screen offset from the
        // tour's origin plus half its size; a 40×60 target at (100, 200) under a tour at (0, 24)
        // gives (120, 206).
        float x = at[0] - tourAt[0] + target.getWidth() / 2f;
        float y = at[1] - tourAt[1] + target.getHeight() / 2f;
        // A DOWN at time 0 and an UP at time 10 on the same point form one tap for the tour's own
        // touch handling.
        tour.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        tour.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the tapped step's effects, such as opening the vehicle's sheet, run before the
        // caller goes on.
        Session.waitUntil(() -> false, 10);
    }

    private static Fragment screen(FragmentWrapperActivity list) {
        return list.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static RecyclerView recycler(FragmentWrapperActivity list) {
        // The fragment's first RecyclerView in depth-first order; the cast passes null through if
        // there is none.
        return (RecyclerView) first(screen(list).getView(), RecyclerView.class);
    }

    /** A row: its container (0) opens the geofence, its icon (4) deletes it. */
    private static ViewGroup row(FragmentWrapperActivity list, int index) {
        // Indexes attached children, so after a scroll index 0 is the topmost laid-out row.
        return (ViewGroup) recycler(list).getChildAt(index);
    }

    private static View fab(FragmentWrapperActivity list) {
        return first(screen(list).getView(), FloatingActionButton.class);
    }

    /**
     * Depth-first, the view itself before its children; returns null when nothing in the tree
     * matches.
     */
    private static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the clickable view holding the given text. */
    private static void tap(View root, String text) {
        View found = find(root, text);
        // Climbs from the label to the nearest ancestor with a click listener, since the label
        // itself may not be the view that takes the click.
        while (found != null && !found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        // If neither the text nor any ancestor takes clicks, found ends as null and the test fails
        // here.
        found.performClick();
        // Lets the click's effects run before the caller looks again.
        Session.waitUntil(() -> false, 5);
    }

    private static View find(View view, String text) {
        // Matches the exact text content, where contentEquals ignores spans, and only views that
        // are shown, so hidden copies of the label are skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
