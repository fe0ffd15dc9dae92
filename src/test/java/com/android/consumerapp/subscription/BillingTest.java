/*
 * Runs the renewal screen end to end against a local backend and the static purchase held by
 * BillingClient. The screen is reached through SubscriptionInfoTest's helpers, so it gets the same
 * intent that the subscription screen builds. Tests set the purchase the store will return, press
 * renew and wait for the screen to finish. They then read the POST to api/v1/purchases, the stored
 * purchase status and the acknowledgement flag. The purchase is cleared before and after each test
 * because it is static and would otherwise leak into other tests; PurchaseAcknowledgementTest
 * reuses the purchase helper.
 */
package com.android.consumerapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.consumerapp.FragmentWrapperActivity;
import com.android.consumerapp.Session;
import com.android.consumerapp.billing.BillingActivity;
import com.android.consumerapp.eula.SetupEulaActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.spireon.kahu.R;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import app.config.AppConfig;
import app.util.DateUtils;
import backend.LocalBackend;

/**
 * Renewing (BillingActivity) as the user reaches it from the subscription screen: the store's
 * price per year and month, the purchase flow, the receipt sent to the purchase service and the
 * purchase acknowledged only when the service does not answer FAILED; the terms and privacy links.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
        BillingClient.setPurchase(null);
    }

    @After
    public void tearDown() {
        BillingClient.setPurchase(null);
        Session.stop(backend);
    }

    /** A subscription purchase as the store reports it, not acknowledged yet. */
    static Purchase purchase(String token) {
        try {
            // Built from store JSON with purchase state 0, the yearly product id and acknowledged
            // false, so only the app can flip the flag; the token decides whether a backend
            // receipts item matches.
            return new Purchase("{\"orderId\":\"GPA.0000-0005\",\"packageName\":\"" + Session.context().getPackageName()
                    + "\",\"productId\":\"" + AppConfig.INSTANCE.getYearlyProductId() + "\",\"purchaseTime\":"
                    + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\"" + token
                    + "\",\"acknowledged\":false,\"autoRenewing\":true}", "signature");
        } catch (JSONException e) {
            // The JSON is built right here, so a parse error means this string is broken; it is
            // rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** Subscription management, then its renewal option. */
    private BillingActivity openRenew() {
        Session.signIn(backend, "subscriber@example.com");
        FragmentWrapperActivity wrapper = SubscriptionInfoTest.openFromAccountMenu(backend);
        SubscriptionInfoTest.info(wrapper).getView().findViewById(R.id.tv_renewal_option).performClick();
        Intent renew = SubscriptionInfoTest.startedForResult(wrapper, BillingActivity.class);
        BillingActivity billing = Session.open(BillingActivity.class, renew);
        // The price appears only once the store's products have loaded, so waiting for it keeps
        // later checks off an empty screen.
        Session.waitUntil(() -> Session.texts(billing.getWindow().getDecorView()).contains("$99.99"));
        return billing;
    }

    /** The first started screen that matches, waiting for background work (others are passed over). */
    private static Intent started(BillingActivity billing, java.util.function.Predicate<Intent> wanted) {
        // A one-element array lets the lambda set the result, since locals captured by a lambda
        // must be effectively final.
        Intent[] found = new Intent[1];
        Session.waitUntil(() -> {
            // Drains the started-activity queue, dropping intents that do not match, and stops at
            // the first match; waitUntil repeats this until one turns up.
            for (Intent next; found[0] == null && (next = Shadows.shadowOf(billing).getNextStartedActivity()) != null; ) {
                found[0] = wanted.test(next) ? next : null;
            }
            return found[0] != null;
        });
        assertTrue("not started", found[0] != null);
        return found[0];
    }

    private void buy(BillingActivity billing) {
        billing.findViewById(R.id.btRenew).performClick();
        // Waits until the screen finishes after handling the purchase, so the send and
        // acknowledgement are done before any checks.
        Session.waitUntil(billing::isFinishing);
    }

    @Test
    public void renewShowsThePricesAndAPurchaseTheServiceKnowsIsAcknowledged() {
        // Ends in 10 days with grace lasting 40, so renewal is offered.
        JsonObject subscription = SubscriptionInfoTest.subscription(backend, 10, 40);
        JsonObject sale = new JsonObject();
        sale.addProperty("accountId", "account-5");
        sale.addProperty("purchaseToken", "play-token-5");
        // A receipts item with this token lets the service accept the purchase, which is then
        // acknowledged.
        backend.put("receipts", sale);
        BillingActivity billing = openRenew();

        List<String> shown = Session.texts(billing.getWindow().getDecorView());
        // The monthly price is the yearly one over twelve: 99.99 / 12 = 8.3325, shown as USD8.33.
        assertTrue(shown.toString(), shown.contains("(USD8.33/month)"));
        assertTrue(shown.contains(DateUtils.INSTANCE.formatIsoAsShortDate(subscription.get("endDate").getAsString())));
        assertTrue(shown.contains(billing.getString(R.string.subscription_expiry_prefix,
                DateUtils.INSTANCE.formatYearsFromNow(1, DateUtils.INSTANCE.getShortDateFormat()))));

        BillingClient.setPurchase(purchase("play-token-5"));
        buy(billing);

        // The receipt travels as a JSON string inside the body, so receiptData is parsed a second
        // time to reach the token.
        JsonObject sent = JsonParser.parseString(Session.requests(backend, "POST", "api/v1/purchases").get(0).body).getAsJsonObject();
        assertEquals("asset-5", sent.get("assetId").getAsString());
        assertEquals("SN0000005", sent.get("serialNumber").getAsString());
        assertEquals(AppConfig.INSTANCE.getYearlyProductId(), sent.get("productId").getAsString());
        assertEquals("play-token-5", JsonParser.parseString(sent.get("receiptData").getAsString())
                .getAsJsonObject().get("purchaseToken").getAsString());
        assertTrue(BillingClient.getPurchase().isAcknowledged());
        // the renewal option goes away on the subscription screen
        assertTrue(Shadows.shadowOf(billing).getResultIntent().getBooleanExtra("is_renewal_failed", false));
    }

    @Test
    public void unpaidFlowIsCancelledAnUncheckedReceiptFailsAndTheLinksOpen() {
        // Ended 20 days ago but still in grace for 10 more, so the expired label shows and renewal
        // stays open.
        SubscriptionInfoTest.subscription(backend, -20, 10);
        BillingActivity billing = openRenew();
        assertTrue(Session.texts(billing.getWindow().getDecorView()).contains(billing.getString(R.string.subscription_expired_label)));

        // the store cancels the flow: nothing is sent
        billing.findViewById(R.id.btRenew).performClick();
        // No purchase is set, so the flow ends without one; after the pause, the screen must still
        // be open and nothing posted.
        Session.waitUntil(() -> false, 10);
        assertFalse(billing.isFinishing());
        assertTrue(Session.requests(backend, "POST", "api/v1/purchases").isEmpty());

        SubscriptionInfoTest.withText(billing.getWindow().getDecorView(), billing.getString(R.string.billing_privacy_policy))
                .performClick();
        // The privacy link must open the configured URL with a view intent; other intents started
        // before it are skipped.
        Intent privacy = started(billing, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals(AppConfig.INSTANCE.getPrivacyPolicyUrl(), privacy.getDataString());
        SubscriptionInfoTest.withText(billing.getWindow().getDecorView(), billing.getString(R.string.billing_terms_of_service))
                .performClick();
        // Terms opens the agreement screen, which must get a url extra.
        Intent terms = started(billing, i -> i.getComponent() != null
                && SetupEulaActivity.class.getName().equals(i.getComponent().getClassName()));
        assertTrue(terms.hasExtra("url"));

        // a purchase whose receipt the service cannot check: FAILED, and it stays unacknowledged
        BillingClient.setPurchase(purchase("play-token-unknown"));
        buy(billing);
        assertEquals("FAILED", backend.items("purchases").get(0).get("status").getAsString());
        assertFalse(BillingClient.getPurchase().isAcknowledged());
        // When the service answers FAILED, the screen still finishes, with the result extra set to
        // false.
        assertFalse(Shadows.shadowOf(billing).getResultIntent().getBooleanExtra("is_renewal_failed", true));
    }
}
