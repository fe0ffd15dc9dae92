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

import com.android.consumerapp.assetlocation.AssetLocationActivity;
import com.spireon.kahu.R;

import java.util.List;

import app.cache.PrefsStore;
import backend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;

/** The map of the vehicle's last known location (Compose), opened from the vehicle recovery menu. */
@RunWith(RobolectricTestRunner.class)
public class AssetLocationTest {

    private LocalBackend backend;
    private Activity recovery;

    @Before
    public void setUp() {
        backend = Recovery.startBackend();
        Recovery.signIn(backend, "recovery@example.com", "Secret-789");
        recovery = Recovery.startApp();
    }

    @After
    public void tearDown() {
        Recovery.stop(backend);
    }

    @Test
    public void mapShowsTheVehicleAndHowFarAwayItIs() {
        long loads = Recovery.requests(backend, "assets");
        Shadows.shadowOf(recovery).clickMenuItem(R.id.actionMaps);
        AssetLocationActivity map = Recovery.follow(recovery);

        List<String> shown = Recovery.composeTexts(map);
        assertTrue(shown.toString(), shown.containsAll(List.of("Last known location", "Trailer",
                "300 Elm Street Springfield IL 62702 ", "As of May 01, 10:00 AM")));
        assertEquals(loads, Recovery.requests(backend, "assets"));

        Location phone = new Location("fused");
        phone.setLatitude(39.80);
        phone.setLongitude(-89.66);
        map.onLocationChanged(phone);
        Recovery.waitFor(() -> false, 5);
        assertTrue(Recovery.composeTexts(map).toString(),
                Recovery.composeTexts(map).contains("As of May 01, 10:00 AM | 0.7 miles away"));
    }

    @Test
    public void mapTypeChoiceIsSavedAndBackClosesTheMap() {
        Shadows.shadowOf(recovery).clickMenuItem(R.id.actionMaps);
        AssetLocationActivity map = Recovery.follow(recovery);
        PrefsStore prefs = new PrefsStore(map);

        Recovery.tapIcon(map, 1);
        Recovery.tap(map, "Satellite");
        assertEquals(2, prefs.getIntOrDefault("map_type", 1));
        Recovery.tapIcon(map, 1);
        Recovery.tap(map, "Normal");
        assertEquals(1, prefs.getIntOrDefault("map_type", 2));

        Recovery.tapIcon(map, 0);
        assertTrue(map.isFinishing());
    }

    @Test
    public void withoutAVehicleItLoadsOneAndOfflineOffersARetry() {
        ShadowConnectivityManager network = Shadows.shadowOf((ConnectivityManager) recovery.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) recovery.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        AssetLocationActivity map = Robolectric.buildActivity(AssetLocationActivity.class,
                new Intent(recovery, AssetLocationActivity.class)).setup().get();
        Recovery.waitFor(() -> Recovery.composeTexts(map).contains("Retry"));
        assertFalse(Recovery.composeTexts(map).contains("Trailer"));

        network.setActiveNetworkInfo(online);
        long loads = Recovery.requests(backend, "assets");
        Recovery.tap(map, "Retry");
        Recovery.waitFor(() -> Recovery.composeTexts(map).contains("Trailer"));
        assertTrue(Recovery.composeTexts(map).toString(), Recovery.composeTexts(map).contains("Trailer"));
        assertFalse(Recovery.composeTexts(map).contains("Retry"));
        assertEquals(loads + 1, Recovery.requests(backend, "assets"));

        Recovery.tapIcon(map, 2);
        Recovery.waitFor(() -> Recovery.requests(backend, "assets") == loads + 2);
        assertEquals(loads + 2, Recovery.requests(backend, "assets"));
    }
}
