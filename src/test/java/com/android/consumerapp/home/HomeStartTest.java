package com.android.consumerapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.consumerapp.TestBackend;
import com.android.consumerapp.alertSettings.view.AlertsSettingActivity;
import com.android.consumerapp.billing.SubscriptionExpiredActivity;
import com.android.consumerapp.home.view.HomeActivity;
import com.google.gson.JsonObject;
import com.spireon.kahu.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.cache.PrefsStore;
import backend.LocalBackend;

/** What the home screen loads, asks and applies when it opens, and the user's location. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    private LocalBackend backend;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        HomeSession.reset();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
        HomeSession.assertNoCrash();
    }

    @Test
    public void startUpSavesTheDealerAndShowsTheVehicle() {
        HomeSession.logIn(backend, "driver@example.com", false);
        HomeActivity home = HomeSession.startFromSplash(backend);
        assertEquals("Springfield Motors", HomeSession.accounts().getFirstAccount().getLorlaTia().getDealershipName());
        assertTrue(shows(home, "Blue 2020 Toyota Camry"));
        // this dealer sells no subscriptions in the app, so none is asked for
        assertFalse(backend.requests().toString().contains("api/v1/subscriptions"));
    }

    @Test
    public void anEndedSubscriptionLocksTheApp() {
        HomeSession.logIn(backend, "subscriber@example.com", false);
        HomeSession.startFromSplash(backend);
        assertTrue(backend.requests().toString().contains("api/v1/subscriptions {assetId=[asset-5]}"));
        Intent expired = HomeSession.started(SubscriptionExpiredActivity.class);
        assertNotNull(expired);
        assertTrue(expired.hasExtra("subscription_info"));
    }

    @Test
    public void withoutADealerTheVehicleStillLoads() {
        HomeSession.logIn(backend, "recovery@example.com", false);
        HomeActivity home = HomeSession.start(backend, new Intent(app, HomeActivity.class));
        assertNull(HomeSession.accounts().getFirstAccount().getLorlaTia());
        assertTrue(shows(home, "2019 Honda Civic"));
    }

    @Test
    public void notificationsOffAsksToOpenTheSettings() {
        HomeSession.logIn(backend, "driver@example.com", false);
        Shadows.shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        HomeSession.startFromSplash(backend);
        Dialog prompt = HomeSession.dialogShowing(app.getString(R.string.notification_app_setting_dialog_message));
        assertNotNull(prompt);
        ((androidx.appcompat.app.AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeSession.settle(backend);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(next.getAction())) {
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
    }

    @Test
    public void promptsWaitTenDaysAndComeOnlyWithTheFirstHomeOfTheProcess() {
        HomeSession.logIn(backend, "driver@example.com", false);
        Shadows.shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        PrefsStore.Companion.putLong("last_settings_alert_display_date", System.currentTimeMillis() - 86_400_000L, app);
        HomeSession.startFromSplash(backend);
        assertNull(HomeSession.dialogShowing(app.getString(R.string.notification_app_setting_dialog_message)));

        PrefsStore.Companion.putLong("last_settings_alert_display_date", 0L, app);
        HomeSession.start(backend, new Intent(app, HomeActivity.class));
        assertNull(HomeSession.dialogShowing(app.getString(R.string.notification_app_setting_dialog_message)));
    }

    @Test
    public void noPushAlertOnAsksToOpenAlertSettings() {
        HomeSession.logIn(backend, "driver@example.com", false);
        HomeSession.startFromSplash(backend);
        Dialog prompt = HomeSession.dialogShowing(app.getString(R.string.notification_alert_preference_message));
        assertNotNull(prompt);
        ((androidx.appcompat.app.AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeSession.settle(backend);
        assertNotNull(HomeSession.started(AlertsSettingActivity.class));
    }

    @Test
    public void aPushAlertOnMeansNoAlertPrompt() {
        String token = HomeSession.logIn(backend, "driver@example.com", false).getToken();
        HomeSession.call(backend, "POST", "preferences", token,
                "{\"key\":\"SpeedAlert.pushNotification\",\"value\":\"true\",\"namespace\":\"consumerMobile.SkyLink\"}");
        HomeSession.startFromSplash(backend);
        assertNull(HomeSession.dialogShowing(app.getString(R.string.notification_alert_preference_message)));
    }

    @Test
    public void theStoredThemeIsApplied() {
        String token = HomeSession.logIn(backend, "driver@example.com", false).getToken();
        HomeSession.call(backend, "POST", "preferences", token,
                "{\"key\":\"appTheme\",\"value\":\"light\",\"namespace\":\"consumerMobile.SkyLink\"}");
        HomeSession.startFromSplash(backend);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, PrefsStore.Companion.getInt("themePrefs", 0, app));
    }

    @Test
    public void aMissingThemeIsCreatedOnTheServer() {
        HomeSession.logIn(backend, "driver@example.com", false);
        HomeSession.startFromSplash(backend);
        JsonObject theme = null;
        for (JsonObject preference : backend.items("preferences")) {
            if ("appTheme".equals(preference.get("key").getAsString())) {
                theme = preference;
            }
        }
        assertNotNull(theme);
        assertEquals("system", theme.get("value").getAsString());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void verifyContactSavesTheCheckedEmailAndPhone() {
        HomeSession.logIn(backend, "second.driver@example.com", true);
        HomeSession.startFromSplash(backend);
        AlertDialog dialog = (AlertDialog) HomeSession.dialogShowing("second.driver@example.com");
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.et_email)).setText("alex.new@example.com");
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("(555) 010-0999");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeSession.settle(backend);

        assertFalse(dialog.isShowing());
        assertEquals("alex.new@example.com", HomeSession.accounts().getCurrentAccount().getIdentity().getUser().getEmail());
        assertEquals("(555) 010-0999", HomeSession.accounts().getCurrentAccount().getIdentity().getUser().getPhone());
        assertTrue(backend.items("users").toString().contains("\"email\":\"alex.new@example.com\""));
        // asked once: the next home screen does not ask again
        HomeSession.start(backend, new Intent(app, HomeActivity.class));
        assertNull(HomeSession.dialogShowing("alex.new@example.com"));
    }

    @Test
    public void invalidContactStaysInTheDialogWithoutARequest() {
        HomeSession.logIn(backend, "second.driver@example.com", true);
        HomeSession.startFromSplash(backend);
        AlertDialog dialog = (AlertDialog) HomeSession.dialogShowing("second.driver@example.com");
        ((EditText) dialog.findViewById(R.id.et_email)).setText("not-an-email");
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("12");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeSession.settle(backend);
        assertTrue(HomeSession.dialogTexts().contains(app.getString(R.string.dialog_verify_contact_info_email_invalid)));
        assertTrue(HomeSession.dialogTexts().contains(app.getString(R.string.dialog_verify_contact_info_phone_invalid)));

        ((EditText) dialog.findViewById(R.id.et_email)).setText("");
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeSession.settle(backend);
        assertTrue(dialog.isShowing());
        assertTrue(HomeSession.dialogTexts().contains(app.getString(R.string.dialog_verify_contact_info_email_invalid)));
        assertFalse(backend.requests().toString().contains("PUT users"));
    }

    @Test
    public void locationFixesReachTheDashboard() {
        HomeSession.logIn(backend, "driver@example.com", false);
        HomeActivity home = HomeSession.startFromSplash(backend);
        ImageView directions = home.findViewById(R.id.lkl_bottom_sheet).findViewById(R.id.iv_directions);

        home.onLocationChanged(fix(41.8781, -87.6298));
        HomeSession.settle(backend);
        assertEquals(R.drawable.ic_directions_car, Shadows.shadowOf(directions.getDrawable()).getCreatedFromResId());

        home.onLocationChanged(fix(39.7818, -89.6502));
        HomeSession.settle(backend);
        assertEquals(R.drawable.ic_directionswalk, Shadows.shadowOf(directions.getDrawable()).getCreatedFromResId());
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    private static boolean shows(HomeActivity home, String text) {
        for (String shown : HomeSession.texts(home.getWindow().getDecorView(), new ArrayList<>())) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
