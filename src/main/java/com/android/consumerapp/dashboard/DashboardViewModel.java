/*
 * Holds the dashboard's vehicle state and hands it to the UI through LiveData fields and one-shot
 * events. handleAssetsResponse takes the first asset of a response and sets the current asset and
 * lastLatLng, and later calls read both. fetchAddress geocodes lastLatLng, the address getters
 * read the address stored on the asset, and startLocationShare needs the asset id. Each remote
 * call runs through a use case whose Either result is folded into two handler objects, and these
 * reach private handle methods through static accessors that post to the matching LiveData.
 * Analytics events record whether a location refresh succeeded or failed, and whether a
 * partner-link call failed.
 */
package com.android.consumerapp.dashboard;

import android.content.Context;
import android.location.Geocoder;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.alertSettings.model.Preference;
import com.android.consumerapp.core.model.Address;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.Location;
import com.android.consumerapp.core.model.PartnerLinkResponse;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.followme.model.FollowMeRequestModel;
import com.android.consumerapp.followme.model.FollowMeResponseModel;
import com.android.consumerapp.followme.model.LocationShareDuration;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.spireon.kahu.R;

import kotlin.text.StringsKt;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import account.AccountManager;
import app.analytics.AnalyticsManager;
import com.android.consumerapp.core.base.BaseViewModel;
import app.cache.ValueCache;
import app.config.AppConfig;
import app.config.RemoteConfigManager;
import com.android.consumerapp.core.exception.Failure;
import app.either.Either;
import app.interactor.ForwardGeocodeUseCase;
import app.interactor.GetPartnerLinkUseCase;
import app.interactor.PostFollowMeTinyUrlUseCase;
import app.interactor.PreferencesUseCase;
import app.auth.token.UseCase.DefaultErrorHandler;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.ErrorFactory;
import app.util.IntentUtils;
import app.util.SingleLiveEvent;

public final class DashboardViewModel extends BaseViewModel {

    private final AccountManager accountManager;
    private final ForwardGeocodeUseCase geocoderAddressUseCase;
    private final ErrorFactory networkUtil;
    private final PreferencesUseCase preferencesUseCase;
    private final PostFollowMeTinyUrlUseCase followMeUseCase;
    private final GetPartnerLinkUseCase getPartnerLinkUseCase;
    /**
     * One-shot event with a successful follow-me response, posted only by handleFollowMeSuccess.
     */
    private final SingleLiveEvent<FollowMeResponseModel> followMeResponse = new SingleLiveEvent<>();

    /**
     * The asset on screen. It is set from the first item of an assets response, set to null when
     * that response is empty, or replaced through setAsset. Most getters return a default such as
     * "" or "NA" while it is null.
     */
    private Asset asset;
    /**
     * Gets follow-me failures from the use case, and also the failure startLocationShare posts
     * when there is no asset id.
     */
    private SingleLiveEvent<Failure> followMeFailure = new SingleLiveEvent<>();
    private MutableLiveData<Preference> preferenceLiveData = new MutableLiveData<>();
    private MutableLiveData<Failure> preferenceFailure = new MutableLiveData<>();
    private MutableLiveData<Failure> locationFailure = new MutableLiveData<>();
    /**
     * Gets geocoding failures from handleAddressFailure. setAddressFailure swaps the instance, so
     * observers of the old instance stop getting them.
     */
    private MutableLiveData<Failure> addressFailure = new MutableLiveData<>();
    private final MutableLiveData<Asset> assetLiveData = new MutableLiveData<>();
    private final MutableLiveData<com.android.consumerapp.core.model.Address> addressLiveData = new MutableLiveData<>();
    /**
     * One-shot event posted by handlePartnerLinkSuccess.
     */
    private final SingleLiveEvent<PartnerLinkResponse> partnerLinkResponse = new SingleLiveEvent<>();
    private MutableLiveData<Failure> partnerLinkFailure = new MutableLiveData<>();


