/*
 * Tests the account tab on home: its texts, the privacy link, and logging out with biometrics off
 * and on. accountTab opens the tab through bottom navigation. started scans an activity's started
 * intents for one matching an action or class name. logOut confirms the logout dialog. The account
 * switch tests use accountTab and started too. Biometric availability is set on the shadow
 * BiometricManager before sign-in; it decides whether the biometric footer shows and whether
 * logout keeps the accounts.
 */
package com.android.consumerapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.consumerapp.Session;
import com.android.consumerapp.account.view.AccountFragment;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.cache.PrefsStore;
import backend.LocalBackend;

/** The account tab: the vehicle, the menu rows and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    static AccountFragment accountTab(HomeActivity home) {
        home.findViewById(R.id.nav_item_account).performClick();
        // The tab's fragment transaction runs while the looper turns. Only a visible
        // AccountFragment counts, so a hidden one left in the manager is passed over.
        Session.waitUntil(() -> false, 10);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment && f.isVisible()) {
                return (AccountFragment) f;
            }
        }
        // Throws rather than returning null, so a missing tab fails here with a clear message.
        throw new AssertionError("account tab not shown");
    }

    /**
     * The next screen started with the action or screen class, passing over the permission
     * requests that home makes meanwhile.
     */
    static Intent started(Activity from, String actionOrScreen) {
        // A one-element array lets the lambda store the match, since a local variable used in a
        // lambda must be effectively final.
        Intent[] found = new Intent[1];
        Session.waitUntil(() -> {
            Intent next;
            // Each poll drains started intents until one matches. Every non-matching intent, such
            // as a permission request, is consumed and lost.
            while (found[0] == null && (next = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
                boolean match = actionOrScreen.equals(next.getAction())
                        || next.getComponent() != null && actionOrScreen.equals(next.getComponent().getClassName());
                found[0] = match ? next : null;
            }
            return found[0] != null;
        });
        // The assertion's message is the action or class looked for, so a timeout names what never
        // started.
        assertNotNull(actionOrScreen, found[0]);
        return found[0];
    }

    static void logOut(AccountFragment account) {
        // The logout item is fired through the toolbar's menu, not by tapping a view.
        account.getBinding().summaryBinding.toolbar.getMenu().performIdentifierAction(R.id.action_logout, 0);
        assertTrue(Session.dialogTexts().contains("Are you sure you want to log out?"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work started by the confirm finish before callers look for the next screen.
        Session.waitUntil(() -> false, 10);
    }

    private static ShadowBiometricManager biometrics() {
        // Shadow.extract returns Robolectric's shadow of the system BiometricManager, which lets a
        // test set whether authentication is possible.
        return Shadow.extract(Session.context().getSystemService(android.hardware.biometrics.BiometricManager.class));
    }

    @Test
    public void accountTabShowsTheVehicleAndMenuAndLogoutWipesTheAccounts() {
        // With biometrics unavailable, the footer is gone and logout removes every account and
        // clears the logged-in flag.
        biometrics().setCanAuthenticate(false);
        Session.signIn(backend);
        HomeActivity home = Session.home(backend);
        AccountFragment account = accountTab(home);

        List<String> texts = Session.texts(account.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Account", "Blue 2020 Toyota Camry ", "What’s new", "Accounts",
                "Profile", "Alert preferences", "Geofences", "Subscription management", "Support")));
        assertEquals(View.GONE, account.getBinding().footerLayout.getVisibility());

        ProfileTest.withText(account.getView(), "Privacy policy").performClick();
        // Privacy policy opens an implicit VIEW intent on the home activity, checked here by its
        // data string.
        assertEquals("http://www.telematics.example/privacy-policy/", started(home, Intent.ACTION_VIEW).getDataString());

        logOut(account);
        Intent next = started(home, SplashScreenActivity.class.getName());
        // Splash is started with is_logout set, so it knows the user has just logged out.
        assertTrue(next.getBooleanExtra("is_logout", false));
        assertNull(Session.accounts().getCurrentAccount());
        assertTrue(Session.accounts().getAccounts().isEmpty());
        assertFalse(PrefsStore.Companion.getBoolean("is_logged_in", Session.context()));
    }

    @Test
    public void withBiometricsOnLogoutOnlyEndsTheSession() {
        // With biometrics available, the footer shows and its switch turns biometric sign-in on.
        // Logout then keeps the account and only ends the session, marking it as a biometric
        // session.
        biometrics().setCanAuthenticate(true);
        Session.signIn(backend);
        HomeActivity home = Session.home(backend);
        AccountFragment account = accountTab(home);
        assertEquals(View.VISIBLE, account.getBinding().footerLayout.getVisibility());
        account.getBinding().enableSwitch.performClick();
        assertTrue(account.getPreference().isBiometricAuthEnabled());

        logOut(account);
        Intent next = started(home, SplashScreenActivity.class.getName());
        assertEquals(1, Session.accounts().getAccounts().size());
        assertFalse(PrefsStore.Companion.getBoolean("is_logged_in", Session.context()));
        assertTrue(PrefsStore.Companion.getBoolean("is_biometric_session", Session.context()));
    }
}
