/*
 * Fetches a user token with a GET relative to the base URL, passing the caller's Authorization
 * value through unchanged.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.signin.model.UserToken;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface IdentityServiceApi {
    @GET("identity/token")
    Call<UserToken> getToken(
            @Header("Authorization") String auth
    );
}