    /**
     * The vehicle's last known position, set by handleAssetsResponse or setLastKnownLatLng. While
     * null, the analytics events use the LAST_KNOWN_LOCATION names, and once set they use the
     * BACKGROUND_DATA_REFRESH names. fetchAddress does nothing until it is set.
     */
    private LatLng lastLatLng;
    /**
     * The user's position, set only from outside through setUserLatLng. While it is null,
     * buildDistanceSuffix returns null and no distance is shown.
     */
    private LatLng userLatLng;
    private List<LatLng> latLngList;
    private boolean enabled;

    /**
     * Each dependency is checked for null and the constructor throws before anything is stored.
     */
    public DashboardViewModel(
            AccountManager accountManager,
            ForwardGeocodeUseCase geocoderAddressUseCase,
            ErrorFactory networkUtil,
            PreferencesUseCase preferencesUseCase,
            PostFollowMeTinyUrlUseCase followMeUseCase,
            GetPartnerLinkUseCase getPartnerLinkUseCase
    ) {
        Intrinsics.checkNotNullParameter(accountManager, "accountManager");
        Intrinsics.checkNotNullParameter(geocoderAddressUseCase, "geocoderAddressUseCase");
        Intrinsics.checkNotNullParameter(networkUtil, "networkUtil");
        Intrinsics.checkNotNullParameter(preferencesUseCase, "preferencesUseCase");
        Intrinsics.checkNotNullParameter(followMeUseCase, "followMeUseCase");
        Intrinsics.checkNotNullParameter(getPartnerLinkUseCase, "getPartnerLinkUseCase");
        this.accountManager = accountManager;
        this.geocoderAddressUseCase = geocoderAddressUseCase;
        this.networkUtil = networkUtil;
        this.preferencesUseCase = preferencesUseCase;
        this.followMeUseCase = followMeUseCase;
        this.getPartnerLinkUseCase = getPartnerLinkUseCase;
    }

    public final SingleLiveEvent<FollowMeResponseModel> getFollowMeResponse() {
        return this.followMeResponse;
    }

    /**
     * Returns "" for a missing account, so callers only need an emptiness check.
     */
    private final String accountAddressLine(UserAccount userAccount) {
        return userAccount != null ? CommonUtils.INSTANCE.getUserAddressLine(userAccount) : "";
    }

    /**
     * Measures from lastLatLng to userLatLng, converts the distance to miles and returns " | "
     * plus the miles plus the mileage suffix string. Returns null when userLatLng is unset, and
     * getDisplayAddress then leaves the suffix off.
     */
    public final String buildDistanceSuffix(Context context) {
        if (this.userLatLng == null) {
            return null;
        }
        IntentUtils intentUtils = IntentUtils.INSTANCE;
        LatLng latLng = this.lastLatLng;
        LatLng latLng2 = this.userLatLng;
        double metersToMiles = intentUtils.metersToMiles(intentUtils.distanceMeters(latLng, latLng2));
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        // CEILING with one optional decimal rounds up, so 2.31 miles prints as "2.4" and the
        // distance is never understated. 3.0 miles prints as "3" because '#' drops a zero
        // fraction.
        decimalFormat.setRoundingMode(RoundingMode.CEILING);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(" | ");
        sb2.append(decimalFormat.format(metersToMiles));
        sb2.append(context != null ? context.getString(R.string.suffix_mileage) : null);
        return sb2.toString();
    }

    public final List<LatLng> getLatLngList() {
        return this.latLngList;
    }

    public final MutableLiveData<Failure> getPartnerLinkFailure() {
        return this.partnerLinkFailure;
    }

    public final SingleLiveEvent<PartnerLinkResponse> getPartnerLinkResponse() {
        return this.partnerLinkResponse;
    }

