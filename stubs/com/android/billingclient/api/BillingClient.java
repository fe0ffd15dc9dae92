// Stands in for Google Play Billing's BillingClient (com.android.billingclient:billing), whose client
// needs the Play Store app on a device. It answers as a store where the user has paid for nothing:
// it connects, offers each subscription product asked for at its own yearly price, lists no
// purchase and cancels every purchase flow, unless a test's own call has set a purchase (which the
// flow then completes and the purchase list shows). The served params, results and purchases stay.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** The store's own price for a year of any subscription product. */
    private static final String YEARLY_PLAN = "{\"basePlanId\":\"yearly\",\"offerIdToken\":\"offer-yearly\","
            + "\"offerTags\":[],\"pricingPhases\":[{\"billingPeriod\":\"P1Y\",\"priceCurrencyCode\":\"USD\","
            + "\"formattedPrice\":\"$99.99\",\"priceAmountMicros\":99990000,\"recurrenceMode\":1}]}";

    private static Purchase purchase;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's own call: the user's purchase from now on (null: none). */
    public static void setPurchase(Purchase value) {
        purchase = value;
    }

    /** The user's purchase as the store holds it now (acknowledged once the app has done so). */
    public static Purchase getPurchase() {
        return purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        // the library's own (shrunk) accessors: the products asked for, each one's id and type
        for (Object asked : params.zza()) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) asked;
            if (ProductType.SUBS.equals(product.zzb())) {
                details.add(details(product.zza()));
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase made = purchase;
        main.post(() -> {
            if (made == null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(made));
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = purchase == null ? Collections.emptyList() : Collections.singletonList(purchase);
        main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            if (purchase != null && purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                try {
                    JSONObject json = new JSONObject(purchase.getOriginalJson());
                    json.put("acknowledged", true);
                    purchase = new Purchase(json.toString(), purchase.getSignature());
                    code = BillingResponseCode.OK;
                } catch (JSONException e) {
                    code = BillingResponseCode.ERROR;
                }
            }
        }
        BillingResult answer = result(code);
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(answer));
    }

    private static ProductDetails details(String productId) {
        try {
            JSONObject json = new JSONObject().put("productId", productId).put("type", ProductType.SUBS)
                    .put("title", "One year").put("name", "One year").put("description", "One year of service")
                    .put("subscriptionOfferDetails", new org.json.JSONArray().put(new JSONObject(YEARLY_PLAN)));
            return new ProductDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener value) {
            listener = value;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }
}
