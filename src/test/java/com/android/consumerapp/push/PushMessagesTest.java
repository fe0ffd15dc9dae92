/*
 * Robolectric tests that hand Firebase messaging intents to the app's messaging service the way
 * the system starts it, then check the effects. These are config refreshed now or on the next
 * foreground, vehicle-located toasts, broadcasts and notifications, unread announcement counts,
 * alert counters and the stored token. Foreground and background are set through the process
 * lifecycle with process; setUp forces background, so a test that needs the app in front opens
 * home and sends ON_START itself. deliver starts the service and then waits out a fixed delay,
 * while locate and waitUntil poll for the visible result. AppConfig is process-wide, so its
 * privacy URL is saved in setUp and restored in tearDown.
 */
package com.android.consumerapp.push;

import static com.android.consumerapp.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.consumerapp.Session;
import com.android.consumerapp.alertSettings.helper.AlertSettingPreferenceModel;
import com.android.consumerapp.alertSettings.model.Preference;
import com.android.consumerapp.core.firebase.FirebaseNotificationMessagingService;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.android.consumerapp.core.utility.NotificationDeleteReceiver;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.cache.PrefsStore;
import app.cache.ValueCache;
import app.config.AppConfig;
import app.util.NotificationHelper;
import backend.LocalBackend;

