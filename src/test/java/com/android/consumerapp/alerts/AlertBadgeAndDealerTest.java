/*
 * Covers the unread-alert badge on the home screen's bottom navigation, the campaign popup opened
 * from a push-notification intent, and the sales card for an account whose app experience is
 * PARTIAL. setUp starts a backend and signs a driver in. It keeps the account so that each test
 * can change its preferences, dealer or app experience and save it before home opens. Results are
 * read from the views, from the intents Robolectric records as started, and from the requests and
 * items the backend holds, including the correspondence that the popup updates.
 */
package com.android.consumerapp.alerts;

import static com.android.consumerapp.Session.preferences;
import static com.android.consumerapp.Session.requests;
import static com.android.consumerapp.Session.texts;
import static com.android.consumerapp.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.consumerapp.Session;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.consumerapp.alertSettings.helper.AlertSettingPreferenceModel;
import com.android.consumerapp.alertSettings.model.Preference;
import com.android.consumerapp.appexperience.AppExperienceController.AppExperienceState;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.lorlatia.model.LorlaTia;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import app.util.DateUtils;
import backend.LocalBackend;

/** The unread alert badge of the home screen, the dealer's campaign popup and the dealer's sales card. */
@RunWith(RobolectricTestRunner.class)
public class AlertBadgeAndDealerTest {

    private LocalBackend backend;
    /**
     * Set by setUp; a test's changes count only once they are saved through Session.accounts()
     * before home opens.
     */
    private UserAccount account;

    @Before
    public void setUp() {
        backend = Session.startBackend();
        account = Session.signIn(backend);
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    @Test
    public void homeCountsTheAlertsSinceTheLastReadOneAndTheAlertsTabClearsTheBadge() {
        // Switches push on for speed and low-battery alerts in the backend's preferences, with a
        // speed limit of 70.
        preferences(backend, "SpeedAlert.pushNotification=true", "LowBatteryAlert.pushNotification=true", "speed=70");
        long lastRead = System.currentTimeMillis() - 3_600_000L; // the speed alert came after it, the low battery one before
        // Once a last-read time is set, home asks for the events since then; the next test shows
        // that without one nothing is asked.
        account.getPreferences().setLastReadNotificationTime(lastRead);
        // The stored alert preferences also mark the speed push as on; the arguments 2 and 0 are
        // passed as they stand.
        account.getPreferences().getAlertPreference().add(new AlertSettingPreferenceModel(2, 0,
                new Preference("SpeedAlert.pushNotification", true, "consumerMobile.SkyLink")));
        Session.accounts().saveAccount(account);

        HomeActivity home = Session.home(backend);
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_bar);
        waitUntil(() -> tabs.getBadge(R.id.nav_item_alert) != null);
        BadgeDrawable badge = tabs.getBadge(R.id.nav_item_alert);
        assertTrue(badge.isVisible());
        // Only the speed alert is newer than the last-read time, so the count is 1.
        assertEquals(1, badge.getNumber());
        LocalBackend.RecordedRequest count = requests(backend, "GET", "assets/asset-1/events").get(0);
        // The count starts 1 ms after the last-read time, so with lastRead = T the query asks from
        // T + 1 and an alert at exactly T is not counted again.
        assertEquals(List.of(DateUtils.formatMillisIso(lastRead + 1)), count.query.get("startDate"));
        // The types come from the switched-on push alerts, in this order.
        assertEquals(List.of("EXT_PWR_LOW", "SPEED"), count.query.get("type"));

        home.findViewById(R.id.nav_item_alert).performClick();
        // The new last-read time is checked on the stored account rather than on this test's own
        // account object.
        waitUntil(() -> Session.accounts().getCurrentAccount().getPreferences().getLastReadNotificationTime() > lastRead);
        assertFalse(badge.isVisible());
    }

    @Test
    public void aDriverWhoNeverReadTheAlertsIsNotCounted() {
        preferences(backend, "SpeedAlert.pushNotification=true", "speed=70");
        HomeActivity home = Session.home(backend);
        // Three preference fetches are taken as the point where home has finished its start-up
        // requests, so the zero event count below is meaningful.
        waitUntil(() -> requests(backend, "GET", "preferences/consumerMobile.SkyLink").size() >= 3);

        assertEquals(0, requests(backend, "GET", "assets/asset-1/events").size());
        // No badge is created at all, rather than a hidden one.
        assertNull(((BottomNavigationView) home.findViewById(R.id.bottom_navigation_bar)).getBadge(R.id.nav_item_alert));
    }

