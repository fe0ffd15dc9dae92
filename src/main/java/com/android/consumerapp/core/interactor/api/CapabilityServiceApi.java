/*
 * Retrofit interface for posting a live-location request and listing partner links.
 * DefaultImpls.getPartnerLinks$default reads a bit mask that marks which arguments to replace with
 * defaults, then delegates to getPartnerLinks on the given instance.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.core.model.PartnerLinkResponse;
import com.android.consumerapp.followme.model.FollowMeRequestModel;
import com.android.consumerapp.followme.model.FollowMeResponseModel;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CapabilityServiceApi {
    @POST("/livelocation")
    Call<FollowMeResponseModel> postFollowMeTinyUrl(@Body FollowMeRequestModel requestModel);

    final class DefaultImpls {
        // Fills in the defaults (image, active, limit 5) for the arguments flagged in the mask.
        public static Call getPartnerLinks$default(CapabilityServiceApi api, boolean image, boolean active, int limit, int mask, Object handler) {
            // A non-null handler is refused outright; only a null handler supports defaults.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPartnerLinks");
            }
            // Bit 1 is image, 2 is active and 4 is limit; for example, mask 5 with limit 20 yields
            // image true, limit 5, and active as passed.
            if ((mask & 1) != 0) {
                image = true;
            }
            if ((mask & 2) != 0) {
                active = true;
            }
            if ((mask & 4) != 0) {
                limit = 5;
            }
            return api.getPartnerLinks(image, active, limit);
        }
    }

    /**
     * The leading slash makes Retrofit resolve the path from the host root, discarding any path in
     * the base URL.
     */
    @GET("/partnerLinks")
    Call<PartnerLinkResponse> getPartnerLinks(
            @Query("image") boolean image,
            @Query("active") boolean active,
            @Query("limit") int limit);
}
