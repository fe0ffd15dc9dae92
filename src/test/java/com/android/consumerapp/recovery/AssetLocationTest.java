/*
 * Drives the Compose map screen in two ways: from the recovery screen's menu, and opened directly.
 * Before each test a local backend is started and signed in, and it is stopped after. Each test
 * counts GET requests to "assets" before an action and again after it, which is how it tells a
 * reused vehicle from a fresh load. Screen contents are read and tapped through Compose, whose
 * icon indexes count textless tappable elements in tree order.
 */
package com.android.consumerapp.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.consumerapp.Session;
import com.android.consumerapp.assetlocation.AssetLocationActivity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.spireon.kahu.R;

import java.util.List;

import app.cache.PrefsStore;
import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;

/** The map of the vehicle's last known location (Compose), opened from the vehicle recovery menu. */
@RunWith(RobolectricTestRunner.class)
public class AssetLocationTest {

    /**
     * Started in setUp and stopped in tearDown, so every test gets a fresh backend with its own
     * request log.
     */
    private LocalBackend backend;
    private Activity recovery;

    @Before
    public void setUp() {
        backend = Session.startBackend();
        Session.signIn(backend, "recovery@example.com");
        // Follows the splash screen to the activity it starts after sign-in; that activity's menu
        // carries the map item the tests click.
        recovery = Session.follow(Session.open(SplashScreenActivity.class, null));
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    @Test
    public void mapShowsTheVehicleAndHowFarAwayItIs() {
        // Counted before the map opens: an equal count afterwards shows the map used the vehicle
        // it was opened with and did not fetch it again.
        int loads = Session.requests(backend, "GET", "assets").size();
        Shadows.shadowOf(recovery).clickMenuItem(R.id.actionMaps);
        AssetLocationActivity map = (AssetLocationActivity) Session.follow(recovery);

        List<String> shown = Compose.texts(map);
        // The address text ends with a space, so the expected string keeps it to match exactly.
        assertTrue(shown.toString(), shown.containsAll(List.of("Last known location", "Trailer",
                "300 Elm Street Springfield IL 62702 ", "As of May 01, 10:00 AM")));
        assertEquals(loads, Session.requests(backend, "GET", "assets").size());

        Location phone = new Location("fused");
        phone.setLatitude(39.80);
        phone.setLongitude(-89.66);
        // A phone position fed straight to the activity adds a distance after a "|" on the as-of
        // line. The wait below has a condition that never holds, so it runs its full limit before
        // the check.
        map.onLocationChanged(phone);
        Session.waitUntil(() -> false, 5);
        assertTrue(Compose.texts(map).toString(),
                Compose.texts(map).contains("As of May 01, 10:00 AM | 0.7 miles away"));
    }

    @Test
    public void mapTypeChoiceIsSavedAndBackClosesTheMap() {
        Shadows.shadowOf(recovery).clickMenuItem(R.id.actionMaps);
        AssetLocationActivity map = (AssetLocationActivity) Session.follow(recovery);
        PrefsStore prefs = new PrefsStore(map);

        // Icon 1 opens the map type menu in a popup; tap then finds the choice because it also
        // searches popup windows.
        Compose.tapIcon(map, 1);
        Compose.tap(map, "Satellite");
        // In both checks the default passed differs from the expected value (2 after Satellite, 1
        // after Normal), so neither check can pass by falling back to the default.
        assertEquals(2, prefs.getIntOrDefault("map_type", 1));
        Compose.tapIcon(map, 1);
        Compose.tap(map, "Normal");
        assertEquals(1, prefs.getIntOrDefault("map_type", 2));

        // Icon 0 closes the screen.
        Compose.tapIcon(map, 0);
        assertTrue(map.isFinishing());
    }

    @Test
    public void withoutAVehicleItLoadsOneAndOfflineOffersARetry() {
        ShadowConnectivityManager network = Shadows.shadowOf((ConnectivityManager) recovery.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Kept before going offline so the same network can be restored for the retry.
        NetworkInfo online = ((ConnectivityManager) recovery.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // Opened with an intent that has no vehicle extra, so the screen must load one itself;
        // offline, that load ends in a Retry offer.
        AssetLocationActivity map = Session.open(AssetLocationActivity.class,
                new Intent(recovery, AssetLocationActivity.class));
        Session.waitUntil(() -> Compose.texts(map).contains("Retry"));
        assertFalse(Compose.texts(map).contains("Trailer"));

        network.setActiveNetworkInfo(online);
        // Exactly one more assets request must follow the Retry tap.
        int loads = Session.requests(backend, "GET", "assets").size();
        Compose.tap(map, "Retry");
        Session.waitUntil(() -> Compose.texts(map).contains("Trailer"));
        assertTrue(Compose.texts(map).toString(), Compose.texts(map).contains("Trailer"));
        assertFalse(Compose.texts(map).contains("Retry"));
        assertEquals(loads + 1, Session.requests(backend, "GET", "assets").size());

        // The third textless tappable element asks for the vehicle again, as the second extra
        // request shows.
        Compose.tapIcon(map, 2);
        Session.waitUntil(() -> Session.requests(backend, "GET", "assets").size() == loads + 2);
        assertEquals(loads + 2, Session.requests(backend, "GET", "assets").size());
    }
}