/** Push messages delivered to the messaging service as the system delivers them, and their notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /**
     * Address object reused in locate payloads; the notification text must begin with its line1.
     */
    private static final String ADDRESS = "{\"line1\":\"8 Elm Street\",\"city\":\"Springfield\",\"stateOrProvince\":\"IL\"}";

    private LocalBackend backend;
    private UserAccount account;
    /**
     * Privacy policy URL from before the test; the config tests overwrite it in the process-wide
     * AppConfig, so tearDown puts it back.
     */
    private String privacyPolicyUrl;

    @Before
    public void setUp() {
        backend = Session.startBackend();
        // The returned account is kept so vehicleAlertsAreCountedPerVehicleOnTheAlertsTab can edit
        // its preferences.
        account = Session.signIn(backend);
        NotificationHelper.INSTANCE.clearAll(Session.context());
        privacyPolicyUrl = AppConfig.INSTANCE.getPrivacyPolicyUrl();
        // Every test starts with the process in the background.
        process(Lifecycle.Event.ON_STOP);
    }

    @After
    public void tearDown() {
        Session.stop(backend);
        // Sent again after each test, so a test that left the process started cannot put the next
        // one in front.
        process(Lifecycle.Event.ON_STOP);
        AppConfig.INSTANCE.setPrivacyPolicyUrl(privacyPolicyUrl);
    }

    @Test
    public void aStaleConfigIsFetchedAtOnceWhileTheAppIsInFront() {
        Session.home(backend);
        process(Lifecycle.Event.ON_START);
        // The new value can reach AppConfig only through the fetch that the STALE message
        // triggers.
        Session.config("privacy_policy_url", "https://privacy.example/v2");
        deliver("CONFIG_STATE", "STALE");
        waitUntil(() -> AppConfig.INSTANCE.getPrivacyPolicyUrl().equals("https://privacy.example/v2"));
        assertEquals("https://privacy.example/v2", AppConfig.INSTANCE.getPrivacyPolicyUrl());
        // After a foreground fetch the stale flag in PrefsStore is clear.
        assertFalse(stale());
    }

    @Test
    public void aStaleConfigInTheBackgroundWaitsForTheAppToComeToTheFront() {
        Session.config("privacy_policy_url", "https://privacy.example/v3");
        deliver("CONFIG_STATE", "STALE");
        // In the background the message only marks the config stale, and the URL keeps its earlier
        // value.
        waitUntil(PushMessagesTest::stale);
        assertTrue(stale());
        assertEquals(privacyPolicyUrl, AppConfig.INSTANCE.getPrivacyPolicyUrl());

        // Coming to the front makes the app fetch, which clears the flag and applies the new URL.
        process(Lifecycle.Event.ON_START);
        waitUntil(() -> !stale());
        assertEquals("https://privacy.example/v3", AppConfig.INSTANCE.getPrivacyPolicyUrl());
    }

    @Test
    public void aLocatedVehicleInFrontIsToastedAndBroadcastWithItsLocation() {
        Session.home(backend);
        process(Lifecycle.Event.ON_START);
        List<Intent> located = new ArrayList<>();
        // Registered before delivery so the intent_locate_success broadcast is caught.
        LocalBroadcastManager.getInstance(Session.context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                located.add(intent);
            }
        }, new IntentFilter("intent_locate_success"));

        deliver("code", "locate", "payload", "{\"assetId\":\"asset-1\",\"latitude\":39.79,\"longitude\":-89.64,"
                + "\"timestamp\":\"2024-05-01T12:00:00.000Z\",\"address\":" + ADDRESS + "}");
        // Polls until both the broadcast and the toast have happened.
        waitUntil(() -> !located.isEmpty() && ShadowToast.getLatestToast() != null);
        assertEquals("Car location updated", ShadowToast.getTextOfLatestToast());
        // The location extra is JSON whose lat and lng come from the payload's latitude and
        // longitude and whose address is the payload's address object; the timestamp travels
        // unchanged as its own extra.
        JsonObject location = JsonParser.parseString(located.get(0).getStringExtra("location")).getAsJsonObject();
        assertEquals(39.79, location.get("lat").getAsDouble(), 1e-9);
        assertEquals(-89.64, location.get("lng").getAsDouble(), 1e-9);
        assertEquals("8 Elm Street", location.getAsJsonObject("address").get("line1").getAsString());
        assertEquals("2024-05-01T12:00:00.000Z", located.get(0).getStringExtra("timestamp"));
        // In front the location is only toasted and broadcast, never posted as notification 101.
        assertNull(notification(101));
    }

    @Test
    public void aLocatedVehicleInTheBackgroundIsNotifiedUntilTheNotificationIsDismissed() throws Exception {
        locate("2024-05-01T12:00:00.000Z");
        Notification shown = notification(101);
        assertEquals("Car location updated", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String text = shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.startsWith("Your car was last located at 8 Elm Street"));
        // The locate flag in PrefsStore is set when the notification is shown; the next test shows
        // it stays false when nothing is shown.
        assertTrue(PrefsStore.Companion.getBoolean("locate", Session.context()));
        // shown on the app's channel, which Android 8+ needs
        NotificationChannel channel = manager().getNotificationChannel("Announcements");
        // The channel's id is Announcements while its user-visible name is Alerts, with default
        // importance.
        assertEquals("Announcements", shown.getChannelId());
        assertEquals("Alerts", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        // Tapping the notification opens the splash screen, as the content intent's saved intent
        // shows.
        Intent open = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());

        locate("2024-05-01T13:00:00.000Z");
        // A second locate before dismissal adds a line to the same notification's big text, giving
        // 2.
        assertEquals(2, lines(notification(101)));
        // dismissed: the next one starts a new list
        PendingIntent dismissed = notification(101).deleteIntent;
        // The delete intent targets NotificationDeleteReceiver; sending it stands in for the
        // system's dismissal.
        assertEquals(NotificationDeleteReceiver.class.getName(),
                Shadows.shadowOf(dismissed).getSavedIntent().getComponent().getClassName());
        dismissed.send();
        // The condition never holds, so this only waits out its limit of 5, giving the receiver
        // time to run.
        waitUntil(() -> false, 5);
        locate("2024-05-01T14:00:00.000Z");
        // After dismissal the next locate starts over with 1 line, not 3.
        assertEquals(1, lines(notification(101)));
    }

    @Test
    public void withoutAnAddressOrASignedInDriverNothingIsShownOrCounted() {
        // The payload has no address, so nothing is shown and the locate flag stays false.
        deliver("code", "locate", "payload", "{\"assetId\":\"asset-1\",\"timestamp\":\"2024-05-01T12:00:00.000Z\"}");
        assertNull(notification(101));
        assertFalse(PrefsStore.Companion.getBoolean("locate", Session.context()));

        // Marks the driver signed out in PrefsStore; the locate and the announcement after it are
        // then ignored, leaving no notification and an unread count of 0.
        PrefsStore.Companion.putBoolean("is_logged_in", false, Session.context());
        deliver("code", "locate", "payload", "{\"assetId\":\"asset-1\",\"address\":" + ADDRESS + "}");
        deliver("code", "CorrespondenceDto", "payload", "{\"assetId\":\"asset-1\",\"correspondenceId\":\"correspondence-1\"}");
        assertNull(notification(101));
        assertEquals(0, Session.accounts().getAccountByAsset("asset-1").getUnreadAnnouncementCount());
    }

    @Test
    public void aDealerAnnouncementCountsAsUnreadOnTheDealerTab() {
        HomeActivity home = Session.home(backend);
        // asset-9 is not this account's vehicle, so only the second message counts: the badge
        // reads 1, not 2.
        deliver("code", "CorrespondenceDto", "payload", "{\"assetId\":\"asset-9\",\"correspondenceId\":\"c-9\"}");
        deliver("code", "CorrespondenceDto", "payload", "{\"assetId\":\"asset-1\",\"correspondenceId\":\"correspondence-1\"}");
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_bar);
        waitUntil(() -> tabs.getBadge(R.id.nav_item_lorlatia) != null);
        assertEquals(1, tabs.getBadge(R.id.nav_item_lorlatia).getNumber());
        assertEquals(1, Session.accounts().getAccountByAsset("asset-1").getUnreadAnnouncementCount());
    }

    @Test
    public void vehicleAlertsAreCountedPerVehicleOnTheAlertsTab() {
        // Adds an enabled low-battery push preference to the signed-in account and saves it before
        // home opens; the indices 2 and 0 and the last string are passed as they stand.
        account.getPreferences().getAlertPreference().add(new AlertSettingPreferenceModel(2, 0,
                new Preference("LowBatteryAlert.pushNotification", true, "consumerMobile.SkyLink")));
        Session.accounts().saveAccount(account);
        HomeActivity home = Session.home(backend);

        // The voltage is kept per asset in ValueCache's double values; both alerts, SpeedAlert too
        // despite having no preference of its own, raise asset-1's counter to 2.
        deliver("code", "LowBatteryAlert", "payload", "{\"assetId\":\"asset-1\",\"voltage\":11.2}");
        deliver("code", "SpeedAlert", "payload", "{\"assetId\":\"asset-1\"}");
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation_bar);
        // Polls for both the badge and its number, since the badge can appear at 1 before the
        // second alert is counted.
        waitUntil(() -> tabs.getBadge(R.id.nav_item_alert) != null && tabs.getBadge(R.id.nav_item_alert).getNumber() == 2);
        assertEquals(2, tabs.getBadge(R.id.nav_item_alert).getNumber());
        assertEquals(11.2, ValueCache.INSTANCE.getDoubleValues().get().get("asset-1"), 0.001);
        assertEquals(Integer.valueOf(2), ValueCache.INSTANCE.getIntCounters().get().get("asset-1"));
    }

    @Test
    public void aNewTokenIsStored() {
        // A token intent goes to the same service; its token extra must be stored under FCM_TOKEN
        // in PrefsStore.
        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-42");
        // create then startCommand runs one start of the service, with flags 0 and start id 1.
        Robolectric.buildService(FirebaseNotificationMessagingService.class, token).create().startCommand(0, 1);
        waitUntil(() -> "token-42".equals(PrefsStore.Companion.getString("FCM_TOKEN", Session.context())));
        assertEquals("token-42", PrefsStore.Companion.getString("FCM_TOKEN", Session.context()));
    }

    /** Starts the messaging service with a message as the system does, its data as the intent's extras. */
    private static void deliver(String... keyValues) {
        // The MESSAGING_EVENT action and the from extra make the intent a delivered message; its
        // data keys become extras.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/any");
        // keyValues is read in pairs, key then value; an odd count makes keyValues[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            message.putExtra(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.buildService(FirebaseNotificationMessagingService.class, message).create().startCommand(0, 1);
        // The condition never holds, so this always waits its full limit of 10 before returning;
        // callers that need a result still poll with waitUntil.
        waitUntil(() -> false, 10);
    }

    private void locate(String timestamp) {
        // Line count before delivery, 0 without a notification; polling until it changes, for
        // example from 1 to 2 on a second locate, ensures the caller reads the updated
        // notification.
        int before = notification(101) == null ? 0 : lines(notification(101));
        deliver("code", "locate", "payload", "{\"assetId\":\"asset-1\",\"latitude\":39.79,\"longitude\":-89.64,"
                + "\"timestamp\":\"" + timestamp + "\",\"address\":" + ADDRESS + "}");
        waitUntil(() -> notification(101) != null && lines(notification(101)) != before);
    }

    private static int lines(Notification notification) {
        CharSequence big = notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        // Lines of the expanded text, 0 when it is missing; "a\nb" gives 2, and since split drops
        // trailing empty strings a final newline adds no line.
        return big == null ? 0 : big.toString().split("\n").length;
    }

    /**
     * What the process-wide lifecycle reports when the app's first screen starts or its last one
     * stops (under Robolectric it follows the screens of the first test of a run only).
     */
    private static void process(Lifecycle.Event event) {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        boolean started = process.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        // Sends ON_START only when not yet started and any other event only when started, so a
        // repeated call leaves the state unchanged.
        if (event == Lifecycle.Event.ON_START ? !started : started) {
            process.handleLifecycleEvent(event);
        }
    }

    private static boolean stale() {
        // Flag that is set while a stale config waits for the app to come to the front.
        return PrefsStore.Companion.getBoolean("isRemoteConfigStale", Session.context());
    }

    private static NotificationManager manager() {
        return (NotificationManager) Session.context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification notification(int id) {
        // The notification posted under that id in Robolectric's shadow manager, or null when none
        // is.
        return Shadows.shadowOf(manager()).getNotification(id);
    }
}