    /**
     * Asks for a follow-me share of the current asset's location. The result arrives on
     * followMeResponse or followMeFailure, not as a return value.
     */
    public final void startLocationShare(LocationShareDuration selectedTime) {
        Intrinsics.checkNotNullParameter(selectedTime, "selectedTime");
        FollowMeRequestModel requestModel;

        // With no asset or no asset id nothing is sent, a failure event is posted and the method
        // returns.
        if ((this.asset != null ? this.asset.getId() : null) == null) {
            followMeFailure.setValue(Failure.FailureCompanion.INSTANCE);
            return;
        }

        // Durations over 24 hours are sent as days with hours 0, and 24 or less as hours with days
        // 0. For example 8 gives (id, 8, 0) and 48 gives (id, 0, hoursToDays(48)).
        if (selectedTime.getValue() > 24) {
            String id = this.asset != null ? this.asset.getId() : null;
            // This check cannot fail, because the guard above already returned on a null id.
            Intrinsics.checkNotNull(id);

            int days = DateUtils.INSTANCE.hoursToDays(selectedTime.getValue());
            requestModel = new FollowMeRequestModel(id, 0, days);
        } else {
            String id2 = this.asset != null ? this.asset.getId() : null;
            Intrinsics.checkNotNull(id2);

            requestModel = new FollowMeRequestModel(id2, selectedTime.getValue(),0);
        }

        // The request is stored on the use case before execute so the call uses it.
        followMeUseCase.setRequest(requestModel);
        followMeUseCase.execute(
                (Function1<? super Either<? extends Failure, FollowMeResponseModel>, Unit>) (result) -> {
                    // fold sends a failure to FollowMeFailureHandler and a response to
                    // FollowMeSuccessHandler, and each one posts to its own event.
                    result.fold(new FollowMeFailureHandler(this), new FollowMeSuccessHandler(this));
                    return Unit.INSTANCE;
                }, new DefaultErrorHandler());

    }

    public final LatLng getUserLatLng() {
        if (this.userLatLng != null) {
            return this.userLatLng;
        }
        return null;
    }

    /**
     * Returns "" when there is no asset or no color name.
     */
    public final String getVehicleColorName() {
        String vehicleColorDisplayName;
        Asset asset = this.asset;
        return (asset == null || (vehicleColorDisplayName = asset.getVehicleColorDisplayName()) == null) ? "" : vehicleColorDisplayName;
    }

    public final LatLng getLastKnownLatLng() {
        return this.lastLatLng;
    }

    /**
     * Logs a failed location load with its error body as JSON and then posts the failure to the
     * failure LiveData inherited from BaseViewModel. lastLatLng decides the event name: null gives
     * LAST_KNOWN_LOCATION_FAIL, and anything else gives BACKGROUND_DATA_REFRESH_FAIL, which
     * mirrors the success events in handleAssetsResponse.
     */
    public final void reportLocationFailure(Failure failure) {

        Intrinsics.checkNotNullParameter(failure, "failure");
        HashMap<String, Object> eventMap = new HashMap<>();
        Object errorBody = ErrorFactory.toErrorBody(failure);
        // Gson serialises the error body so it can go into the analytics map as a single string.
        String errJson = new Gson().toJson(errorBody);
        Intrinsics.checkNotNullExpressionValue(errJson, "Gson().toJson(networkUti\u2026rrorFromFailure(failure))");
        eventMap.put("errorBody", errJson);

        if (this.lastLatLng == null) {
            AnalyticsManager.Companion.getInstance().logErrorWithMap("LAST_KNOWN_LOCATION_FAIL", eventMap);
        } else {
            AnalyticsManager.Companion.getInstance().logErrorWithMap("BACKGROUND_DATA_REFRESH_FAIL", eventMap);
        }
        // The failure is posted after logging, so observers run once the event has been sent.
        getFailure().setValue(failure);

    }

