/*
 * Checks where the launcher splash sends a user and what it stores, under Robolectric with a
 * LocalBackend started in setUp and stopped in tearDown. Each test first prepares stored state,
 * through Session.signIn or by writing the older single-account preference keys directly. It then
 * opens the splash through start and takes the next activity the splash starts. The assertions
 * read the stored account, the backend's recorded requests through last, which picks the latest
 * request to a path, the preferences and Mixpanel super properties.
 */
package com.android.consumerapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.consumerapp.Session;
import com.android.consumerapp.WelcomeScreenActivity;
import com.android.consumerapp.appexperience.AppExperienceController.AppExperienceState;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryActivity;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.spireon.kahu.R;

import java.util.ArrayList;
import java.util.List;

import app.cache.PrefsStore;
import backend.LocalBackend;
import backend.LocalBackend.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The launcher splash: where it sends a logged-out and a logged-in user, and what it stores. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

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
    public void loggedInUserGoesHomeWithTheDeviceLoadedAndTheAccountSavedAsFull() {
        // An expired token: the device call refreshes it first with the stored credentials.
        UserAccount account = Session.signIn(backend, "driver@example.com");
        // A token the backend will not accept, saved back, so the device request first gets a new
        // one from identity/token with Basic credentials.
        account.setToken("expired");
        Session.accounts().saveAccount(account);

        Intent next = Session.next(start());

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        UserAccount saved = Session.accounts().getCurrentAccount();
        assertEquals(AppExperienceState.FULL, saved.getAppExperience());
        // The device request asks for the signed-in user's device-1.
        RecordedRequest device = last("devices");
        assertEquals(List.of("device-1"), device.query.get("id"));
        assertTrue(last("identity/token").header("Authorization").startsWith("Basic "));
        // The device request carries the refreshed token, which starts with the prefix checked
        // here, and not the stored expired one.
        assertTrue(device.header(LocalBackend.USER_TOKEN_HEADER).startsWith("eyJ"));
        // The refresh also marks the session expired, which SessionTest relies on to raise the
        // biometric prompt.
        assertTrue(prefs().isSessionExpired());
    }

    @Test
    public void wireFreeDeviceOpensVehicleRecovery() {
        Session.signIn(backend, "recovery@example.com");

        Intent next = Session.next(start());

        assertEquals(VehicleRecoveryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppExperienceState.WIRE_FREE, Session.accounts().getCurrentAccount().getAppExperience());
    }

    @Test
    public void loggedOutStartDropsALeftoverAccountAndOpensWelcome() {
        Session.signIn(backend, "driver@example.com");
        // The flag says logged out while an account is still stored.
        PrefsStore.Companion.putBoolean("is_logged_in", false, Session.context());

        SplashScreenActivity splash = start();

        assertTrue(Session.waitUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null));
        List<String> started = new ArrayList<>();
        // Every started intent is drained, because the splash starts both a logout restart of
        // itself and welcome, and this test does not fix their order.
        for (Intent i; (i = Shadows.shadowOf(splash).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName() + (i.getBooleanExtra("is_logout", false) ? " after logout" : ""));
        }
        assertTrue(started.toString(), started.contains(WelcomeScreenActivity.class.getName()));
        assertTrue(started.toString(), started.contains(SplashScreenActivity.class.getName() + " after logout"));
        assertTrue(Session.accounts().getAccounts().isEmpty());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void oldSingleAccountPreferencesAreMigratedAndTheAssetsLoaded() {
        PrefsStore prefs = prefs();
        // Keys of the older single-account storage; the splash turns them into a stored account.
        prefs.putString("userId", "account-1");
        prefs.putString("X-Nspire-UserToken", backend.tokenFor("driver@example.com"));
        prefs.putString("userName", "driver@example.com");
        prefs.putBoolean("is_logged_in", true);

        Intent next = Session.next(start());

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("account-1", Session.accounts().getCurrentAccount().getUniqueIdentifier());
        // The assets load asks for a limit of 1.
        assertEquals(List.of("1"), last("assets").query.get("limit"));
    }

    @Test
    public void assetsThatFailToLoadStillOpenHomeWithAPartialExperience() {
        PrefsStore prefs = prefs();
        prefs.putString("userId", "account-1");
        // A Basic authorization with no stored user token; Home still opens with a partial
        // experience and no assets request is sent.
        prefs.putString("authorization", "Basic bm9ib2R5Ondyb25n");
        prefs.putBoolean("is_logged_in", true);

        Intent next = Session.next(start());

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppExperienceState.PARTIAL, Session.accounts().getCurrentAccount().getAppExperience());
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("assets")));
    }

    @Test
    public void startStartsAnalyticsForTheStoredUser() {
        Session.signIn(backend, "driver@example.com");

        start();

        // getInstance with the same project token returns the instance the app set up, so its
        // super properties can be read.
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(Session.context(),
                Session.context().getString(R.string.mixpanel_project_token), false);
        // Identification ran with Mixpanel ready: it registers the theme, and the device's
        // experience from the device load goes along.
        assertTrue(Session.waitUntil(() -> mixpanel.getSuperProperties().has("theme")
                && "full".equals(mixpanel.getSuperProperties().optString("appExperience"))));
        // Start also stores a device UUID that is not empty.
        assertTrue(PrefsStore.Companion.getString("globalDeviceUUID", Session.context()).length() > 0);
    }

    private static PrefsStore prefs() {
        return new PrefsStore(Session.context());
    }

    private SplashScreenActivity start() {
        return Session.open(SplashScreenActivity.class, null);
    }

    private RecordedRequest last(String path) {
        // Scans every request so the latest match wins, and fails with the path in the message
        // when none matches.
        RecordedRequest found = null;
        for (RecordedRequest request : backend.requests()) {
            if (request.path.equals(path)) {
                found = request;
            }
        }
        assertNotNull("no request to " + path, found);
        return found;
    }
}
