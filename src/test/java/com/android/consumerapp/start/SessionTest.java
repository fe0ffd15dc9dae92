/*
 * Tests start-up behaviour that depends on remote config, and the biometric re-lock, under
 * Robolectric. Each test starts its own LocalBackend through startBackend, which puts the given
 * values on the config server through Session.config, and tearDown stops it. Force-upgrade tests
 * open the splash and answer the dialog it shows; config tests read the fetched values back from
 * AppConfig. Biometric tests sign a user in and turn biometrics on. They send the app to the
 * background, mark the session expired and bring the app back, then answer the prompt through
 * ShadowBiometricPrompt. processEvent and backgroundAndForeground drive the process-wide lifecycle
 * by hand.
 */
package com.android.consumerapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.consumerapp.HelpActivity;
import com.android.consumerapp.Session;
import com.android.consumerapp.WelcomeScreenActivity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.spireon.kahu.R;

import java.util.HashMap;
import java.util.Map;

import app.cache.PrefsStore;
import app.config.AppConfig;
import backend.LocalBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

/** Remote config and what rests on it (force upgrade), and the biometric re-lock. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * The store link that upgrade puts in the config; the update button must open exactly this
     * address.
     */
    private static final String STORE = "https://store.example/apps/details";

    private LocalBackend backend;

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    @Test
    public void newerRemoteVersionShowsTheUpdateDialogWhichOpensTheStore() {
        // A remote version newer than the installed one, with no continue option.
        backend = startBackend(upgrade("6.13.0", false));
        SplashScreenActivity splash = Session.open(SplashScreenActivity.class, null);

        AlertDialog dialog = awaitDialog();
        // With continue not allowed, the only positive choice is to get the update.
        assertEquals(splash.getString(R.string.get_the_update), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent store = Session.next(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        // The splash finishes after opening the store and starts nothing else.
        assertTrue(splash.isFinishing());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void updateIsAskedOnlyForANewerVersionAndNotNowGoesOn() {
        backend = startBackend(upgrade("6.12.0", false));
        SplashScreenActivity current = Session.open(SplashScreenActivity.class, null);
        // 6.12.0 is not newer than the installed version, so the splash goes on to welcome and no
        // dialog is showing.
        assertEquals(WelcomeScreenActivity.class.getName(), Session.next(current).getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // The config values are replaced on the running backend, and the next splash launch
        // fetches 6.12.1 with continue allowed.
        upgrade("6.12.1", true).forEach(Session::config);
        SplashScreenActivity older = Session.open(SplashScreenActivity.class, null);
        AlertDialog dialog = awaitDialog();
        // With continue allowed the positive button becomes not now, and clicking it lets the
        // splash go on to welcome.
        assertEquals(older.getString(R.string.lbl_not_now), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(WelcomeScreenActivity.class.getName(), Session.next(older).getComponent().getClassName());
    }

    @Test
    public void fetchedValuesGoToAppConfigAndABadNumberKeepsThePreviousValue() {
        // Kept so the test can show that the unparsable value many leaves it unchanged.
        int geofences = AppConfig.INSTANCE.getMaxDevices();
        Map<String, Object> values = new HashMap<>();
        values.put("call_support", "8005550123");
        values.put("email_support", "care@example.com");
        // The zoom level arrives as a string and is parsed to the float 12.5.
        values.put("google_maps_default_zoom_level", "12.5");
        values.put("max_geofence_count", "many");
        backend = startBackend(values);

        // The values are checked only after the splash has moved on to its next screen.
        Session.next(Session.open(SplashScreenActivity.class, null));

        assertEquals("8005550123", AppConfig.INSTANCE.getSupportPhone());
        assertEquals("care@example.com", AppConfig.INSTANCE.getSupportEmail());
        assertEquals(12.5f, AppConfig.INSTANCE.getZoomLevel(), 0f);
        // A number that fails to parse keeps the value AppConfig held before.
        assertEquals(geofences, AppConfig.INSTANCE.getMaxDevices());
    }

    @Test
    public void staleConfigIsFetchedAgainWhenTheAppComesBackToTheForeground() {
        backend = startBackend(new HashMap<>());
        Session.next(Session.open(SplashScreenActivity.class, null));
        String phone = AppConfig.INSTANCE.getSupportPhone();
        Map<String, Object> changed = new HashMap<>();
        changed.put("call_support", "8005550999");
        // The config server changes after the first fetch.
        changed.forEach(Session::config);

        // Coming back without the stale flag does not fetch again, so the first phone number
        // stays.
        backgroundAndForeground();
        assertEquals(phone, AppConfig.INSTANCE.getSupportPhone());

        // A push message marks the config stale.
        prefs().putBoolean("isRemoteConfigStale", true);
        // With the flag set, the return to the foreground fetches the config again and clears the
        // flag.
        backgroundAndForeground();
        assertTrue(Session.waitUntil(() -> "8005550999".equals(AppConfig.INSTANCE.getSupportPhone())));
        assertFalse(prefs().getBoolean("isRemoteConfigStale"));
    }

    @Test
    public void expiredSessionAsksForBiometricsOnReturnAndLockoutLogsOut() {
        ActivityController<HelpActivity> screen = biometricUserOnAScreen();

        returnAfterTheSessionExpired(screen);
        // Coming back with the session expired and biometrics on brings up the prompt.
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());

        // Lockout shows a dialog whose negative button is hidden, leaving only logout.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts");
        AlertDialog dialog = awaitDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(screen.get().getString(R.string.logout), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Logout starts the splash again, removes every account and clears the login flag.
        assertEquals(SplashScreenActivity.class.getName(), Session.next(screen.get()).getComponent().getClassName());
        assertTrue(Session.accounts().getAccounts().isEmpty());
        assertFalse(PrefsStore.Companion.getBoolean("is_logged_in", Session.context()));
    }

    @Test
    public void failedBiometricsOffersRetryAndSuccessUnlocks() {
        ActivityController<HelpActivity> screen = biometricUserOnAScreen();
        returnAfterTheSessionExpired(screen);

        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_NO_BIOMETRICS, "Not recognised");
        AlertDialog dialog = awaitDialog();
        assertEquals(screen.get().getString(R.string.retry), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An always-false condition with 10 makes a bounded pause, so the retried prompt is in
        // place before it is answered.
        Session.waitUntil(() -> false, 10);

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Success clears the expired flag; no screen is started and the account is kept.
        assertTrue(Session.waitUntil(() -> !prefs().isSessionExpired()));
        assertNull(Shadows.shadowOf(screen.get()).getNextStartedActivity());
        assertEquals(1, Session.accounts().getAccounts().size());
    }

    @Test
    public void withoutBiometricsTheExpiredSessionIsClearedWithoutAPrompt() {
        ActivityController<HelpActivity> screen = biometricUserOnAScreen();
        // Biometrics stays on in prefs, but the device now reports that it cannot authenticate.
        biometrics(false);

        returnAfterTheSessionExpired(screen);

        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        // The expired flag is cleared without any prompt, and the user stays on the screen.
        assertFalse(prefs().isSessionExpired());
        assertNull(Shadows.shadowOf(screen.get()).getNextStartedActivity());
    }

    /** The backend, with these values on the config server besides its URLs. */
    private static LocalBackend startBackend(Map<String, Object> configValues) {
        LocalBackend backend = Session.startBackend();
        configValues.forEach(Session::config);
        return backend;
    }

    private static PrefsStore prefs() {
        return new PrefsStore(Session.context());
    }

    private static Map<String, Object> upgrade(String version, boolean canContinue) {
        Map<String, Object> values = new HashMap<>();
        // Turns force upgrade on and sets the remote version, whether continue is offered and the
        // store link.
        values.put("android_force_upgrade", true);
        values.put("android_version_code", version);
        values.put("android_force_upgrade_show_continue", canContinue);
        values.put("android_play_store_link", STORE);
        return values;
    }

    /** A signed-in user who turned biometrics on, on a screen of the app. */
    private ActivityController<HelpActivity> biometricUserOnAScreen() {
        backend = startBackend(new HashMap<>());
        Session.signIn(backend, "driver@example.com");
        // The prefs switch and the device's ability are set separately; the no-biometrics test
        // later turns off only the device side.
        prefs().setBiometricAuthEnabled(true);
        biometrics(true);
        // A controller instead of a started activity, so the tests can pause, stop and restart the
        // screen.
        return Session.controller(HelpActivity.class, null);
    }

    /**
     * The app goes to the background; a token refresh meanwhile marks the session expired (as
     * SplashTest sees it do); the user comes back to the screen.
     */
    private static void returnAfterTheSessionExpired(ActivityController<HelpActivity> screen) {
        // The order matters: the screen stops and the process reports ON_STOP before the flag is
        // set, and the process reports ON_START before the screen resumes, so the return sees an
        // expired session.
        screen.pause().stop();
        processEvent(Lifecycle.Event.ON_STOP);
        prefs().setSessionExpired(true);
        processEvent(Lifecycle.Event.ON_START);
        screen.start().resume();
        // A bounded pause for work queued by the return.
        Session.waitUntil(() -> false, 10);
    }

    private static void backgroundAndForeground() {
        processEvent(Lifecycle.Event.ON_STOP);
        processEvent(Lifecycle.Event.ON_START);
        Session.waitUntil(() -> false, 10);
    }

    /**
     * What the process-wide lifecycle reports when the app's last screen stops or a first one
     * starts (a process that never reported its start reports it before it stops).
     */
    private static void processEvent(Lifecycle.Event event) {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // From CREATED, an ON_STOP would lead to the state it is already in and send nothing, so
        // ON_START is reported first to make the stop reach observers.
        if (event == Lifecycle.Event.ON_STOP && !process.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        process.handleLifecycleEvent(event);
    }

    private static void biometrics(boolean enrolled) {
        // Shadow.extract reaches Robolectric's shadow of the system BiometricManager, which
        // decides what can-authenticate reports.
        ShadowBiometricManager manager = Shadow.extract(Session.context().getSystemService(BiometricManager.class));
        manager.setCanAuthenticate(enrolled);
    }

    private static AlertDialog awaitDialog() {
        // Earlier dialogs that are closed, or that are not AlertDialogs, do not count; the latest
        // one must be an AlertDialog and showing.
        assertTrue(Session.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
