/*
 * Groups stateless billing helpers: one acknowledges a completed purchase through the given Play
 * Billing client off the main thread, and the others send analytics events about product-list
 * loading and purchase transactions. Each call goes straight to the passed BillingClient or to the
 * AnalyticsManager singleton, so the helpers can be called in any order.
 */
package com.android.consumerapp.billing

import app.analytics.AnalyticsManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingUtil {
    companion object {
        fun acknowledgePurchase(purchase: Purchase?, billingClient: BillingClient,
                                acknowledgePurchaseResponseListener: AcknowledgePurchaseResponseListener) {
            // The check and the acknowledge request run in a new coroutine on the IO dispatcher,
            // so this method returns at once and the listener is called later by the billing
            // client rather than by this method.
            CoroutineScope(Dispatchers.IO).launch {
                // Only a purchase in PURCHASED state that is not yet acknowledged is sent; a null,
                // pending or already acknowledged purchase does nothing, and the listener is then
                // never called.
                if (purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                    !purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams, acknowledgePurchaseResponseListener
                    )
                }
            }
        }

        fun logProductListFailure(failureReason:String){
            AnalyticsManager.getInstance().trackEventWithProperty(
                eventName = "GET_IN_APP_PRODUCT_LIST_FAILED",
                extraDataKey = "errorBody",
                extraDataValue = failureReason
                )
        }

        fun logProductListSuccess(skuDetails: List<ProductDetails>){
            AnalyticsManager.getInstance().trackEventWithProperty(
                eventName = "GET_IN_APP_PRODUCT_LIST_SUCCESS",
                extraDataKey = "productIdentifiers",
                extraDataValue = skuDetails.joinToString(separator = ",") { it.productId }
            )
        }

        fun logEventWithTransactionId(productId: String?, eventName: String, originalTransactionId: String?) {
            val hashMap = HashMap<String, Any>().apply {
                // Null ids are stored as "NA", so both keys are present in every event map this
                // method sends.
                put("productIdentifier", productId ?: "NA")
                put("originalTransactionId", originalTransactionId ?: "NA")
            }
            AnalyticsManager.getInstance().trackEventWithMap(
                eventName = eventName,
                extraData = hashMap
            )
        }
    }
}
