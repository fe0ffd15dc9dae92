/*
 * Posts a purchase receipt and fetches subscription info for an asset. The POST path starts with
 * "/" and resolves from the host root, while the subscriptions path resolves under the base URL's
 * path, so the two differ whenever the base URL has a path.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.core.model.PurchaseRequestModel;
import com.android.consumerapp.core.model.PurchaseResponseModel;
import com.android.consumerapp.core.model.SubscriptionInfoModel;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PurchaseServiceApi {

    @POST("/api/v1/purchases")
    Call<PurchaseResponseModel> postPurchasesReceipt(@Body PurchaseRequestModel purchaseRequestModel);

    @GET("api/v1/subscriptions")
    Call<SubscriptionInfoModel> getSubscriptionInfo(@Query("assetId") String assetId);
}
