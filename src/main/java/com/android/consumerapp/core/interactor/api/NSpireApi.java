/*
 * Retrofit interface for the main platform API: assets, events, entitlements, preferences,
 * geofences, devices, invitations, identity, EULA acceptances, command requests and users. No path
 * starts with "/", so all resolve under the base URL's path. Some calls take the user token as an
 * explicit X-Nspire-UserToken header, and others send none. Several share the same method and path
 * and differ only in body or response type, such as the two POSTs to invitations and the two to
 * commandRequests.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.account.model.AssetUpdate;
import com.android.consumerapp.account.model.Device;
import com.android.consumerapp.account.model.PairedDevices;
import com.android.consumerapp.account.model.UserInfo;
import com.android.consumerapp.account.model.UserResponse;
import com.android.consumerapp.alertSettings.model.CommandRequest;
import com.android.consumerapp.alertSettings.model.Preference;
import com.android.consumerapp.alertSettings.model.PreferencesCollection;
import com.android.consumerapp.alertSettings.model.SetSpeedCommandRequestModel;
import com.android.consumerapp.alertSettings.model.SetSpeedCommandResponseModel;
import com.android.consumerapp.alertSettings.model.SpeedPreference;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.GetEntitlementsResponse;
import com.android.consumerapp.eula.model.AcceptEulaRequestModel;
import com.android.consumerapp.eula.model.AcceptEulaResponseModel;
import com.android.consumerapp.eula.model.EulaResponseModel;
import com.android.consumerapp.forgotPassword.model.ForgotPasswordRequestModel;
import com.android.consumerapp.forgotPassword.model.ForgotPasswordResponseModel;
import com.android.consumerapp.forgotPin.model.ForgotPinRequestModel;
import com.android.consumerapp.forgotPin.model.ForgotPinResponseModel;
import com.android.consumerapp.geofence.model.DeleteGeofenceResponseModel;
import com.android.consumerapp.geofence.model.Geofence;
import com.android.consumerapp.geofence.model.GeofencesCollection;
import com.android.consumerapp.signin.model.ActiveDevice;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signup.model.Invitation;
import com.android.consumerapp.trips.model.EventsCollection;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NSpireApi {

    /**
     * Sends only offset; the overload below adds limit and active, which are always sent because
     * they are primitives.
     */
    @GET("assets")
    Call<AssetsCollection> getAssets(@Query("offset") int offset);

    @GET("assets")
    Call<AssetsCollection> getAssets(@Query("offset") int offset, @Query("limit") int limit, @Query("active") boolean active);

    /**
     * Retrofit sends one type parameter per list element and omits null query values and a null
     * header, so startDate, endDate and the token are optional in practice.
     */
    @GET("assets/{assetid}/events")
    Call<EventsCollection> getEvents(@Path("assetid") String assetId, @Query("type") List<String> type, @Query("limit") int limit, @Query("offset") int offset, @Query("startDate") String startDate, @Query("endDate") String endDate, @Header("X-Nspire-UserToken") String accessToken);

    /**
     * Fetches one entitlement by name, sending the token explicitly.
     */
    @GET("entitlements")
    Call<GetEntitlementsResponse> getEntitlement(@Query("entitlementName") String entitlementName, @Header("X-Nspire-UserToken") String accessToken);

    @POST("preferences")
    Call<Preference> createPreferences(@Body Preference preference);

    /**
     * Same POST as createPreferences; only the body type differs.
     */
    @POST("preferences")
    Call<SpeedPreference> createSpeedPreferences(@Body SpeedPreference preference);

    /**
     * preferenceType is URL-encoded into the path under the consumerMobile.SkyLink namespace; this
     * variant sends no token header.
     */
    @PUT("preferences/consumerMobile.SkyLink/{preferencetype}")
    Call<Preference> editPreferences(@Path("preferencetype") String preferenceType, @Body Preference preference);

    /**
     * Unlike editPreferences, this one sends the token header explicitly, and the header comes
     * first in the argument list.
     */
    @PUT("preferences/consumerMobile.SkyLink/{preferencetype}")
    Call<SpeedPreference> editSpeedPreferences(@Header("X-Nspire-UserToken") String accessToken, @Path("preferencetype") String preferenceType, @Body SpeedPreference preference);

    @GET("preferences/consumerMobile.SkyLink/{preferencetype}")
    Call<Preference> getPreference(@Path("preferencetype") String preferenceType);

    /**
     * Lists every preference in the namespace, not only one type.
     */
    @GET("preferences/consumerMobile.SkyLink")
    Call<PreferencesCollection> getPreferences(@Header("X-Nspire-UserToken") String accessToken);

    /**
     * Same request as getEvents, but limit and offset are longs.
     */
    @GET("assets/{assetid}/events")
    Call<EventsCollection> getEventsCollection(@Path("assetid") String assetId, @Query("type") List<String> type, @Query("limit") long limit, @Query("offset") long offset, @Query("startDate") String startDate, @Query("endDate") String endDate, @Header("X-Nspire-UserToken") String storedAccessToken);

    /**
     * The path segment is an asset ID, not a device ID.
     */
    @GET("instrumentations/{assetId}")
    Call<PairedDevices> getPairedDeviceByAssetId(@Path("assetId") String assetId);

    @PUT("assets/{assetId}")
    Call<Asset> editAsset(@Path("assetId") String assetId, @Body AssetUpdate assetUpdate);

    /**
     * Both IDs are URL-encoded into the path; the response is read as DeleteGeofenceResponseModel.
     */
    @DELETE("assets/{assetid}/geofences/{geofenceid}")
    Call<DeleteGeofenceResponseModel> deleteGeofence(@Path("assetid") String assetId, @Path("geofenceid") String geoFenceId);

    @GET("assets/{assetid}/geofences")
    Call<GeofencesCollection> getGeofences(@Path("assetid") String assetId);

    @POST("assets/{assetid}/geofences")
    Call<Geofence> createGeofence(@Path("assetid") String assetId, @Body Geofence geofence);

    /**
     * Replaces the geofence with the given body under the asset.
     */
    @PUT("assets/{assetid}/geofences/{geofenceid}")
    Call<Geofence> editGeofence(@Path("assetid") String assetId, @Path("geofenceid") String geofenceId, @Body Geofence geofence);

    /**
     * active is sent as a string, so the caller chooses its exact text.
     */
    @GET("devices")
    Call<ActiveDevice> getActiveDevices(@Query("active") String active);

    /**
     * The fixed active=true query is sent along with the id query.
     */
    @GET("devices?active=true")
    Call<ActiveDevice> getActiveDevicesById(@Query("id") String id);

    @GET("devices/{deviceId}")
    Call<Device> getDeviceById(@Path("deviceId") String deviceId);

    /**
     * Both values go out as query parameters on a GET, and the response is a list of invitations.
     */
    @GET("invitations")
    Call<ArrayList<Invitation>> validatePin(@Query("userSecret") String userSecret, @Query("challenge") String challenge);

    /**
     * A PUT with no body; only the invitation ID and the Authorization header are sent.
     */
    @PUT("invitations/{invitationid}")
    Call<Invitation> createAccount(@Path("invitationid") String invitationId, @Header("Authorization") String Auth);

    /**
     * Parameterless GET of identity, parsed into Identity.
     */
    @GET("identity")
    Call<Identity> loginn();

    @POST("ssaAcceptances")
    Call<AcceptEulaResponseModel> acceptEula(@Body AcceptEulaRequestModel acceptEulaRequestModel);

    @POST("invitations")
    Call<ForgotPinResponseModel> forgotPin(@Body ForgotPinRequestModel forgotPinRequestModel);

    /**
     * Same POST to invitations as forgotPin, with a different request and response type.
     */
    @POST("invitations")
    Call<ForgotPasswordResponseModel> forgotPassword(@Body ForgotPasswordRequestModel forgotPasswordRequestModel);

    @POST("commandRequests")
    Call<SetSpeedCommandResponseModel> setSpeedCommand(@Body SetSpeedCommandRequestModel setSpeedCommandRequestModel);

    /**
     * Same POST to commandRequests as setSpeedCommand, taking and returning a CommandRequest.
     */
    @POST("commandRequests")
    Call<CommandRequest> postCommandRequest(@Body CommandRequest commandRequest);

    /**
     * Replaces the user's info under the given user ID.
     */
    @PUT("users/{userId}")
    Call<UserResponse> updateUser(@Path("userId") String userId, @Body UserInfo userInfo);

    /**
     * Parameterless GET of ssas, parsed into EulaResponseModel.
     */
    @GET("ssas")
    Call<EulaResponseModel> retrieveEulaa();


}
