/*
 * Paged asset listing on the same path as NSpireApi.getAssets, but taking limit first and offset
 * second.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.core.model.AssetsCollection;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NSpireWidget {

    @GET("assets")
    Call<AssetsCollection> getAssets(@Query("limit") int limit, @Query("offset") int offset);

}
