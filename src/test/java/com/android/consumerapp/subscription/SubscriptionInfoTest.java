/*
 * Holds the helpers the subscription tests share: one puts a subscription with dates relative to
 * now into the backend, one walks from home to the subscription screen, and others find views,
 * started intents and the fragment. The tests read the fragment's binding and shown text and press
 * the renewal option. They feed BillingActivity's result back through receiveResult and count GET
 * api/v1/subscriptions requests to see the refetch. The backend is fresh per test, so a
 * subscription put in one test never shows in another.
 */
package com.android.consumerapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.consumerapp.FragmentWrapperActivity;
import com.android.consumerapp.Session;
import com.android.consumerapp.account.view.AccountFragment;
import com.android.consumerapp.account.view.SubscriptionInfoFragment;
import com.android.consumerapp.account.view.SupportActivity;
import com.android.consumerapp.billing.BillingActivity;
import com.android.consumerapp.core.model.SubscriptionInfoModelItem;
import com.android.consumerapp.home.view.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

import app.config.AppConfig;
import app.util.DateUtils;
import backend.LocalBackend;

/**
 * Subscription information, opened from the account menu as a user does: the device serial
 * fetched first, then the vehicle's subscription with its dates, plan, expiry message and renewal
 * action by state, and a fresh fetch when the user comes back from renewing.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionInfoTest {

    /**
     * Matches the backend's timestamp form, with milliseconds and a literal Z, and is always
     * printed in UTC.
     */
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(ZoneOffset.UTC);

    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    /** The subscriber's subscription (in place of the data file's) ending and its grace ending so many days from now. */
    static JsonObject subscription(LocalBackend backend, long endInDays, long graceEndInDays) {
        // Dates are relative to now, so a test's state (active, in grace, expired) stays the same
        // whatever day it runs.
        Instant now = Instant.now();
        JsonObject item = JsonParser.parseString("{\"id\":\"subscription-5\",\"accountId\":\"account-5\","
                + "\"assetId\":\"asset-5\",\"type\":\"ANNUAL\",\"eventsLog\":[{\"active\":true,\"reason\":\"PURCHASED\","
                + "\"dateCreated\":\"2023-01-01T00:00:00.000Z\"}]}").getAsJsonObject();
        // The start is a year before the end: with endInDays 10, it began 355 days ago.
        item.addProperty("startDate", ISO.format(now.plus(endInDays - 365, ChronoUnit.DAYS)));
        // One extra hour keeps the whole days left at endInDays when the screen counts moments
        // later; with 10 it shows 10 days left.
        item.addProperty("endDate", ISO.format(now.plus(endInDays, ChronoUnit.DAYS).plus(1, ChronoUnit.HOURS)));
        // For example, (-20, 10) ended 20 days ago with 10 days of grace left, while (-40, -10)
        // has passed both.
        item.addProperty("gracePeriodEndDate", ISO.format(now.plus(graceEndInDays, ChronoUnit.DAYS)));
        JsonObject ref = new JsonObject();
        ref.addProperty("id", "order-5");
        ref.addProperty("platform", "ANDROID");
        ref.addProperty("productId", AppConfig.INSTANCE.getYearlyProductId());
        ref.addProperty("status", "ACTIVE");
        item.add("purchaseRefs", new com.google.gson.JsonArray());
        item.getAsJsonArray("purchaseRefs").add(ref);
        // The grace test calls this twice and relies on the second item taking the place of the
        // first.
        backend.put("subscriptions", item);
        return item;
    }

    /** Home, then the account tab's "Subscription management" row, as the user goes. */
    static FragmentWrapperActivity openFromAccountMenu(LocalBackend backend) {
        HomeActivity home = Session.home(backend);
        home.findViewById(R.id.nav_item_account).performClick();
        // The tab switch completes in background work, and the pause gives the account fragment
        // time to attach.
        Session.waitUntil(() -> false, 10);
        AccountFragment account = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only a visible account fragment counts; if several are visible, the last one wins.
            if (f instanceof AccountFragment && f.isVisible()) {
                account = (AccountFragment) f;
            }
        }
        assertNotNull("account tab not shown", account);
        View row = withText(account.getView(), home.getString(R.string.lbl_subscripiton_management));
        // The label is not clickable itself, so the loop climbs to the nearest ancestor with a
        // click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // Drains what home started earlier, so follow opens the screen the row starts.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what home started before
        }
        row.performClick();
        return (FragmentWrapperActivity) Session.follow(home);
    }

    static View withText(View view, String text) {
        // contentEquals compares with any CharSequence, including styled text; the first match in
        // depth-first order wins, and null means none was found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last screen of that type started for a result (earlier ones are still listed). */
    static Intent startedForResult(Activity from, Class<?> type) {
        Intent found = null;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next;
                (next = Shadows.shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            // Reads the whole for-result queue and keeps the last match, because screens started
            // by earlier clicks are still queued.
            if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                found = next.intent;
            }
        }
        assertNotNull(type.getSimpleName() + " not started", found);
        return found;
    }

    static SubscriptionInfoFragment info(FragmentWrapperActivity wrapper) {
        // Returns the first SubscriptionInfoFragment in the wrapper and fails the test if there is
        // none.
        for (Fragment f : wrapper.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubscriptionInfoFragment) {
                return (SubscriptionInfoFragment) f;
            }
        }
        throw new AssertionError("no subscription screen");
    }

    @Test
    public void accountMenuShowsTheSubscriptionAndItsRenewalAndRefetchesOnReturn() {
        // Ends in 10 days with grace lasting 40: active, with renewal offered.
        JsonObject item = subscription(backend, 10, 40);
        Session.signIn(backend, "subscriber@example.com");

        FragmentWrapperActivity wrapper = openFromAccountMenu(backend);
        SubscriptionInfoFragment info = info(wrapper);

        // no serial stored yet: the device comes first and its serial is kept on the account
        assertEquals("SN0000005", Session.accounts().getCurrentAccount().getDeviceSerial());
        List<String> shown = Session.texts(info.getView());
        assertTrue(shown.toString(), shown.contains(DateUtils.INSTANCE.formatIsoAsShortDate(item.get("startDate").getAsString())));
        assertTrue(shown.contains(DateUtils.INSTANCE.formatIsoAsShortDate(item.get("endDate").getAsString())));
        assertTrue(shown.contains(wrapper.getString(R.string.one_year_subscription)));
        assertTrue(shown.contains("10 days left"));
        assertEquals(View.VISIBLE, info.getBinding().renewalActionContainer.getVisibility());

        // Counts the fetches so far, so the refetch after returning shows up as exactly one more.
        int fetched = Session.requests(backend, "GET", "api/v1/subscriptions").size();
        info.getView().findViewById(R.id.tv_renewal_option).performClick();
        Intent renew = startedForResult(wrapper, BillingActivity.class);
        assertEquals(BillingActivity.class.getName(), renew.getComponent().getClassName());
        // The subscription goes to the renewal screen as a parcelable carrying its id.
        assertEquals("subscription-5", ((SubscriptionInfoModelItem) renew.getParcelableExtra("subscription_info")).getId());

        // back from renewing: the subscription is fetched again
        Shadows.shadowOf(wrapper).receiveResult(renew, Activity.RESULT_OK, new Intent().putExtra("is_renewal_failed", false));
        // The refetch runs in background work after the result arrives, so the test waits for the
        // count to grow.
        Session.waitUntil(() -> Session.requests(backend, "GET", "api/v1/subscriptions").size() > fetched);
        assertEquals(fetched + 1, Session.requests(backend, "GET", "api/v1/subscriptions").size());
        // the renewal did not go through: a banner leads to support
        assertEquals(View.VISIBLE, info.getBinding().renewalContainer.getVisibility());
        info.getView().findViewById(R.id.ll_banner_container).performClick();
        assertEquals(SupportActivity.class.getName(),
                Shadows.shadowOf(wrapper).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutASubscriptionItShowsNoDataAndNoRenewal() {
        // This user has no subscription item, yet the device serial is still fetched and kept.
        Session.signIn(backend, "driver@example.com");
        SubscriptionInfoFragment info = info(openFromAccountMenu(backend));

        assertEquals("SN0000001", Session.accounts().getCurrentAccount().getDeviceSerial());
        // With no subscription, both dates show the no-data placeholder.
        assertEquals(info.getString(R.string.no_data_default), info.getBinding().tvStartDate.getText().toString());
        assertEquals(info.getString(R.string.no_data_default), info.getBinding().tvEndDate.getText().toString());
        assertEquals(View.GONE, info.getBinding().renewalActionContainer.getVisibility());
    }

    @Test
    public void inTheGracePeriodRenewalIsOfferedAndOnceExpiredItIsNot() {
        subscription(backend, -20, 10);
        Session.signIn(backend, "subscriber@example.com");
        FragmentWrapperActivity wrapper = openFromAccountMenu(backend);
        SubscriptionInfoFragment info = info(wrapper);
        // Past the end date but inside the grace period: the message says expired while renewal is
        // still offered.
        assertEquals(info.getString(R.string.subscription_expired), info.getBinding().tvExpiryMessage.getText().toString());
        assertEquals(View.VISIBLE, info.getBinding().renewalActionContainer.getVisibility());

        // the grace period ends while the user is renewing, and the renewal is cancelled
        subscription(backend, -40, -10);
        // The backend item was replaced above: it ended 40 days ago and its grace ended 10 days
        // ago.
        info.getView().findViewById(R.id.tv_renewal_option).performClick();
        Intent renew = startedForResult(wrapper, BillingActivity.class);
        // A cancelled result with no data still makes the screen fetch again, which picks up the
        // replaced subscription.
        Shadows.shadowOf(wrapper).receiveResult(renew, Activity.RESULT_CANCELED, null);
        // The renewal action hides only after that fetch returns, so the test waits for it.
        Session.waitUntil(() -> info.getBinding().renewalActionContainer.getVisibility() != View.VISIBLE);
        assertEquals(info.getString(R.string.subscription_expired), info.getBinding().tvExpiryMessage.getText().toString());
        assertEquals(View.GONE, info.getBinding().renewalActionContainer.getVisibility());
    }
}
