/*
 * Reverse-geocoding request that sends latLng as the latlng query and the argument named key as
 * result_type, parsed into BusinessNameModel.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.trips.model.places.BusinessNameModel;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapGeoCoderAPIService {
    @GET("/maps/api/geocode/json")
    Call<BusinessNameModel> getBusinessNameFromLatLong(@Query("latlng") String latLng, @Query("result_type") String key);
}
