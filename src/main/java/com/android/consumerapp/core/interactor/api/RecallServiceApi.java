/*
 * Retrofit lookup of recalls with the VIN in the path and user, use type and format as query
 * parameters. DefaultImpls.getRecallsByVin$default fills in the last two when the mask marks them
 * as omitted, then delegates to getRecallsByVin.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.recall.model.RecallResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RecallServiceApi {
    @GET("lookup/{vin}")
    Call<RecallResponse> getRecallsByVin(
            @Path("vin") String vin,
            @Query("user") String user,
            @Query("use_type") String useType,
            @Query("format") String format);

    final class DefaultImpls {
        // Fills in the default use type and format for the arguments flagged in the mask.
        public static Call getRecallsByVin$default(RecallServiceApi recallServiceApi, String vin, String user, String useType, String format, int mask, Object handler) {
            // A non-null handler is refused outright.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecallsByVin");
            }
            // Bit 4 is the third argument and bit 8 the fourth; vin and user are never defaulted,
            // and mask 12 sends "rm_mobile_android" and "json".
            if ((mask & 4) != 0) {
                useType = "rm_mobile_android";
            }
            if ((mask & 8) != 0) {
                format = "json";
            }
            return recallServiceApi.getRecallsByVin(vin, user, useType, format);
        }
    }
}
