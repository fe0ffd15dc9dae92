/*
 * Robolectric tests of home's bottom navigation. They cover which fragment each tab shows, how
 * reselect and back behave, when the alert, dealer and account badges appear and clear, and where
 * notification intents land. Badges are driven by the local intent_new_alert broadcast that
 * newAlert sends, after the test seeds the counts the messaging service would keep: ValueCache's
 * per-asset counters or an account's unread announcement count. Notification taps are modelled by
 * starting home with an intent built by push, which carries an action, a code and a JSON payload.
 * Every UI step is followed by Session.settle, so the backend's replies land before the checks.
 */
package com.android.consumerapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.consumerapp.Session;
import com.android.consumerapp.account.view.AccountFragment;
import com.android.consumerapp.alerts.view.AlertsFragment;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.dashboard.DashboardFragment;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.trips.view.TripActivityFragment;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cache.ValueCache;
import backend.LocalBackend;
import lorlatia.view.LorlaTiaFragment;

/** The home screen's tabs, badges and notification links. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Action of an alert-history notification; home opened with it selects the alerts tab.
     */
    private static final String ALERT_HISTORY = "nspire.pushnotification.action.SHOW_ALERT_HISTORY";
    private LocalBackend backend;

    @Before
    public void setUp() {
        Session.catchCrashes();
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        Session.stop(backend);
        Session.assertNoCrash();
    }

    @Test
    public void bottomNavigationOpensEachTab() {
        Session.signIn(backend, "driver@example.com");
        HomeActivity home = Session.home(backend);
        assertTrue(shown(home) instanceof DashboardFragment);

        // items and screens are parallel arrays: the tab at index i must show the fragment class
        // at index i, so both must keep the same length and order. The last entry returns to the
        // dashboard, so re-entering it after other tabs is covered too.
        int[] items = {R.id.nav_item_activity, R.id.nav_item_lorlatia, R.id.nav_item_alert, R.id.nav_item_account,
                R.id.nav_item_home};
        Class<?>[] screens = {TripActivityFragment.class, LorlaTiaFragment.class, AlertsFragment.class,
                AccountFragment.class, DashboardFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav(home).findViewById(items[i]).performClick();
            Session.settle(backend);
            assertEquals(items[i], nav(home).getSelectedItemId());
            // The class's simple name is the failure message, naming the tab that showed the wrong
            // screen.
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(shown(home)));
            assertTrue(shown(home).isVisible());
        }
    }

    @Test
    public void reselectingATabKeepsItsScreenAndBackLeavesHome() {
        Session.signIn(backend, "driver@example.com");
        HomeActivity home = Session.home(backend);
        Fragment dashboard = shown(home);

        nav(home).findViewById(R.id.nav_item_home).performClick();
        Session.settle(backend);
        // assertSame demands the very same fragment instance, so reselecting the current tab must
        // not recreate its screen.
        assertSame(dashboard, shown(home));

        nav(home).findViewById(R.id.nav_item_alert).performClick();
        Session.settle(backend);
        // Back from a tab other than home finishes the activity instead of returning to the
        // dashboard tab.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void newAlertBroadcastCountsOnTheAlertsTabUntilItIsOpened() {
        Session.signIn(backend, "driver@example.com");
        // Enables a push alert on the stored account before home opens; without one no badge is
        // made, as the next test shows.
        Session.accounts().setAlertPreference(0, 0, "LowBatteryAlert.pushNotification", true);
        HomeActivity home = Session.home(backend);

        // two pushes for this vehicle, counted as the messaging service counts them
        ValueCache.INSTANCE.getIntCounters().get().put("asset-1", 2);
        // One broadcast, yet the badge shows 2: it reads the per-asset counter, not the number of
        // broadcasts received.
        newAlert(home, "asset-1");
        BadgeDrawable badge = nav(home).getBadge(R.id.nav_item_alert);
        assertTrue(badge.isVisible());
        assertEquals(2, badge.getNumber());

        nav(home).findViewById(R.id.nav_item_alert).performClick();
        Session.settle(backend);
        // The badge object kept from before is hidden once the tab opens, so it can still be
        // checked after the click.
        assertFalse(badge.isVisible());
    }

    @Test
    public void alertBadgeNeedsAnEnabledAlertAndTheShownAccountsVehicle() {
        Session.signIn(backend, "driver@example.com");
        HomeActivity home = Session.home(backend);
        // The counter is set but no push alert is enabled, so no badge is created at all: getBadge
        // returns null, not a hidden badge.
        ValueCache.INSTANCE.getIntCounters().get().put("asset-1", 1);
        newAlert(home, "asset-1");
        assertNull(nav(home).getBadge(R.id.nav_item_alert));

        Session.accounts().setAlertPreference(0, 0, "LowBatteryAlert.pushNotification", true);
        // asset-9 is not the shown account's vehicle, so even with an alert enabled no badge
        // appears, and asset-1's counter of 1 is not read because the broadcast names asset-9.
        newAlert(home, "asset-9");
        assertNull(nav(home).getBadge(R.id.nav_item_alert));
    }

    @Test
    public void unreadAnnouncementsAndWhatsNewShowOnTheirTabs() {
        Session.signIn(backend, "driver@example.com");
        HomeActivity home = Session.home(backend);
        // Right after start the account tab has a visible badge without a number.
        BadgeDrawable account = nav(home).getBadge(R.id.nav_item_account);
        assertTrue(account.isVisible());
        assertFalse(account.hasNumber());

        // a dealer announcement pushed for this vehicle, counted as the messaging service counts it
        UserAccount stored = Session.accounts().getAccountByAsset("asset-1");
        // The unread count is raised and saved on the stored account; the broadcast then makes
        // home show it, so the dealer badge reads 1.
        stored.setUnreadAnnouncementCount(stored.getUnreadAnnouncementCount() + 1);
        Session.accounts().saveAccount(stored);
        newAlert(home, "asset-1");
        assertEquals(1, nav(home).getBadge(R.id.nav_item_lorlatia).getNumber());

        nav(home).findViewById(R.id.nav_item_account).performClick();
        Session.settle(backend);
        // Opening the account tab hides its badge.
        assertFalse(account.isVisible());
    }

    @Test
    public void alertNotificationOpensTheAlertsTab() {
        Session.signIn(backend, "driver@example.com");
        // asset-1 belongs to the signed-in account, so no account switch is involved.
        HomeActivity home = start(push(ALERT_HISTORY, "LowBatteryAlert", "{\"assetId\":\"asset-1\"}"));
        assertEquals(R.id.nav_item_alert, nav(home).getSelectedItemId());
        assertTrue(shown(home) instanceof AlertsFragment);
    }

    @Test
    public void campaignNotificationOpensTheDealerTabWithThePopup() {
        Session.signIn(backend, "driver@example.com");
        HomeActivity home = start(push("nspire.pushnotification.action.SHOW_CAMPAIGN",
                "CorrespondenceDto", "{\"assetId\":\"asset-1\",\"correspondenceId\":\"corr-1\","
                        + "\"title\":\"Spring service special\",\"body\":\"Oil change at half price\"}"));
        assertEquals(R.id.nav_item_lorlatia, nav(home).getSelectedItemId());
        assertTrue(shown(home) instanceof LorlaTiaFragment);
        // The popup is a DialogFragment found by its tag; null would mean the campaign payload
        // never became a popup.
        DialogFragment popup = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("CampaignNotificationPopupView");
        assertNotNull(popup);
        assertTrue(popup.getDialog().isShowing());
    }

    @Test
    public void notificationForAnotherAccountsVehicleSwitchesToThatAccount() {
        // Two accounts are stored, driver signed in last, and account-1 is current when the
        // notifications arrive.
        Session.signIn(backend, "recovery@example.com");
        Session.signIn(backend, "driver@example.com");
        HomeActivity home = start(push(ALERT_HISTORY, "LowBatteryAlert", "{\"assetId\":\"asset-9\"}"));
        String removed = home.getString(R.string.error_account_was_removed);
        // The error text may appear after settle returns, so the test polls for it before
        // asserting.
        Session.waitUntil(() -> Session.texts(home.getWindow().getDecorView()).contains(removed));
        assertTrue(Session.texts(home.getWindow().getDecorView()).contains(removed));
        // When no stored account has the vehicle, the current account does not change.
        assertEquals("account-1", Session.accounts().getCurrentAccount().getUniqueIdentifier());

        start(push(ALERT_HISTORY, "LowBatteryAlert", "{\"assetId\":\"asset-3\"}"));
        // asset-3 belongs to the other stored account, account-3, which becomes current.
        assertEquals("account-3", Session.accounts().getCurrentAccount().getUniqueIdentifier());
    }

    /** Starts home with the intent and waits until it has sent no request for half a second. */
    private HomeActivity start(Intent intent) {
        HomeActivity home = Session.open(HomeActivity.class, intent);
        Session.settle(backend);
        return home;
    }

    private static Intent push(String action, String code, String payload) {
        // The payload stays a JSON string in the payload extra, next to the code extra, as a
        // notification intent carries them.
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).setAction(action)
                .putExtra("code", code).putExtra("payload", payload);
    }

    private void newAlert(HomeActivity home, String assetId) {
        // Sent through LocalBroadcastManager, so only in-process receivers such as home's get it;
        // the asset_id extra selects whose counts are read.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("intent_new_alert").putExtra("asset_id", assetId));
        Session.settle(backend);
    }

    private static BottomNavigationView nav(HomeActivity home) {
        return home.findViewById(R.id.bottom_navigation_bar);
    }

    private static Fragment shown(HomeActivity home) {
        // The fragment now in the fragment_frame container, or null when it holds none.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
    }
}
