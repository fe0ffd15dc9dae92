/*
 * Looks up PSAP data for a street address: the caller's Authorization value goes in the header,
 * and address line, city and postal code go into dotted Data.* query keys under a path relative to
 * the base URL.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.vehicleRecovery.model.PSAPApiResponseModel;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface PsapServiceApi {
    @GET("EOLS_PSAPLookupUS/results.json")
    Call<PSAPApiResponseModel> getPsap(
            @Header("Authorization") String authorization,
            @Query("Data.AddressLine1") String addressLine1,
            @Query("Data.City") String city,
            @Query("Data.PostalCode") String zip);
}