    /**
     * Uses only the first asset of the response. That asset becomes the current asset, is saved
     * onto the first stored account, sets lastLatLng, has its battery voltage cached, is
     * subscribed to remote-config topics and is published on assetLiveData. An empty response sets
     * the asset to null and publishes null.
     */
    public final void handleAssetsResponse(AssetsCollection response) {

        Intrinsics.checkNotNullParameter(response, "response");
        // This check runs before lastLatLng is updated below, so the event name reflects the state
        // before this response.
        if (this.lastLatLng == null) {
            AnalyticsManager.Companion.getInstance().trackEvent("LAST_KNOWN_LOCATION_SUCCESS");
        } else {
            AnalyticsManager.Companion.getInstance().trackEvent("BACKGROUND_DATA_REFRESH_SUCCESS");
        }

        if (!response.getContent().isEmpty()) {
            this.asset = response.getContent().get(0);
            // The account is updated only when one exists, and saveAccount keeps the new asset on
            // it.
            UserAccount firstAccount = accountManager.getFirstAccount();
            if (firstAccount != null) {
                firstAccount.setAsset(this.asset);
                accountManager.saveAccount(firstAccount);
            }

            Location lastLocation = this.asset != null ? this.asset.getLastLocation() : null;
            Double lat = lastLocation != null ? lastLocation.getLat() : null;
            Double lng = lastLocation != null ? lastLocation.getLng() : null;
            // A missing coordinate becomes 0.0, so lastLatLng is non-null after any non-empty
            // response. For example, a latitude of 33.1 with no longitude gives (33.1, 0.0).
            this.lastLatLng = new LatLng(lat != null ? lat : 0.0, lng != null ? lng : 0.0);

            if ((this.asset != null ? this.asset.getBatteryVoltage() : null) != null) {
                //storing last known battery voltage.
                HashMap<String, Double> previousValues = (HashMap<String, Double>) ValueCache.INSTANCE.getDoubleValues().get();
                // Puts the voltage into the map the cache returns, keyed by asset id or by "" if
                // there is none. Nothing is stored when that map is null.
                if (previousValues != null) {
                    previousValues.put(asset != null && asset.getId() != null ? asset.getId() : "",
                            asset != null && asset.getBatteryVoltage() != null ? asset.getBatteryVoltage() : 0.0);
                }
            }

            // A null id is passed on when the asset has none.
            RemoteConfigManager.Companion.subscribeAssetTopics(this.asset != null ? this.asset.getId() : null);
            assetLiveData.setValue(this.asset);
            return;
        }

        // An empty list clears the asset, but lastLatLng keeps its old value, so the next success
        // or failure still reports as a background refresh.
        this.asset = null;
        assetLiveData.setValue(null);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void cancelGeocode() {
        geocoderAddressUseCase.cancel();
    }

    public final void setAddressFailure(MutableLiveData<Failure> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.addressFailure = mutableLiveData;
    }

    public final void setAsset(Asset asset) {
        this.asset = asset;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public final void setLocationFailure(MutableLiveData<Failure> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.locationFailure = mutableLiveData;
    }

    public final void setUserLatLng(LatLng latLng) {
        this.userLatLng = latLng;
    }

    public final void setLastKnownLatLng(LatLng lastKnownLatLng) {
        this.lastLatLng = lastKnownLatLng;
    }

    /**
     * Runs the partner-link call. Success posts a one-shot PartnerLinkResponse, and failure
     * updates partnerLinkFailure and sends an analytics event.
     */
    public final void fetchPartnerLink() {
        getPartnerLinkUseCase.execute(result -> {
            result.fold(new PartnerLinkFailureHandler(this), new PartnerLinkSuccessHandler(this));
            return Unit.INSTANCE;
        }, new DefaultErrorHandler());
    }

    public final MutableLiveData<Failure> getAddressFailure() {
        return this.addressFailure;
    }

    /**
     * Looks up an address for lastLatLng. It does nothing when lastLatLng or context is null, so
     * it has to follow handleAssetsResponse or setLastKnownLatLng. Addresses go to
     * handleAddressForLocationResponse and failures go to addressFailure.
     */
    public final void fetchAddress(Context context) {
        LatLng latLng = this.lastLatLng;
        if (latLng != null && context != null) {
            ForwardGeocodeUseCase forwardGeocodeUseCase = this.geocoderAddressUseCase;
            // A new Geocoder is made on every call, using the given context and the current
            // default locale.
            forwardGeocodeUseCase.setGeocoder(new Geocoder(context, Locale.getDefault()));
            forwardGeocodeUseCase.setLatitude(latLng.latitude);
            forwardGeocodeUseCase.setLongitude(latLng.longitude);
            forwardGeocodeUseCase.execute((result) -> {
                result.fold(new AddressFailureHandler(this), new AddressResultHandler(this));
                return Unit.INSTANCE;
            }, new DefaultErrorHandler());
        }
    }

    public final MutableLiveData<com.android.consumerapp.core.model.Address> getAddressLiveData() {
        return this.addressLiveData;
    }

    /**
     * Formats the address stored on the asset's last location, which
     * handleAddressForLocationResponse fills in. It passes null to formatAddress when there is no
     * asset, location or address.
     */
    public final String getAddressText() {
        Location lastLocation = asset != null ? asset.getLastLocation() : null;
        return CommonUtils.formatAddress(lastLocation != null ? lastLocation.getAddress() : null);
    }

    public final MutableLiveData<Failure> getPreferenceFailure() {
        return this.preferenceFailure;
    }

    public final MutableLiveData<Preference> getPreferenceLiveData() {
        return this.preferenceLiveData;
    }

    public final Asset getAsset() {
        return asset;
    }

    /**
     * Swaps an empty or null address for the unable_to_locale_car string. With a null context the
     * empty or null value is returned as it is.
     */
    public final String getLocationText(Context context) {
        String address = getAddressText();
        if (TextUtils.isEmpty(address) && context != null) {
            address = context.getString(R.string.unable_to_locale_car);
            Intrinsics.checkNotNullExpressionValue(address, "context.getString(R.string.unable_to_locale_car)");
        }
        return address;
    }

    /**
     * Starts from the first stored account's address line and adds the distance suffix when
     * userLatLng is set. For example, a line L at 1.25 miles gives L + " | 1.3" + the mileage
     * suffix. An empty line with a context gives the fallback string with no suffix.
     */
    public final String getDisplayAddress(Context context) {
        String accountAddressLine = accountAddressLine(accountManager.getFirstAccount());
        if (TextUtils.isEmpty(accountAddressLine) && context != null) {
            String string = context.getString(R.string.unable_to_locale_car);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.unable_to_locale_car)");
            return string;
        }
        String buildDistanceSuffix = buildDistanceSuffix(context);
        return buildDistanceSuffix != null ? accountAddressLine + buildDistanceSuffix : accountAddressLine;
    }

    /**
     * Returns "NA" when there is no asset or no display name.
     */
    public final String getVehicleName() {
        String vehicleDisplayName;
        Asset asset = this.asset;
        return (asset == null || (vehicleDisplayName = asset.getVehicleDisplayName()) == null) ? "NA" : vehicleDisplayName;
    }

    public final MutableLiveData<Asset> getAssetLiveData() {
        return this.assetLiveData;
    }

    /**
     * Stores the request on the use case (banner alert key, an empty Preference and the value 2)
     * before running it. The result goes to preferenceLiveData or to preferenceFailure.
     */
    public final void fetchPreference() {
        preferencesUseCase.updatePreference(AppConfig.INSTANCE.getBannerAlertKey(), new Preference(), 2);
        preferencesUseCase.execute(result -> {
            result.fold(new PreferenceFailureHandler(this), new PreferenceSuccessHandler(this));
            return Unit.INSTANCE;
        }, new DefaultErrorHandler());
    }

    public final MutableLiveData<Failure> getLocationFailure() {
        return this.locationFailure;
    }

    public final SingleLiveEvent<Failure> getFollowMeFailure() {
        return followMeFailure;
    }

    /**
     * Reached from AddressFailureHandler through accessHandleAddressFailure.
     */
    private final void handleAddressFailure(Failure failure) {
        this.addressFailure.setValue(failure);
    }

    /**
     * Turns geocoder results into the app's Address and stores it on the asset's last location.
     * With no results, line1 becomes "--". With two or more lines and a non-blank first line,
     * lines 0 and 1 become line1 and line2. A single non-blank line sets line1 to a prefix ending
     * at StringsKt.indexOf's result, and is skipped when that result is -1. In every other case the address
     * stays blank.
     */
    private final void handleAddressForLocationResponse(List<? extends android.location.Address> addresses) {
        com.android.consumerapp.core.model.Address address = new com.android.consumerapp.core.model.Address();
        // An empty result list still publishes an address, with "--" as line1 so the UI has
        // something to show.
        if (addresses.isEmpty()) {
            address.setLine1("--");
        } else {
            android.location.Address address2 = addresses.get(0);
            // The else branch handles a non-empty first line that is also the only line (max index
            // 0). This branch handles an empty first line, or an address with more than one line.
            if (TextUtils.isEmpty(address2.getAddressLine(0)) || address2.getMaxAddressLineIndex() != 0) {
                if (address2.getMaxAddressLineIndex() >= 1) {
                    String obj = address2.getAddressLine(0).trim();

                    if (!TextUtils.isEmpty(obj)) {
                        address.setLine1(address2.getAddressLine(0).trim());
                        address.setLine2(address2.getAddressLine(1).trim());
                    }
                }
            } else {
                String addressLine = address2.getAddressLine(0).trim();
                // For example, "Street 5, Town" gives line1 "Street 5", and a line with no comma
                // leaves line1 unset.
                if (!(StringsKt.indexOf(addressLine, ",", 0, false) == -1)) {
                    address.setLine1(addressLine.subSequence(0, StringsKt.indexOf(addressLine, ",", 0, false)).toString());
                }
            }
        }
        // The address is also written onto the asset's last location so that getAddressText and
        // getLocationText see it. With no asset or no location, only the LiveData gets it.
        Location lastLocation = this.asset != null ? this.asset.getLastLocation() : null;
        if (lastLocation != null) {
            lastLocation.setAddress(address);
        }
        this.addressLiveData.setValue(address);
    }

    private final void handleFollowMeFailure(Failure failure) {
        followMeFailure.setValue(failure);
    }

    private final void handleFollowMeSuccess(FollowMeResponseModel model) {
        followMeResponse.setValue(model);
    }

    /**
     * Posts the failure first and then sends PARTNER_LINK_API_FAILURE with the error body as JSON,
     * built the same way as in reportLocationFailure.
     */
    private final void handlePartnerLinkFailure(Failure failure) {

        partnerLinkFailure.setValue(failure);
        HashMap<String, Object> eventMap = new HashMap<>();
        Object errorBody = ErrorFactory.toErrorBody(failure);
        String errJson = new Gson().toJson(errorBody);
        Intrinsics.checkNotNullExpressionValue(errJson, "Gson().toJson(networkUti\u2026rrorFromFailure(failure))");
        eventMap.put("errorBody", errJson);
        AnalyticsManager.Companion.getInstance().trackDatadogEvent("PARTNER_LINK_API_FAILURE", eventMap);
    }

    private final void handlePartnerLinkSuccess(PartnerLinkResponse response) {
        partnerLinkResponse.setValue(response);
    }

    private final void handlePreferenceFailure(Failure failure) {
        preferenceFailure.setValue(failure);
    }

    private final void handlePreferenceSuccess(Preference preference) {
        preferenceLiveData.setValue(preference);
    }

    // Static entry points through which the handler classes reach the private handlers.
    public static final void accessHandleAddressFailure(DashboardViewModel model, Failure failure) {
        model.handleAddressFailure(failure);
    }

    public static final void accessHandleAddressForLocationResponse(DashboardViewModel model, List list) {
        // The raw List from AddressResultHandler is passed unchanged to the typed private handler.
        model.handleAddressForLocationResponse(list);
    }

    public static final void accessHandleFollowMeFailure(DashboardViewModel model, Failure failure) {
        model.handleFollowMeFailure(failure);
    }

    public static final void accessHandleFollowMeSuccess(DashboardViewModel model, FollowMeResponseModel response) {
        model.handleFollowMeSuccess(response);
    }

    public static final void accessHandlePartnerLinkFailure(DashboardViewModel model, Failure failure) {
        model.handlePartnerLinkFailure(failure);
    }

    public static final void accessHandlePartnerLinkSuccess(DashboardViewModel model, PartnerLinkResponse response) {
        model.handlePartnerLinkSuccess(response);
    }

    public static final void accessHandlePreferenceFailure(DashboardViewModel model, Failure failure) {
        model.handlePreferenceFailure(failure);
    }

    public static final void accessHandlePreferenceSuccess(DashboardViewModel model, Preference preference) {
        model.handlePreferenceSuccess(preference);
    }
}
