/*
 * Robolectric tests that open the home activity against a local backend and check what it fetches,
 * stores, prompts for and applies at start, and how location fixes change the dashboard. Each test
 * signs a user in and opens home through Session or the start helper. It then waits with
 * Session.settle before reading the backend's request log, the stored accounts, PrefsStore or the
 * dialogs on screen. The private helpers at the end find started activities, showing dialogs and
 * on-screen text. started drains Robolectric's queue of started activities, so each intent can be
 * read only once. setUp starts a new backend for every test and tearDown stops it.
 */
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

import com.android.consumerapp.Session;
import com.android.consumerapp.alertSettings.view.AlertsSettingActivity;
import com.android.consumerapp.billing.SubscriptionExpiredActivity;
import com.android.consumerapp.home.view.HomeActivity;
import com.google.gson.JsonObject;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.cache.PrefsStore;
import backend.LocalBackend;

/** What the home screen loads, asks and applies when it opens, and the user's location. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    private LocalBackend backend;
    /**
     * Robolectric's application context, used in every test for string resources, system services
     * and PrefsStore.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Done first so that a crash during backend start or the test can be reported by
        // assertNoCrash in tearDown.
        Session.catchCrashes();
        // The default night mode is static and outlives a test: theStoredThemeIsApplied leaves
        // MODE_NIGHT_NO behind, while aMissingThemeIsCreatedOnTheServer expects
        // MODE_NIGHT_FOLLOW_SYSTEM, so it is reset before each test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        // The backend is stopped before the crash check, so a failing crash assertion cannot leave
        // it running.
        Session.stop(backend);
        Session.assertNoCrash();
    }

    @Test
    public void startUpSavesTheDealerAndShowsTheVehicle() {
        Session.signIn(backend, "driver@example.com");
        HomeActivity home = Session.home(backend);
        // The dealership name is read from the first stored account's dealer data, so it proves
        // the dealer was fetched and saved during start, not only drawn on screen.
        assertEquals("Springfield Motors", Session.accounts().getFirstAccount().getLorlaTia().getDealershipName());
        assertTrue(shows(home, "Blue 2020 Toyota Camry"));
        // this dealer sells no subscriptions in the app, so none is asked for
        assertFalse(backend.requests().toString().contains("api/v1/subscriptions"));
    }

    @Test
    public void anEndedSubscriptionLocksTheApp() {
        Session.signIn(backend, "subscriber@example.com");
        Session.home(backend);
        // Matched against the log's text, so the subscriptions path and the asset-5 query must
        // appear together in one request.
        assertTrue(backend.requests().toString().contains("api/v1/subscriptions {assetId=[asset-5]}"));
        // started skips activities of other classes, so screens launched before the expired screen
        // do not fail this check.
        Intent expired = started(SubscriptionExpiredActivity.class);
        assertNotNull(expired);
        assertTrue(expired.hasExtra("subscription_info"));
    }

    @Test
    public void withoutADealerTheVehicleStillLoads() {
        Session.signIn(backend, "recovery@example.com");
        HomeActivity home = start(new Intent(app, HomeActivity.class));
        // This account has no dealer data, and the null dealer must not keep the vehicle from
        // loading.
        assertNull(Session.accounts().getFirstAccount().getLorlaTia());
        assertTrue(shows(home, "2019 Honda Civic"));
    }

    @Test
    public void aDealerWithoutADealershipIdIsLoadedOnceWithTheServiceHistory() {
        Session.signIn(backend, "recovery@example.com");
        JsonObject dealer = new JsonObject();
        dealer.addProperty("accountId", "account-3");
        // The id is a single space: blank but not empty.
        dealer.addProperty("dealershipId", " ");
        backend.put("dealers", dealer);
        // Copies the backend's first service visit, so the backend must already hold at least one;
        // it is given account-3 and a VIN before it is put back.
        JsonObject visit = backend.items("repairOrders").get(0);
        visit.addProperty("accountId", "account-3");
        visit.addProperty("vin", "2HGFC2F59KH000003");
        backend.put("repairOrders", visit);
        start(new Intent(app, HomeActivity.class));
        // start has already settled once; a second wait covers requests that are sent only after
        // the first quiet period.
        Session.settle(backend);
        // A count of 2 would mean the service history or the dealer profile was fetched twice
        // during one start.
        assertEquals(1, Session.requests(backend, "GET", "repairOrders").size());
        assertEquals(1, Session.requests(backend, "GET", "automotive/dealerProfile").size());
    }

    @Test
    public void notificationsOffAsksToOpenTheSettings() {
        Session.signIn(backend, "driver@example.com");
        // Turns notifications off in Robolectric's notification manager, which is the state that
        // makes home show the open-settings prompt.
        Shadows.shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        Session.home(backend);
        Dialog prompt = dialogShowing(app.getString(R.string.notification_app_setting_dialog_message));
        assertNotNull(prompt);
        ((androidx.appcompat.app.AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.settle(backend);
        // Other activities may be started before the settings screen, so the loop drains the queue
        // until an intent with the app-notification-settings action appears; if none does, next
        // ends null and the assertion fails.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(next.getAction())) {
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
    }

    @Test
    public void promptsWaitTenDaysAndComeOnlyWithTheFirstHomeOfTheProcess() {
        Session.signIn(backend, "driver@example.com");
        Shadows.shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // 86_400_000 ms is one day, so the last prompt is one day old, well inside the ten-day
        // wait, and no prompt may show.
        PrefsStore.Companion.putLong("last_settings_alert_display_date", System.currentTimeMillis() - 86_400_000L, app);
        Session.home(backend);
        assertNull(dialogShowing(app.getString(R.string.notification_app_setting_dialog_message)));

        // A stored time of zero lies far outside the wait, so only the first-home-of-the-process
        // rule can keep this second home from prompting.
        PrefsStore.Companion.putLong("last_settings_alert_display_date", 0L, app);
        start(new Intent(app, HomeActivity.class));
        assertNull(dialogShowing(app.getString(R.string.notification_app_setting_dialog_message)));
    }

    @Test
    public void noPushAlertOnAsksToOpenAlertSettings() {
        Session.signIn(backend, "driver@example.com");
        Session.home(backend);
        // The driver has no push alert enabled, which is what makes home ask to open the alert
        // settings.
        Dialog prompt = dialogShowing(app.getString(R.string.notification_alert_preference_message));
        assertNotNull(prompt);
        ((androidx.appcompat.app.AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.settle(backend);
        assertNotNull(started(AlertsSettingActivity.class));
    }

    @Test
    public void aPushAlertOnMeansNoAlertPrompt() {
        Session.signIn(backend, "driver@example.com");
        // One enabled push alert is enough to suppress the prompt.
        Session.preferences(backend, "SpeedAlert.pushNotification=true");
        Session.home(backend);
        assertNull(dialogShowing(app.getString(R.string.notification_alert_preference_message)));
    }

    @Test
    public void theStoredThemeIsApplied() {
        Session.signIn(backend, "driver@example.com");
        // The stored value light must become MODE_NIGHT_NO both in AppCompat and in the themePrefs
        // preference.
        Session.preferences(backend, "appTheme=light");
        Session.home(backend);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // The default of 0 is not MODE_NIGHT_NO, so a theme that was never saved fails this check.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, PrefsStore.Companion.getInt("themePrefs", 0, app));
    }

    @Test
    public void aMissingThemeIsCreatedOnTheServer() {
        Session.signIn(backend, "driver@example.com");
        Session.home(backend);
        JsonObject theme = null;
        // With no appTheme preference stored, home must create one on the backend; the loop keeps
        // the last match, so a duplicate with another value would be caught.
        for (JsonObject preference : backend.items("preferences")) {
            if ("appTheme".equals(preference.get("key").getAsString())) {
                theme = preference;
            }
        }
        assertNotNull(theme);
        assertEquals("system", theme.get("value").getAsString());
        // setUp also set follow-system, so this only shows that the created theme left the mode
        // unchanged.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void verifyContactSavesTheCheckedEmailAndPhone() {
        // Signs in through the sign-in screen with a password, unlike the other tests, which is
        // the path that makes home ask the driver to verify contact details.
        Session.signInOnTheSignInScreen("driver@example.com", "Secret-123");
        Session.home(backend);
        // The dialog is found by a view text equal to the signed-in email.
        AlertDialog dialog = (AlertDialog) dialogShowing("driver@example.com");
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(R.id.et_email)).setText("alex.new@example.com");
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("(555) 010-0999");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.settle(backend);

        // The positive button must close the dialog once the contact passes validation and is
        // saved.
        assertFalse(dialog.isShowing());
        assertEquals("alex.new@example.com", Session.accounts().getCurrentAccount().getIdentity().getUser().getEmail());
        assertEquals("(555) 010-0999", Session.accounts().getCurrentAccount().getIdentity().getUser().getPhone());
        // The backend's users store, and not only the local account, must hold the new email.
        assertTrue(backend.items("users").toString().contains("\"email\":\"alex.new@example.com\""));
        // asked once: the next home screen does not ask again
        start(new Intent(app, HomeActivity.class));
        // Looked up by the new email, which the dialog would show if home asked again.
        assertNull(dialogShowing("alex.new@example.com"));
    }

    @Test
    public void invalidContactStaysInTheDialogWithoutARequest() {
        Session.signInOnTheSignInScreen("driver@example.com", "Secret-123");
        Session.home(backend);
        AlertDialog dialog = (AlertDialog) dialogShowing("driver@example.com");
        ((EditText) dialog.findViewById(R.id.et_email)).setText("not-an-email");
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("12");
        // Both fields fail validation, so both error texts must be among the dialog texts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.settle(backend);
        assertTrue(Session.dialogTexts().contains(app.getString(R.string.dialog_verify_contact_info_email_invalid)));
        assertTrue(Session.dialogTexts().contains(app.getString(R.string.dialog_verify_contact_info_phone_invalid)));

        ((EditText) dialog.findViewById(R.id.et_email)).setText("");
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("");
        // Empty fields are submitted as well; the dialog stays open with the email error, and
        // neither attempt may send a PUT to users.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.settle(backend);
        assertTrue(dialog.isShowing());
        assertTrue(Session.dialogTexts().contains(app.getString(R.string.dialog_verify_contact_info_email_invalid)));
        assertFalse(backend.requests().toString().contains("PUT users"));
    }

    @Test
    public void locationFixesReachTheDashboard() {
        Session.signIn(backend, "driver@example.com");
        HomeActivity home = Session.home(backend);
        // The directions icon lives inside the bottom sheet, so it is looked up from that view.
        ImageView directions = home.findViewById(R.id.lkl_bottom_sheet).findViewById(R.id.iv_directions);

        // onLocationChanged is called directly, in place of a location client; the first fix must
        // set the car icon.
        home.onLocationChanged(fix(41.8781, -87.6298));
        Session.settle(backend);
        // getCreatedFromResId gives the drawable resource the ImageView currently shows.
        assertEquals(R.drawable.ic_directions_car, Shadows.shadowOf(directions.getDrawable()).getCreatedFromResId());

        home.onLocationChanged(fix(39.7818, -89.6502));
        Session.settle(backend);
        // The second fix switches the icon to walking, so each new fix is applied, not only the
        // first.
        assertEquals(R.drawable.ic_directionswalk, Shadows.shadowOf(directions.getDrawable()).getCreatedFromResId());
    }

    /** Starts home with the intent and waits until it has sent no request for half a second. */
    private HomeActivity start(Intent intent) {
        HomeActivity home = Session.open(HomeActivity.class, intent);
        Session.settle(backend);
        return home;
    }

    /** The next started activity of the given class, skipping others; null if none. */
    private static Intent started(Class<?> type) {
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component, such as implicit settings actions, and those of other
            // classes are consumed and lost from the queue.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Robolectric's list of shown dialogs keeps dismissed ones too, hence the isShowing check.
     * contains is called on the collection of texts, so the text must equal one element exactly,
     * unlike shows, which matches substrings; the first match is returned and null when none
     * matches.
     */
    private static Dialog dialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Session.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    private static Location fix(double lat, double lng) {
        // Only latitude and longitude are set; every other field keeps Location's defaults.
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    private static boolean shows(HomeActivity home, String text) {
        // Substring match over every text under the window's decor view; false when nothing
        // matches.
        for (String shown : Session.texts(home.getWindow().getDecorView())) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
