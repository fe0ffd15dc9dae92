/*
 * Backs a vehicle-recovery screen by running three use cases (asset collection, forward geocoding
 * and PSAP lookup) and publishing their outcomes through observable LiveData fields. Each request
 * method first configures its use case, then executes it with a callback that folds the Either
 * result into one of the bound handler references, failure first and success second; the handlers
 * set the matching LiveData and record analytics. Asset results also write the first asset into
 * the first stored user account, which getVehicleLiveData later reads to build display strings.
 * The chosen map type is persisted under map_type and restored into standardMap on construction.
 */
package com.android.consumerapp.vehicleRecovery.viewmodel;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.vehicleRecovery.model.AssetDetails;
import com.android.consumerapp.vehicleRecovery.model.PSAPApiResponseModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import account.AccountManager;

import app.analytics.AnalyticsManager;

import com.android.consumerapp.core.base.BaseViewModel;

import app.cache.PrefsStore;

import app.either.Either;

import com.android.consumerapp.core.exception.Failure;

import app.interactor.ForwardGeocodeUseCase;
import app.interactor.GetAssetCollectionUseCase;
import app.interactor.PsapApiUseCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.maps.android.compose.MapType;

import app.auth.token.UseCase;

import app.util.DateUtils;
import app.util.ErrorFactory;
import app.util.IntentUtils;
import app.util.SingleLiveEvent;

public final class VehicleRecoveryViewModel extends BaseViewModel {
    private final PsapApiUseCase psapApiUseCase;
    private final ForwardGeocodeUseCase geoCoderAddressUseCase;
    private final AccountManager userAccountManager;
    private final ErrorFactory networkUtil;
    private final PrefsStore preferences;
    private final GetAssetCollectionUseCase assetCollectionUseCase;

    /**
     * Holds the latest PSAP lookup result; only handlePsaspResponse writes it.
     */
    private MutableLiveData<PSAPApiResponseModel> psapResponse;

    /**
     * Holds the first address of the latest non-empty geocoding result; an empty result leaves the
     * previous value in place.
     */
    private MutableLiveData<Address> geoCoderAddress;

    private MutableLiveData<Failure> geoCoderFailure;

    private final SingleLiveEvent<AssetsCollection> assetCollection;

    /**
     * Starts at Failure.None and is set back to it by resetAssetFailure, so None marks the
     * no-error state for observers.
     */
    private final MutableLiveData<Failure> assetFailure;

    /**
     * Set true when fetchAssets starts and false by either asset handler; geocoding and PSAP
     * requests never touch it.
     */
    private final SingleLiveEvent<Boolean> isLoading;

    private final SingleLiveEvent<LatLng> locationEvent;

    /**
     * True when the map type value is 1 and false for any other value; seeded from preferences in
     * the constructor and updated by setMapType.
     */
    private final SingleLiveEvent<Boolean> standardMap;

    public VehicleRecoveryViewModel(PsapApiUseCase psapApiUseCase, ForwardGeocodeUseCase geoCoderAddressUseCase, AccountManager userAccountManager, ErrorFactory networkUtil, PrefsStore preferences, GetAssetCollectionUseCase assetCollectionUseCase) {
        super();
        this.psapApiUseCase = psapApiUseCase;
        this.geoCoderAddressUseCase = geoCoderAddressUseCase;
        this.userAccountManager = userAccountManager;
        this.networkUtil = networkUtil;
        this.preferences = preferences;
        this.assetCollectionUseCase = assetCollectionUseCase;
        this.psapResponse = new MutableLiveData();
        this.geoCoderAddress = new MutableLiveData();
        this.geoCoderFailure = new MutableLiveData();
        this.assetCollection = new SingleLiveEvent();
        this.assetFailure = new MutableLiveData(Failure.None.INSTANCE);
        this.isLoading = new SingleLiveEvent();
        this.locationEvent = new SingleLiveEvent();
        this.standardMap = new SingleLiveEvent();
        // A missing map_type preference defaults to 1, so with nothing stored the view model
        // starts with standardMap true.
        if (preferences.getIntOrDefault("map_type", 1) == 1) {
            standardMap.setValue(true);
        } else {
            standardMap.setValue(false);
        }
    }

    /**
     * Success branch of requestPsap; the response is published as received.
     */
    void handlePsaspResponse(PSAPApiResponseModel responseModelList) {
        this.psapResponse.setValue(responseModelList);
    }

    /**
     * Applies the default argument of fetchAssets: when bit 1 of mask is set the passed isSingle
     * is ignored and true is used, so mask 1 with isSingle false still calls fetchAssets(true),
     * while mask 0 keeps the caller's value.
     */
    public static void fetchAssets$default(VehicleRecoveryViewModel viewModel, boolean isSingle, int mask, Object obj) {
        if ((mask & 1) != 0) {
            isSingle = true;
        }
        viewModel.fetchAssets(isSingle);
    }

