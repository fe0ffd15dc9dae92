/*
 * Fetches the dealer profile with a parameterless GET, parsed into LorlaTia.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.lorlatia.model.LorlaTia;

import retrofit2.Call;

import retrofit2.http.GET;

public interface AutomotiveApi {
    @GET("/automotive/dealerProfile")
    Call<LorlaTia> getDealerProfile();
}