    @Test
    public void theCampaignPopupSchedulesByPhoneAndCallsTheDealersService() {
        HomeActivity home = openCampaign();
        View popup = popup(home);
        assertTrue(texts(popup).toString(), texts(popup).containsAll(List.of("Time for your spring service", "Call to schedule")));

        popup.findViewById(R.id.action_call_to_schedule).performClick();
        // getNextStartedActivity also removes the intent from Robolectric's record, so each intent
        // is read only once.
        Intent dial = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100201", dial.getData().toString());
        // The scheduling reaches the backend asynchronously, so the test waits for the stored
        // correspondence to gain scheduledType.
        waitUntil(() -> correspondence().has("scheduledType"));
        assertEquals("BY_PHONE", correspondence().get("scheduledType").getAsString());
        assertTrue(correspondence().get("scheduled").getAsBoolean());
    }

    @Test
    public void theCampaignPopupSchedulesOnlineOnTheDealersServicePage() {
        HomeActivity home = openCampaign();
        TextView online = popup(home).findViewById(R.id.action_schedule_online);
        assertEquals("Schedule online", online.getText().toString());
        online.performClick();

        Intent page = Shadows.shadowOf(home).getNextStartedActivity();
        // Online scheduling opens an in-app web view whose address, without a scheme, is passed as
        // the webview extra.
        assertEquals("service.springfieldmotors.example/appointments", page.getStringExtra("webview"));
        waitUntil(() -> correspondence().has("scheduledType"));
        assertEquals("ONLINE", correspondence().get("scheduledType").getAsString());
    }

    @Test
    public void aDriverWithoutAnInstalledDeviceGetsTheDealersSalesCard() {
        // The sales card appears only after the account is saved with PARTIAL app experience and
        // home is opened afresh.
        account.setAppExperience(AppExperienceState.PARTIAL);
        Session.accounts().saveAccount(account);
        HomeActivity home = Session.open(HomeActivity.class, new Intent(Session.context(), HomeActivity.class));
        String offer = "No device is installed in your vehicle. Contact Springfield Motors to get one.";

        ((View) find(home.getWindow().getDecorView(), home.getString(R.string.lbl_schedule_install_now)).getParent()).performClick();
        // The click above goes to the install label's parent, not the label; the never-true wait
        // then lets the dialog fragment be added.
        waitUntil(() -> false, 10);
        // The dialog is a child fragment of home's first fragment, found by its tag.
        View dialog = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("PartialSalesDialog").getView();
        assertTrue(texts(dialog).contains(offer));
        dialog.findViewById(R.id.action_call_support).performClick();
        assertEquals("tel:5550100200", Shadows.shadowOf(home).getNextStartedActivity().getData().toString());

        // The alerts tab of such an account shows the same offer inline in
        // partial_sales_container.
        home.findViewById(R.id.nav_item_alert).performClick();
        waitUntil(() -> false, 10);
        assertTrue(texts(home.findViewById(R.id.partial_sales_container)).contains(offer));
        // That card's email action opens a VIEW intent on an http page address, not an email.
        home.findViewById(R.id.partial_sales_container).findViewById(R.id.action_email_support).performClick();
        assertEquals("http://service.springfieldmotors.example/appointments",
                Shadows.shadowOf(home).getNextStartedActivity().getData().toString());
    }

    /** Home opened from the campaign notification of the sample correspondence, the dealer known from before. */
    private HomeActivity openCampaign() {
        // The backend's first sample dealer becomes the account's known dealer before home opens.
        account.setLorlaTia(new Gson().fromJson(backend.items("dealers").get(0), LorlaTia.class));
        Session.accounts().saveAccount(account);
        Intent intent = new Intent(Session.context(), HomeActivity.class);
        // Action, code and payload together make home treat the intent as a campaign notification;
        // the payload's title is the one the popup shows.
        intent.setAction("nspire.pushnotification.action.SHOW_CAMPAIGN");
        intent.putExtra("code", "CorrespondenceDto");
        intent.putExtra("payload", "{\"assetId\":\"asset-1\",\"correspondenceId\":\"correspondence-1\","
                + "\"campaignType\":\"CAMPAIGN_SERVICE_ANNOUNCEMENT\",\"title\":\"Time for your spring service\","
                + "\"body\":\"Book a visit with Springfield Motors.\"}");
        return Session.open(HomeActivity.class, intent);
    }

    private static View popup(HomeActivity home) {
        // If no fragment has this tag, the getView call below throws NullPointerException.
        Fragment popup = home.getSupportFragmentManager().findFragmentByTag("CampaignNotificationPopupView");
        return popup.getView();
    }

    private JsonObject correspondence() {
        // Looked up again on every call, so a wait sees updates the backend makes afterwards.
        return backend.items("correspondences").get(0);
    }

    /**
     * Unlike ProfileTest.withText, this matches text that contains the string and ignores
     * visibility; the first match in depth-first order wins.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        // The loop condition checks the type first, so a plain view ends the search with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