    /**
     * Failure branch of requestPsap: serializes the failure's error body to JSON with Gson, logs
     * it as a PSAP_API_FAILURE error, then hands the failure to the base class handling.
     */
    void handleAPIFailure(Failure geo) {
        HashMap parameters = new HashMap();
        parameters.put("errorBody", new Gson().toJson(ErrorFactory.toErrorBody(geo)));
        AnalyticsManager.Companion.getInstance().logErrorWithMap("PSAP_API_FAILURE", parameters);
        super.handleFailure(geo);
    }

    /**
     * Success branch of geocodeLocation; only element 0 is published, so with several matches the
     * first one wins.
     */
    void handleAddressSuccess(List<? extends Address> addressList) {
        if (!addressList.isEmpty()) {
            this.geoCoderAddress.setValue(addressList.get(0));
        }
    }

    /**
     * Failure branch of fetchAssets: clears the loading flag, publishes the failure, and tracks
     * ASSET_COLLECTION_FAILURE as an event carrying the JSON error body, whereas the PSAP path
     * logs an error instead.
     */
    void handleAssetFailure(Failure failure) {
        this.isLoading.setValue(false);
        this.assetFailure.setValue(failure);
        HashMap parameters = new HashMap();
        String jsonErrorBody = new Gson().toJson(ErrorFactory.toErrorBody(failure));
        parameters.put("errorBody", jsonErrorBody);
        AnalyticsManager.Companion.getInstance().trackEventWithMap("ASSET_COLLECTION_FAILURE", parameters);
    }

    /**
     * Success branch of fetchAssets. The collection is published as received, then its first
     * asset, or null when the collection or its content is null or empty, replaces the asset on
     * the first stored account, which is saved; an empty result therefore clears the saved asset
     * and getVehicleLiveData then reports vehicle details as '--'.
     */
    void handleAssetResponse(AssetsCollection responseModelList) {
        boolean hasContent;
        this.isLoading.setValue(false);
        this.assetCollection.setValue(responseModelList);
        ArrayList<Asset> content;
        if (responseModelList != null && (content = responseModelList.getContent()) != null && !content.isEmpty()) {
            hasContent = true;
        } else {
            hasContent = false;
        }
        Asset asset = hasContent ? responseModelList.getContent().get(0) : null;
        UserAccount firstAccount = this.userAccountManager.getFirstAccount();
        // With no stored account the asset is not persisted, though the collection has already
        // been published.
        if (firstAccount != null) {
            firstAccount.setAsset(asset);
            this.userAccountManager.saveAccount(firstAccount);
        }
        AnalyticsManager.Companion.getInstance().trackEvent("ASSET_COLLECTION_SUCCESS");
    }

    void handleGeoCoderFailure(Failure failure) {
        this.geoCoderFailure.setValue(failure);
    }

    /**
     * Raises the loading flag, cancels the use case before reconfiguring it, and requests page 1
     * with isSingle passed through to setPaging; the outcome reaches handleAssetFailure or
     * handleAssetResponse.
     */
    public final void fetchAssets(boolean isSingle) {
        isLoading.setValue(true);
        assetCollectionUseCase.cancel();
        assetCollectionUseCase.setPaging(isSingle, 1);
        assetCollectionUseCase.execute(new Function1<Either<? extends Failure, ? extends AssetsCollection>, Unit>() {
            @Override
            public Unit invoke(Either<? extends Failure, ? extends AssetsCollection> either) {
                handle(either);
                return Unit.INSTANCE;
            }

            public final void handle(Either<? extends Failure, ? extends AssetsCollection> result) {
                // fold receives the failure function first and the success function second,
                // matching the Failure and AssetsCollection sides of the Either.
                result.fold(new AssetFailureReference(VehicleRecoveryViewModel.this), new AssetResponseReference(VehicleRecoveryViewModel.this));
            }
        }, new UseCase.DefaultErrorHandler());
    }

    public final void resetAssetFailure() {
        assetFailure.setValue(Failure.None.INSTANCE);
    }

    /**
     * Emits a one-asset collection on assetCollection directly, skipping the loading flag, the
     * analytics and the account save that handleAssetResponse performs; add relies on the new
     * collection's content list being mutable.
     */
    public final void postAsset(Asset asset) {
        SingleLiveEvent<AssetsCollection> singleLiveEvent = assetCollection;
        AssetsCollection collection = new AssetsCollection();
        collection.getContent().add(asset);
        singleLiveEvent.setValue(collection);
    }

