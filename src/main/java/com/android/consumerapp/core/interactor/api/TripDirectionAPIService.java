/*
 * Requests directions between two LatLngModel points with a waypoints string. Retrofit turns these
 * non-String query objects into text with a string converter, by default their toString(), so that
 * string form is what goes into origin and destination.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.trips.model.LatLngModel;
import com.android.consumerapp.trips.model.TripDirectionModel;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TripDirectionAPIService {
    @GET("directions/json")
    Call<TripDirectionModel> getDirections(@Query("origin") LatLngModel fromPosition, @Query("destination") LatLngModel toPosition,
                                           @Query("waypoints") String waypoints);
}
