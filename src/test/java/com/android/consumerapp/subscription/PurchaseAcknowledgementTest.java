/*
 * Opens home for a signed-in user while BillingClient holds one unacknowledged purchase, then
 * checks what home sends to the purchase service and whether the purchase ends up acknowledged.
 * The static purchase is cleared around each test so it never reaches another test.
 */
package com.android.consumerapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.consumerapp.Session;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.LocalBackend;

/**
 * At home the app looks for a subscription purchase the store holds unacknowledged (one that never
 * reached the purchase service), sends it, and acknowledges it unless the service answers FAILED.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAcknowledgementTest {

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

    @Test
    public void homeSendsAnUnacknowledgedPurchaseAndAcknowledgesWhatTheServiceKnows() {
        JsonObject sale = new JsonObject();
        sale.addProperty("accountId", "account-5");
        sale.addProperty("purchaseToken", "play-token-5");
        // This receipts item lets the service accept play-token-5; the second test has none for
        // its token.
        backend.put("receipts", sale);
        BillingClient.setPurchase(BillingTest.purchase("play-token-5"));
        Session.signIn(backend, "subscriber@example.com");

        Session.home(backend);
        // Acknowledgement happens in background work after home opens, so the test waits for it.
        Session.waitUntil(() -> BillingClient.getPurchase().isAcknowledged());

        JsonObject sent = JsonParser.parseString(Session.requests(backend, "POST", "api/v1/purchases").get(0).body).getAsJsonObject();
        assertEquals("asset-5", sent.get("assetId").getAsString());
        assertTrue(BillingClient.getPurchase().isAcknowledged());
    }

    @Test
    public void aReceiptTheServiceCannotCheckFailsAndStaysUnacknowledged() {
        BillingClient.setPurchase(BillingTest.purchase("play-token-unknown"));
        Session.signIn(backend, "subscriber@example.com");
        Session.home(backend);
        // First waits for the purchase to be stored, then pauses further so a late acknowledgement
        // would be seen before the check that none came.
        Session.waitUntil(() -> !backend.items("purchases").isEmpty());
        Session.waitUntil(() -> false, 20);
        assertEquals("FAILED", backend.items("purchases").get(0).get("status").getAsString());
        assertFalse(BillingClient.getPurchase().isAcknowledged());
    }
}