    /**
     * Only a map type value of 1 sets standardMap true; the value is stored under map_type so the
     * next view model starts from it.
     */
    public final void setMapType(MapType mapType) {
        standardMap.setValue(mapType.getValue() == 1);
        preferences.putInt("map_type", mapType.getValue());
    }

    /**
     * Converts the platform Location to a maps LatLng, keeping only latitude and longitude.
     */
    public final void postUserLocation(Location userLocation) {
        locationEvent.setValue(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
    }

    public final void cancelPsap() {
        psapApiUseCase.cancel();
    }

    public final MutableLiveData<Address> getGeoCoderAddress() {
        return geoCoderAddress;
    }

    /**
     * Geocoder and coordinates are set on the use case before execute so that this run uses them;
     * results go to handleGeoCoderFailure or handleAddressSuccess, and the loading flag is left
     * unchanged.
     */
    public final void geocodeLocation(Geocoder geocoder, double latitude, double longitude) {
        geoCoderAddressUseCase.setGeocoder(geocoder);
        geoCoderAddressUseCase.setLatitude(latitude);
        geoCoderAddressUseCase.setLongitude(longitude);
        geoCoderAddressUseCase.execute(new Function1<Either<? extends Failure, ? extends List<? extends Address>>, Unit>() {
            @Override
            public Unit invoke(Either<? extends Failure, ? extends List<? extends Address>> either) {
                handle(either);
                return Unit.INSTANCE;
            }

            public final void handle(Either<? extends Failure, ? extends List<? extends Address>> result) {
                result.fold(new GeoCoderFailureReference(VehicleRecoveryViewModel.this), new GeoCoderAddressReference(VehicleRecoveryViewModel.this));
            }
        }, new UseCase.DefaultErrorHandler());
    }

    public final MutableLiveData<Failure> getAssetFailure() {
        return assetFailure;
    }

    public final SingleLiveEvent<AssetsCollection> getAssetCollection() {
        return assetCollection;
    }

    public final MutableLiveData<Failure> getGeoCoderFailure() {
        return geoCoderFailure;
    }

    public final SingleLiveEvent<Boolean> getStandardMap() {
        return standardMap;
    }

    /**
     * Passes address line, postal code and city to the use case before executing it; a failure is
     * logged and sent to base handling through handleAPIFailure, a success is published on
     * psapResponse.
     */
    public final void requestPsap(String addressLine, String postalCode, String cityName) {
        psapApiUseCase.setPsapAddress(addressLine, postalCode, cityName);
        psapApiUseCase.execute(new Function1<Either<? extends Failure, ? extends PSAPApiResponseModel>, Unit>() {
            @Override
            public Unit invoke(Either<? extends Failure, ? extends PSAPApiResponseModel> either) {
                handle(either);
                return Unit.INSTANCE;
            }

            public final void handle(Either<? extends Failure, ? extends PSAPApiResponseModel> result) {
                result.fold(new PsapFailureReference(VehicleRecoveryViewModel.this), new PsapResponseReference(VehicleRecoveryViewModel.this));
            }
        }, new UseCase.DefaultErrorHandler());
    }

    public final SingleLiveEvent<Boolean> getIsLoading() {
        return isLoading;
    }

    public final MutableLiveData<PSAPApiResponseModel> getPsapResponse() {
        return psapResponse;
    }

    public final SingleLiveEvent<LatLng> getLocationEvent() {
        return locationEvent;
    }

    /**
     * Builds display data from the asset on the first stored account. With no account or no asset
     * only vehicleDetails is set, to '--'; otherwise vehicle details, VIN, last known location and
     * a location-with-time line are all filled in.
     */
    public final AssetDetails getVehicleLiveData() {
        AssetDetails assetDetails = new AssetDetails();
        StringBuilder sb = new StringBuilder();
        // The builder starts empty, so the final isEmpty check is true exactly when no color,
        // year, make or model was appended.
        sb.append("");
        UserAccount firstAccount = this.userAccountManager.getFirstAccount();
        if (firstAccount != null) {
            Asset asset = firstAccount.getAsset();
            if (asset != null) {
                // Each field is trimmed of leading and trailing characters up to ' ' before it is checked
                CharSequence color = asset.getColor();
                String trimmedColor;
                if (color == null) {
                    trimmedColor = null;
                } else {
                    // Worked trim: for "  Red\t" start moves 0 to 2, end moves 5 to 4, giving
                    // subSequence(2, 5) = "Red"; for " " start passes end and the result is "",
                    // and an empty value skips the loop and also yields "".
                    int start = 0;
                    int end = color.length() - 1;
                    boolean startFound = false;
                    while (start <= end) {
                        boolean blank = Intrinsics.compare(color.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!blank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else if (!blank) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    trimmedColor = color.subSequence(start, end + 1).toString();
                }
                // Color is appended as returned by getColor, followed by ", "; the trimmed copy
                // only decides whether it appears. With color Red, year 2020, make Ford and model
                // F150 the result is "Red, 2020 Ford F150".
                if (!TextUtils.isEmpty(trimmedColor)) {
                    sb.append(asset.getColor());
                    sb.append(", ");
                }
                CharSequence year = asset.getYear();
                String trimmedYear;
                if (year == null) {
                    trimmedYear = null;
                } else {
                    int start = 0;
                    int end = year.length() - 1;
                    boolean startFound = false;
                    while (start <= end) {
                        boolean blank = Intrinsics.compare(year.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!blank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else if (!blank) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    trimmedYear = year.subSequence(start, end + 1).toString();
                }
                // Year is appended trimmed with no separator of its own, so it follows the ", "
                // after the color directly.
                if (!TextUtils.isEmpty(trimmedYear)) {
                    sb.append(trimmedYear);
                }
                CharSequence make = asset.getMake();
                String trimmedMake;
                if (make == null) {
                    trimmedMake = null;
                } else {
                    int start = 0;
                    int end = make.length() - 1;
                    boolean startFound = false;
                    while (start <= end) {
                        boolean blank = Intrinsics.compare(make.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!blank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else if (!blank) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    trimmedMake = make.subSequence(start, end + 1).toString();
                }
                if (!TextUtils.isEmpty(trimmedMake)) {
                    // Make and model each get a leading space, so with no color or year the
                    // details begin with a space, e.g. " Ford F150".
                    sb.append(" " + trimmedMake);
                }
                CharSequence model = asset.getModel();
                String trimmedModel;
                if (model == null) {
                    trimmedModel = null;
                } else {
                    int start = 0;
                    int end = model.length() - 1;
                    boolean startFound = false;
                    while (start <= end) {
                        boolean blank = Intrinsics.compare(model.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!blank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else if (!blank) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    trimmedModel = model.subSequence(start, end + 1).toString();
                }
                if (!TextUtils.isEmpty(trimmedModel)) {
                    sb.append(" " + trimmedModel);
                }
                CharSequence vin = asset.getVin();
                String trimmedVin;
                if (vin == null) {
                    trimmedVin = null;
                } else {
                    int start = 0;
                    int end = vin.length() - 1;
                    boolean startFound = false;
                    while (start <= end) {
                        boolean blank = Intrinsics.compare(vin.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!blank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else if (!blank) {
                            break;
                        } else {
                            end--;
                        }
                    }
                    trimmedVin = vin.subSequence(start, end + 1).toString();
                }
                // A VIN that is null, empty or made only of characters up to ' ' is shown as "--".
                if (!TextUtils.isEmpty(trimmedVin)) {
                    assetDetails.setVin(trimmedVin);
                } else {
                    assetDetails.setVin("--");
                }
                // Kotlin trim strips surrounding whitespace from the formatted address before it
                // is stored and tested.
                String lastKnownLocation = StringsKt.trim(IntentUtils.INSTANCE.formatAddress(asset.getLastLocation())).toString();
                String locationLastReported = asset.getLocationLastReported();
                // A null report time stays null, which leads to the "--" branch below.
                String reportedTime = locationLastReported == null ? null : StringsKt.trim(locationLastReported).toString();
                // The plain location is stored even when empty; only the with-time field falls
                // back to "--".
                assetDetails.setLastKnownLocation(lastKnownLocation);
                // Three cases: a non-empty location and time give the location, a line break, then
                // the DateUtils date-time text; a non-null time that trims to empty gives the
                // location alone; anything else, such as a null time or an empty location, gives
                // "--".
                if (lastKnownLocation.length() > 0 && reportedTime != null && reportedTime.length() > 0) {
                    assetDetails.setLastKnownLocationWithTime(lastKnownLocation + "\n" + DateUtils.formatIsoAsDateTime(reportedTime));
                } else if (lastKnownLocation.length() > 0 && reportedTime != null && reportedTime.length() == 0) {
                    assetDetails.setLastKnownLocationWithTime(lastKnownLocation);
                } else {
                    assetDetails.setLastKnownLocationWithTime("--");
                }
            }
        }
        // TextUtils.isEmpty takes the builder as a CharSequence; an empty builder means no vehicle
        // description was available.
        if (TextUtils.isEmpty(sb)) {
            assetDetails.setVehicleDetails("--");
        } else {
            String vehicleDetails = sb.toString();
            assetDetails.setVehicleDetails(vehicleDetails);
        }
        return assetDetails;
    }
}
