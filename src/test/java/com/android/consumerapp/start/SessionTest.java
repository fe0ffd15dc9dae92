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

    private static final String STORE = "https://store.example/apps/details";

    private LocalBackend backend;

    @After
    public void tearDown() {
        Sessions.stop(backend);
    }

    @Test
    public void newerRemoteVersionShowsTheUpdateDialogWhichOpensTheStore() {
        backend = Sessions.startBackend(upgrade("6.13.0", false));
        SplashScreenActivity splash = Sessions.start(SplashScreenActivity.class, null);

        AlertDialog dialog = awaitDialog();
        assertEquals(splash.getString(R.string.get_the_update), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent store = Sessions.nextStarted(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertTrue(splash.isFinishing());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void updateIsAskedOnlyForANewerVersionAndNotNowGoesOn() {
        backend = Sessions.startBackend(upgrade("6.12.0", false));
        SplashScreenActivity current = Sessions.start(SplashScreenActivity.class, null);
        assertEquals(WelcomeScreenActivity.class.getName(), Sessions.nextStarted(current).getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        Sessions.configServer(upgrade("6.12.1", true));
        SplashScreenActivity older = Sessions.start(SplashScreenActivity.class, null);
        AlertDialog dialog = awaitDialog();
        assertEquals(older.getString(R.string.lbl_not_now), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(WelcomeScreenActivity.class.getName(), Sessions.nextStarted(older).getComponent().getClassName());
    }

    @Test
    public void fetchedValuesGoToAppConfigAndABadNumberKeepsThePreviousValue() {
        int geofences = AppConfig.INSTANCE.getMaxDevices();
        Map<String, Object> values = new HashMap<>();
        values.put("call_support", "8005550123");
        values.put("email_support", "care@example.com");
        values.put("google_maps_default_zoom_level", "12.5");
        values.put("max_geofence_count", "many");
        backend = Sessions.startBackend(values);

        Sessions.nextStarted(Sessions.start(SplashScreenActivity.class, null));

        assertEquals("8005550123", AppConfig.INSTANCE.getSupportPhone());
        assertEquals("care@example.com", AppConfig.INSTANCE.getSupportEmail());
        assertEquals(12.5f, AppConfig.INSTANCE.getZoomLevel(), 0f);
        assertEquals(geofences, AppConfig.INSTANCE.getMaxDevices());
    }

    @Test
    public void staleConfigIsFetchedAgainWhenTheAppComesBackToTheForeground() {
        backend = Sessions.startBackend(new HashMap<>());
        Sessions.nextStarted(Sessions.start(SplashScreenActivity.class, null));
        String phone = AppConfig.INSTANCE.getSupportPhone();
        Map<String, Object> changed = new HashMap<>();
        changed.put("call_support", "8005550999");
        Sessions.configServer(changed);

        backgroundAndForeground();
        assertEquals(phone, AppConfig.INSTANCE.getSupportPhone());

        // A push message marks the config stale.
        Sessions.prefs().putBoolean("isRemoteConfigStale", true);
        backgroundAndForeground();
        assertTrue(Sessions.await(() -> "8005550999".equals(AppConfig.INSTANCE.getSupportPhone())));
        assertFalse(Sessions.prefs().getBoolean("isRemoteConfigStale"));
    }

    @Test
    public void expiredSessionAsksForBiometricsOnReturnAndLockoutLogsOut() {
        ActivityController<HelpActivity> screen = biometricUserOnAScreen();

        returnAfterTheSessionExpired(screen);
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());

        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts");
        AlertDialog dialog = awaitDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(screen.get().getString(R.string.logout), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(SplashScreenActivity.class.getName(), Sessions.nextStarted(screen.get()).getComponent().getClassName());
        assertTrue(Sessions.accounts().getAccounts().isEmpty());
        assertFalse(PrefsStore.Companion.getBoolean("is_logged_in", Sessions.app()));
    }

    @Test
    public void failedBiometricsOffersRetryAndSuccessUnlocks() {
        ActivityController<HelpActivity> screen = biometricUserOnAScreen();
        returnAfterTheSessionExpired(screen);

        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_NO_BIOMETRICS, "Not recognised");
        AlertDialog dialog = awaitDialog();
        assertEquals(screen.get().getString(R.string.retry), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sessions.settle();

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertTrue(Sessions.await(() -> !Sessions.prefs().isSessionExpired()));
        assertNull(Shadows.shadowOf(screen.get()).getNextStartedActivity());
        assertEquals(1, Sessions.accounts().getAccounts().size());
    }

    @Test
    public void withoutBiometricsTheExpiredSessionIsClearedWithoutAPrompt() {
        ActivityController<HelpActivity> screen = biometricUserOnAScreen();
        biometrics(false);

        returnAfterTheSessionExpired(screen);

        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        assertFalse(Sessions.prefs().isSessionExpired());
        assertNull(Shadows.shadowOf(screen.get()).getNextStartedActivity());
    }

    private static Map<String, Object> upgrade(String version, boolean canContinue) {
        Map<String, Object> values = new HashMap<>();
        values.put("android_force_upgrade", true);
        values.put("android_version_code", version);
        values.put("android_force_upgrade_show_continue", canContinue);
        values.put("android_play_store_link", STORE);
        return values;
    }

    /** A signed-in user who turned biometrics on, on a screen of the app. */
    private ActivityController<HelpActivity> biometricUserOnAScreen() {
        backend = Sessions.startBackend(new HashMap<>());
        Sessions.signIn(backend, "driver@example.com", "Secret-123", null);
        Sessions.prefs().setBiometricAuthEnabled(true);
        biometrics(true);
        return Sessions.controller(HelpActivity.class, null);
    }

    /**
     * The app goes to the background; a token refresh meanwhile marks the session expired (as
     * SplashTest sees it do); the user comes back to the screen.
     */
    private static void returnAfterTheSessionExpired(ActivityController<HelpActivity> screen) {
        screen.pause().stop();
        processEvent(Lifecycle.Event.ON_STOP);
        Sessions.prefs().setSessionExpired(true);
        processEvent(Lifecycle.Event.ON_START);
        screen.start().resume();
        Sessions.settle();
    }

    private static void backgroundAndForeground() {
        processEvent(Lifecycle.Event.ON_STOP);
        processEvent(Lifecycle.Event.ON_START);
        Sessions.settle();
    }

    /**
     * What the process-wide lifecycle reports when the app's last screen stops or a first one
     * starts (a process that never reported its start reports it before it stops).
     */
    private static void processEvent(Lifecycle.Event event) {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        if (event == Lifecycle.Event.ON_STOP && !process.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        process.handleLifecycleEvent(event);
    }

    private static void biometrics(boolean enrolled) {
        ShadowBiometricManager manager = Shadow.extract(Sessions.app().getSystemService(BiometricManager.class));
        manager.setCanAuthenticate(enrolled);
    }

    private static AlertDialog awaitDialog() {
        assertTrue(Sessions.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
