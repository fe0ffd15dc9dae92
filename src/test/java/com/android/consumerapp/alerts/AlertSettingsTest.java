/*
 * Drives the alert settings screen against a local backend that holds the signed-in driver's
 * stored alert preferences, then reads back what the screen saved. Each test stores preferences,
 * opens the activity and waits for its view model to load them, then changes switches, the channel
 * radio or the speed bar. It then presses back twice: the first press only raises a prompt, and
 * the second saves and closes. Results are checked through the requests the backend recorded and
 * the items it keeps for user 1001.
 */
package com.android.consumerapp.alerts;

import static com.android.consumerapp.Session.preferences;
import static com.android.consumerapp.Session.requests;
import static com.android.consumerapp.Session.texts;
import static com.android.consumerapp.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.consumerapp.Session;

import android.app.Activity;
import android.content.Intent;

import com.android.consumerapp.alertSettings.view.AlertsSettingActivity;
import com.google.gson.JsonObject;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.databinding.SettingsBinding;
import backend.LocalBackend;

/** The alert settings: switches, channel and speed, saved when the user goes back. */
@RunWith(RobolectricTestRunner.class)
public class AlertSettingsTest {

    private LocalBackend backend;
    private AlertsSettingActivity settings;
    private SettingsBinding screen;

    /**
     * Push flags plus the speed, in the order Geofence, LowBattery, Speed, Service. These five
     * items together with EMAIL's four make the nine stored writes that later counts compare
     * against.
     */
    private static final String[] PUSH = {"GeofenceAlert.pushNotification=true", "LowBatteryAlert.pushNotification=true",
            "SpeedAlert.pushNotification=true", "ServiceAlerts.pushNotification=false", "speed=70"};
    private static final String[] EMAIL = {"GeofenceAlert.email=false", "LowBatteryAlert.email=false",
            "SpeedAlert.email=false", "ServiceAlerts.email=false"};

    @Before
    public void setUp() {
        backend = Session.startBackend();
    }

    /** Opens the settings as the alerts screens do, with the driver's preferences on the backend. */
    private void open(String[]... saved) {
        Session.signIn(backend);
        for (String[] some : saved) {
            preferences(backend, some);
        }
        show();
    }

    private void show() {
        settings = Session.open(AlertsSettingActivity.class, new Intent(Session.context(), AlertsSettingActivity.class));
        // The activity's binding is read so the test can press switches and move the seek bar
        // directly.
        screen = AlertsSettingActivity.access$getBinding$p(settings);
        // Waiting for the loaded preference collection means the switches and bar already show
        // stored values before a test reads or changes them. Without it, the first checks would
        // race the load.
        waitUntil(() -> settings.getViewModel().getPreferencesCollection().getValue() != null);
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    @Test
    public void switchingGeofenceOffAndLoweringTheSpeedSavesThemAndSendsTheSpeedToTheDevice() {
        open(PUSH, EMAIL);
        // The list pairs switchOne, switchTwo, switchFour and switchThree with PUSH's Geofence,
        // LowBattery, Speed and Service values, so switchThree is the one shown off.
        assertEquals(List.of(true, true, true, false), List.of(screen.switchOne.isChecked(), screen.switchTwo.isChecked(),
                screen.switchFour.isChecked(), screen.switchThree.isChecked()));
        assertEquals(70, screen.seekBar.getProgress());

        screen.switchOne.performClick();
        // The bar is set to 62, but 60 is expected to be stored and sent, so the screen does not
        // save the raw bar position.
        screen.seekBar.setProgress(62);
        settings.onBackPressed();
        // The condition is never true, so this is only a pause that lets background work run
        // before checking that nothing was sent.
        waitUntil(() -> false, 10);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the rating prompt; nothing saved yet
        assertEquals(0, requests(backend, "POST", "commandRequests").size());
        // This second press is the one that saves.
        settings.onBackPressed();
        // the screen may close on the saved alerts before the speed's answer comes
        waitUntil(() -> settings.isFinishing() && !backend.items("commandRequests").isEmpty()
                && Session.accounts().getCurrentAccount().getPreferences().getSpeed() == 60);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(settings).getResultCode());
        assertTrue(Shadows.shadowOf(settings).getResultIntent().getBooleanExtra("result", false));
        assertEquals("false", value("GeofenceAlert.pushNotification"));
        assertEquals("60", value("speed"));
        assertEquals(60, Session.accounts().getCurrentAccount().getPreferences().getSpeed());
        JsonObject command = backend.items("commandRequests").get(0);
        assertEquals("asset-1", command.get("assetId").getAsString());
        assertEquals("setSpeedThreshold", command.get("command").getAsString());
        assertEquals(60, command.getAsJsonObject("commandParameters").get("maxSpeed").getAsInt());
        // Exactly two PUTs: the geofence push flag and the speed were both stored already, so each
        // change edits an existing item instead of creating one.
        assertEquals(2, backend.requests().stream().filter(r -> r.method.equals("PUT")).count());
    }

