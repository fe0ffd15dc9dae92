/*
 * PUT to an invitation by ID that sends only the caller's Authorization header and no body; it has
 * the same shape as NSpireApi.createAccount.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.signup.model.Invitation;

import retrofit2.Call;

import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface NSpireWithoutTokenApi {

    @PUT("invitations/{invitationid}")
    Call<Invitation> updatePassword(
            @Path("invitationid") String invitationId,
            @Header("Authorization") String Auth
    );

}