    @Test
    public void afterSigningInOnTheSignInScreenAChangedAlertIsEditedNotCreatedAgain() {
        // Preferences are stored before sign-in here, and sign-in goes through the real sign-in
        // screen rather than the session shortcut.
        preferences(backend, PUSH);
        preferences(backend, EMAIL);
        Session.signInOnTheSignInScreen("driver@example.com", "Secret-123");
        show();

        screen.switchOne.performClick();
        settings.onBackPressed();
        settings.onBackPressed();
        waitUntil(settings::isFinishing);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(settings).getResultCode());
        assertEquals("false", value("GeofenceAlert.pushNotification"));
        // PUSH and EMAIL give 5 + 4 = 9 stored POSTs. A tenth would mean the changed geofence flag
        // was created anew instead of edited.
        assertEquals(9, requests(backend, "POST", "preferences").size()); // only those stored before
    }

    @Test
    public void pushAndEmailCreatesTheEmailPreferenceOfEachAlertThatIsOn() {
        open(PUSH);
        settings.findViewById(R.id.rb_push_and_email).performClick();
        settings.onBackPressed();
        settings.onBackPressed();
        waitUntil(settings::isFinishing);

        // With only PUSH stored, none of these keys existed. The created values copy PUSH's push
        // flags: three true, and ServiceAlerts false.
        assertEquals(List.of("true", "true", "true", "false"), List.of(value("GeofenceAlert.email"),
                value("LowBatteryAlert.email"), value("SpeedAlert.email"), value("ServiceAlerts.email")));
        assertEquals(4, backend.requests().stream().filter(r -> r.method.equals("POST") && r.body.contains(".email")).count());
        // No PUT is sent, because no email key existed to be edited.
        assertEquals(0, backend.requests().stream().filter(r -> r.method.equals("PUT")).count());
    }

    @Test
    public void leavingWithoutAChangeSavesNothing() {
        open(PUSH, EMAIL);
        settings.onBackPressed();
        settings.onBackPressed();

        assertTrue(settings.isFinishing());
        // With no change, the screen still closes but reports RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(settings).getResultCode());
        // The nine non-GET requests are exactly the writes that stored the preferences, so leaving
        // sends no write of its own.
        assertEquals(9, backend.requests().stream().filter(r -> !r.method.equals("GET")).count()); // as stored before
    }

    @Test
    public void aSaveThatFailsKeepsTheScreenOpenWithAnError() {
        open(PUSH, EMAIL);
        screen.switchTwo.performClick();
        settings.onBackPressed();
        // Stopping the backend between the two presses makes the save started by the second press
        // fail.
        backend.stop();
        settings.onBackPressed();
        waitUntil(() -> texts(settings.getWindow().getDecorView()).contains("Something went wrong. Please try again."));

        assertTrue(texts(settings.getWindow().getDecorView()).contains("Something went wrong. Please try again."));
        assertFalse(settings.isFinishing());
    }

    /** The driver's preference of that key as the backend keeps it. */
    private String value(String key) {
        // Scans every stored item and returns the first whose key and user id both match. Returns
        // null when the key was never stored for this user.
        for (JsonObject item : backend.items("preferences")) {
            if (key.equals(item.get("key").getAsString()) && "1001".equals(item.get("userId").getAsString())) {
                return item.get("value").getAsString();
            }
        }
        return null;
    }
}
