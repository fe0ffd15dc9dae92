/*
 * Holds the map screen's state and runs its network, command and geocoding requests through
 * injected use cases. Each request method configures a use case and executes it with a callback.
 * That callback folds the Either result into one failure handler object and one success handler
 * object, and each of these calls back into a package-private handle method here. The handle
 * methods update asset, geofences, geofence and locationName, save the geofence list into the
 * current account's preferences, and publish outcome codes on resultState or errorState. Local
 * geofence building is driven by fields set beforehand: mode, plus mapCenter and locationName for
 * mode 2. runModeAction then builds the shape and reports limit or duplicate problems, while
 * sending the geofence is a separate createGeofence call.
 */
package com.android.consumerapp.geofence.viewmodel;

import com.android.consumerapp.geofence.helper.GeoFenceMapFailure;
import com.android.consumerapp.geofence.helper.ValidationResult;

import account.AccountManager;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsManager;
import app.auth.token.UseCase;
import app.cache.ValueCache;
import app.config.AppConfig;
import app.config.RemoteConfigManager;
import app.either.Either;
import app.interactor.CommandRequestUseCase;
import app.interactor.DeleteGeofencesUseCase;
import app.interactor.ForwardGeocodeUseCase;
import app.interactor.GetAssetCollectionUseCase;
import app.interactor.GetGeoFencesUseCase;
import app.interactor.GetGeofencesCollectionUseCase;
import app.interactor.ReverseGeocodeUseCase;
import app.util.ErrorFactory;

import com.android.consumerapp.alertSettings.model.CommandRequest;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.Location;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.geofence.model.DeleteGeofenceResponseModel;
import com.android.consumerapp.geofence.model.Geofence;
import com.android.consumerapp.geofence.model.GeofencesCollection;
import com.android.consumerapp.geofence.model.PointModel;
import com.android.consumerapp.geofence.model.ShapeModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.spireon.kahu.R;

import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.android.consumerapp.core.base.BaseViewModel;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Map screen state for one selected asset and its geofences. resultState.o gets 0 after assets
 * load, 1 after create, 2 after delete, 3 after edit, 4 after the geofence fetch, 5 after geo
 * addresses and 7 after the locate command. GeoFenceMapFailure carries the same code for failures 0 to 4.
 */
@SuppressWarnings({"MemberVisibilityCanBePrivate", "WeakerAccess"})
public final class MapViewModel extends BaseViewModel {
    private final GetAssetCollectionUseCase assetCollectionUseCase;
    private final GetGeoFencesUseCase geofencesUseCase;
    private final DeleteGeofencesUseCase deleteGeofenceUseCase;
    private final GetGeofencesCollectionUseCase geofencesCollectionUseCase;
    private final ForwardGeocodeUseCase geocoderAddressUseCase;
    private final ReverseGeocodeUseCase geocoderAddressCollectionUseCase;
    private final CommandRequestUseCase commandRequestUseCase;
    private final AccountManager userAccountManager;
    private final ErrorFactory networkUtil;
    // LiveData.setValue must be called on the main thread, and every handle method here publishes
    // through it.
    private MutableLiveData<Integer> resultState = new MutableLiveData<>();
    // Receives locationName only after a non-empty reverse-geocoding result; failures and empty
    // results change locationName without publishing here.
    private MutableLiveData<String> addressState = new MutableLiveData<>();
    // Failures from asset load, create, delete, edit and geofence fetch, each tagged with its
    // operation code; locate-command and geo-address failures never reach this LiveData.
    private MutableLiveData<GeoFenceMapFailure> errorState = new MutableLiveData<>();
    // Set to true when fetchGeofences, deleteGeofence, editGeofence or selectAsset runs without an
    // asset; no method here sets it back to false.
    private MutableLiveData<Boolean> noAssetState = new MutableLiveData<>();
    // The single asset the screen works on: either the first entry of the last asset response or
    // whatever setAsset or selectAsset stored. It is null when the response was empty.
    private Asset asset;
    // The geofence being built by runModeAction, or the one last returned by a create or edit
    // response; setShape and updateShapeAroundPoint write into this object.
    private Geofence geofence;
    // Replaced on fetch and when pruning finds pending entries, appended to on create and edit,
    // and handed by reference to the account preferences by persistGeofences.
    private List<Geofence> geofences = new ArrayList<>();

    // Center used by mode 2; when it is null, the new geofence's shape is not touched.
    private LatLng mapCenter;

    // Null until an asset response contains an asset with a location, and set back to null when
    // the returned asset has none; the null test also chooses which analytics event asset results
    // log.
    private LatLng lastKnownLocation;
    private LatLng targetLocation;
    // Filled by reverse geocoding; an empty or null value makes mode 2 fall back to a generated
    // geofence name.
    private String locationName;

    private int mode; // 1: geofence around the asset's location, 2: geofence at the map center

    public MapViewModel(GetAssetCollectionUseCase assetCollectionUseCase,
                        GetGeoFencesUseCase geoFencesUseCase,
                        DeleteGeofencesUseCase deleteUseCase,
                        GetGeofencesCollectionUseCase geofencesCollectionUseCase,
                        ForwardGeocodeUseCase geocoderAddressUseCase,
                        ReverseGeocodeUseCase geoCoderAddressCollectionUseCase,
                        CommandRequestUseCase commandRequestUseCase,
                        AccountManager userAccountManager, ErrorFactory networkUtil) {
        this.assetCollectionUseCase = assetCollectionUseCase;
        this.geofencesUseCase = geoFencesUseCase;
        this.deleteGeofenceUseCase = deleteUseCase;
        this.geofencesCollectionUseCase = geofencesCollectionUseCase;
        this.geocoderAddressUseCase = geocoderAddressUseCase;
        this.geocoderAddressCollectionUseCase = geoCoderAddressCollectionUseCase;
        this.commandRequestUseCase = commandRequestUseCase;
        this.userAccountManager = userAccountManager;
        this.networkUtil = networkUtil;
    }

    // Keeps only the first asset, saves the current geofence list, derives lastKnownLocation and
    // caches the battery voltage. Both the empty and non-empty paths end by subscribing topics and
    // posting code 0.
    void handleAssetResponse(AssetsCollection assets) {
        // lastKnownLocation is still null before any located asset has been seen, so such loads
        // count as LAST_KNOWN_LOCATION and later ones as a background refresh.
        if (lastKnownLocation == null)
            AnalyticsManager.Companion.getInstance().trackEvent("LAST_KNOWN_LOCATION_SUCCESS");
        else
            AnalyticsManager.Companion.getInstance().trackEvent("BACKGROUND_DATA_REFRESH_SUCCESS");

        // Any assets after index 0 in the collection are ignored.
        if (assets.getContent().size() > 0) {
            asset = assets.getContent().get(0);
            // Persists the geofence list already held; this response does not reload geofences.
            persistGeofences();

            // Asset might not have any location information available
            if (asset != null && asset.isLocationAvailable()) {
                Location lastLocation = asset.getLastLocation();
                // A missing latitude or longitude becomes 0.0, so a located asset with lat 33.1
                // and no lng yields (33.1, 0.0).
                lastKnownLocation = new LatLng(
                        lastLocation != null && lastLocation.getLat() != null ? lastLocation.getLat() : 0.0,
                        lastLocation != null && lastLocation.getLng() != null ? lastLocation.getLng() : 0.0
                );
            } else {
                lastKnownLocation = null;
            }

            if (asset != null) {
                Number asset_battery = asset.getBatteryVoltage();

                if ( asset_battery != null ) {
                    // When the shared voltage map is null, the voltage is simply not cached; a
                    // null asset id falls back to an empty key.
                    HashMap<String, Double> voltages = ValueCache.INSTANCE.getDoubleValues().get();

                    if ( voltages != null ) {
                        voltages.put(asset.getId() != null ? asset.getId() : "", asset_battery.doubleValue());
                    }
                }
            }
        } else {
            // With no assets, the asset is cleared both here and in the saved account, so later
            // asset-dependent calls set noAssetState instead of sending requests.
            asset = null;
            UserAccount account = userAccountManager.getCurrentAccount();
            if (account != null) {
                account.setAsset(asset);
                userAccountManager.saveAccount(account);
            }
        }
        // Called with a null id when no asset is selected.
        RemoteConfigManager.Companion.subscribeAssetTopics(asset != null ? asset.getId() : null);
        resultState.setValue(0);
    }

    // Converts the failure with ErrorFactory.toErrorBody and serializes it to JSON with Gson. It
    // chooses the event name by the same lastKnownLocation test as handleAssetResponse, then posts
    // code 0 on errorState.
    void handleAssetFailure(Failure failure) {
        HashMap<String, Object> params = new HashMap<>();

        String errorBody = new Gson().toJson(ErrorFactory.toErrorBody(failure));

        params.put("errorBody", errorBody);

        if ( lastKnownLocation == null )
            AnalyticsManager.Companion.getInstance().logErrorWithMap("LAST_KNOWN_LOCATION_FAIL",params);
        else
            AnalyticsManager.Companion.getInstance().logErrorWithMap("BACKGROUND_DATA_REFRESH_FAIL",params);

        errorState.setValue(new GeoFenceMapFailure(0, failure));
    }

    // Returns a new list holding, in their original order, only the geofences whose isSupported is
    // true; the input list is left unchanged.
    private List<Geofence> filterSupported(List<Geofence> geofences) {
        List<Geofence> filteredGeofences = new ArrayList<>();

        for (Geofence geofence : geofences) {
            if (geofence.isSupported()) {
                filteredGeofences.add(geofence);
            }
        }

        return filteredGeofences;
    }

    // Drops geofences whose id is among the pending keys, but only while the pending state's
    // timestamp lies in the future. Once the current time passes that timestamp, the list stays as
    // it is.
    public void pruneCachedGeofences() {
        // Example: with timestamp 1000 and now 1500 the method returns at once; with now 900,
        // pending keys [a] and geofences a and b, only b remains.
        if (System.currentTimeMillis() > ValueCache.PendingState.INSTANCE.getTimestamp()) {
            return;
        }

        List<Geofence> syncedGeofences = new ArrayList<>();

        for (Geofence geofence : geofences) {
            if (!CollectionsKt.contains(ValueCache.PendingState.INSTANCE.getPendingKeys(), geofence.getId())) {
                syncedGeofences.add(geofence);
            }
        }

        // The field is replaced rather than edited, so a reference obtained earlier through
        // getGeofences keeps the old entries.
        geofences = syncedGeofences;
    }

    // The order matters: unsupported geofences are filtered, pending ones are pruned, and only
    // then is the list persisted, so the account stores exactly the list announced with code 4.
    void handleGeoFenceCollectionResponse(GeofencesCollection geofences) {
         AnalyticsManager.Companion.getInstance().trackEvent(
                 "GET_GEOFENCES_MAP_SUCCESS");

        this.geofences = filterSupported(geofences.getContent());

        // drop geofences that are still listed as pending
        pruneCachedGeofences();

        persistGeofences();
        resultState.setValue(4);
    }

    void handleGeoFenceCollectionFailure(Failure failure) {
        HashMap<String, Object> params = new HashMap<>();

        String errorBody = new Gson().toJson(ErrorFactory.toErrorBody(failure));

        params.put("errorBody", errorBody);

        AnalyticsManager.Companion.getInstance().logErrorWithMap(
                "GET_GEOFENCES_MAP_FAIL",params);

        errorState.setValue(new GeoFenceMapFailure(4, failure));
    }

    /**
     * Use an account's preferences to persist the geofences collection.
     */
    private void persistGeofences() {
        // Nothing is saved when there is no current account or the account has no preferences;
        // otherwise the geofences list is set on the preferences and the account is saved.
        UserAccount userAccount = userAccountManager.getCurrentAccount();
        if ( userAccount != null && userAccount.getPreferences() != null ) {
            userAccount.getPreferences().setGeofence(geofences);
            userAccountManager.saveAccount(userAccount);
        }
    }

    private boolean hasRoomForGeofence() {
        // The limit comes from AppConfig.getMaxDevices; with a limit of 5, four geofences leave
        // room and five do not.
        return geofences.size() < AppConfig.INSTANCE.getMaxDevices();
    }

    /**
     * Returns true if the provided geofence is not contained by the collection.
     *
     * @param candidate A geofence to compare to elements already contained in the collection of geofences.
     * @return true if no equal geofence is in the collection
     */
    private boolean isNotDuplicate(Geofence candidate) {
        // A linear scan that relies on Geofence.equals, so what counts as a duplicate is exactly
        // what that method compares.
        for (Geofence geofence : geofences) {
            if (geofence.equals(candidate)) {
                return false;
            }
        }

        return true;
    }

    // Returns the MutableLiveData itself, so callers can set it as well as observe it.
    @NotNull
    public MutableLiveData<GeoFenceMapFailure> getErrorState() {
        return errorState;
    }

    @NotNull
    public MutableLiveData<Integer> getResultState() {
        return resultState;
    }

    @Nullable
    public Asset getAsset() {
        return asset;
    }

    @Nullable
    public Geofence getGeofence() {
        return geofence;
    }

    // Needs an asset: without one, only noAssetState is set and no request is made.
    public void fetchGeofences() {
        if (asset == null) {
            noAssetState.setValue(Boolean.TRUE);
            return;
        }

        // A null asset id is sent as an empty string.
        geofencesCollectionUseCase.setAssetId(asset != null && asset.getId() != null ? asset.getId() : "");
        geofencesCollectionUseCase.execute(new Function1<Either<? extends Failure, GeofencesCollection>, Unit>() {
            @NotNull
            @Override
            public Unit invoke(Either<? extends Failure, GeofencesCollection> result) {
                // fold takes the failure handler first and the success handler second; both call
                // back into this view model.
                result.fold(new GeofencesFetchFailureHandler(MapViewModel.this),
                        new GeofencesFetchResponseHandler(MapViewModel.this));

                return Unit.INSTANCE;
            }
        }, new UseCase.DefaultErrorHandler());
    }

    @NotNull
    public List<Geofence> getGeofences() {
        return geofences;
    }

    public LatLng getMapCenter() {
        return mapCenter;
    }

    public String getLocationName() {
        return locationName;
    }

    public LatLng getTargetLocation() {
        return targetLocation;
    }

    @Nullable
    public LatLng getLastKnownLocation() {
        return lastKnownLocation;
    }

    public int getMode() {
        return mode;
    }

    // Loads the asset collection, and the result goes to handleAssetFailure or handleAssetResponse
    // through the two handler objects.
    public void fetchAssets(long from, long to) {
        assetCollectionUseCase.execute(new Function1<Either<? extends Failure, ? extends AssetsCollection>, Unit>() {
            @NotNull
            @Override
            public Unit invoke(Either<? extends Failure, ? extends AssetsCollection> result) {
                result.fold(new AssetFailureHandler(MapViewModel.this), new AssetResponseHandler(MapViewModel.this));
                return Unit.INSTANCE;
            }
        }, new UseCase.DefaultErrorHandler());
    }

    // Builds a local geofence for the current mode: 1 uses the asset's last location, and 2 uses
    // mapCenter and locationName. Any other mode returns a freshly constructed ValidationResult
    // and leaves geofence as it was.
    public ValidationResult runModeAction() {
        ValidationResult validationResult = new ValidationResult();

        switch (mode) {
            case 1:
                validationResult = buildGeofenceFromAsset();
                break;
            case 2:
                validationResult = buildGeofenceAtMapCenter();
                break;
            default:
                break;
        }

        return validationResult;
    }



    // The limit check runs first, so a full list reports limitReached even when the asset has no
    // location. A missing asset or location returns the fresh result unflagged and leaves geofence
    // unchanged.
    private ValidationResult buildGeofenceFromAsset() {
        ValidationResult validationResult = new ValidationResult();

        if (!hasRoomForGeofence()) {
            validationResult.setLimitReached(true);
            return validationResult;
        }

        // Check that the asset exists and that it has location information
        if (asset == null || !asset.isLocationAvailable()) {
            return validationResult;
        }

        // Create a new geofence
        geofence = new Geofence();

        Location lastLocation = asset.getLastLocation();
        // When there is no last location, the new geofence gets no name and no shape update, and
        // no duplicate check runs.
        if (lastLocation != null) {
            // Use the asset's address as the name, or a generated name if no address is available
            String line1 = lastLocation.getAddress() != null && lastLocation.getAddress().getLine1() != null ? lastLocation.getAddress().getLine1().trim() : null;

            // An address line that is only whitespace is empty after trim, so the name from
            // constructNameForNewGeofence is used instead.
            if (!TextUtils.isEmpty(line1)) {
                geofence.setName(lastLocation.getAddress().getLine1().trim());
            } else {
                geofence.setName(geofence.constructNameForNewGeofence(geofences));
            }

            // The shape is centered on the asset only when both coordinates exist; the radius
            // passed is AppConfig.getMinimumCharge.
            if (lastLocation.getLat() != null && lastLocation.getLng() != null) {
                updateShapeAroundPoint(new LatLng(
                        lastLocation.getLat(),
                        lastLocation.getLng()
                ), AppConfig.INSTANCE.getMinimumCharge());
            }

            // The check runs after the name and shape are set; a duplicate is only flagged, and
            // geofence still holds the new object.
            if (!isNotDuplicate(geofence)) {
                validationResult.setDuplicate(true);
            }
        }

        return validationResult;
    }

    private ValidationResult buildGeofenceAtMapCenter() {
        ValidationResult validationResult = new ValidationResult();

        // Unlike mode 1, reaching the limit leaves geofence untouched, because the new object is
        // created only in the else branch.
        if (!hasRoomForGeofence()) {
            validationResult.setLimitReached(true);
        } else {

            // Create a new geofence
            geofence = new Geofence();

            // An empty locationName, as left by a failed or empty reverse geocode, falls back to a
            // generated name; a non-empty name is used as given, untrimmed.
            if (locationName == null || locationName.equalsIgnoreCase("")) {
                if (geofence != null) {
                    geofence.setName(geofence.constructNameForNewGeofence(geofences));
                }
            } else {
                if (geofence != null) {
                    geofence.setName(locationName);
                }
            }

            // A null mapCenter makes updateShapeAroundPoint return early, so the geofence keeps
            // the shape it was constructed with.
            updateShapeAroundPoint(mapCenter, AppConfig.INSTANCE.getMinimumCharge());

            if (!isNotDuplicate(geofence)) {
                validationResult.setDuplicate(true);
            }
        }

        return validationResult;
    }

    public void setMapCenter(LatLng mapCenter) {
        this.mapCenter = mapCenter;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onViewDestroyed() {

    }

    public void setAsset(Asset asset) {
        this.asset = asset;
    }

    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setTargetLocation(LatLng targetLocation) {
        this.targetLocation = targetLocation;
    }

    public void setMode(int modeDeviceToGeofence) {
        this.mode = modeDeviceToGeofence;
    }

    // Does nothing when no geofence is current.
    public void setShape(ShapeModel shapeModel) {
        if (geofence != null) {
            geofence.setShape(shapeModel);
        }
    }

    // Places the geofence's two points as a box centered on center, with point1 at the north-east
    // corner and point2 at the south-west. Nothing is written when center is null or the geofence
    // has no shape or points.
    public void updateShapeAroundPoint(LatLng center, double radius) {
        if (center == null) {
            return;
        }

        double lat = center.latitude;
        double lng = center.longitude;

        // corner offset along the 45 degree diagonal, 1610 m per unit of radius
        final double RADIUS = radius * 1610;
        // Moving OFFSET = RADIUS·√2/2 along heading 45 goes RADIUS/2 north and RADIUS/2 east, so
        // each side of the box is RADIUS long. Example: radius 1 gives RADIUS 1610 m, OFFSET about
        // 1138.4 m, and a corner about 805 m north and 805 m east of center.
        final double OFFSET = RADIUS * StrictMath.sqrt(2) / 2;
        final double HEADING = 45;

        // SphericalUtil.computeOffset works on the sphere, so the same meters give different
        // degree offsets at different latitudes.
        LatLng topRight = SphericalUtil.computeOffset(center, OFFSET, HEADING); // NE from center

        PointModel point1 = geofence != null && geofence.getShape() != null ? geofence.getShape().getPoint1() : null;
        if (point1 != null) {
            point1.setLat(topRight.latitude);
            point1.setLng(topRight.longitude);
        }

        // Offsets are kept in degrees so the south-west corner can be found by plain subtraction
        // instead of a second computeOffset call.
        double latOffsetTopRight = topRight.latitude - lat;
        double lngOffsetTopRight = topRight.longitude - lng;

        // mirror the NE corner through the center
        LatLng bottomLeft = new LatLng(lat - latOffsetTopRight, lng - lngOffsetTopRight);

        PointModel point2 = geofence != null && geofence.getShape() != null ? geofence.getShape().getPoint2() : null;
        if (point2 != null) {
            point2.setLat(bottomLeft.latitude);
            point2.setLng(bottomLeft.longitude);
        }
    }

    /**
     * Cancel the pending requests of the use cases
     */
    public void cancelAll() {
        assetCollectionUseCase.cancel();
        geofencesUseCase.cancel();
        deleteGeofenceUseCase.cancel();
        geofencesCollectionUseCase.cancel();
        geocoderAddressCollectionUseCase.cancel();
        commandRequestUseCase.cancel();
    }

    // Sends geoFence for creation under the current asset. There is no asset check here, so a null
    // asset sends an empty asset id; the result reaches the create handlers.
    public void createGeofence(Geofence geoFence) {
        geofencesUseCase.prepareCreate(asset != null && asset.getId() != null ? asset.getId() : "", geoFence);
        geofencesUseCase.execute(new Function1<Either<? extends Failure, com.android.consumerapp.geofence.model.Geofence>, Unit>() {
            @NotNull
            @Override
            public Unit invoke(Either<? extends Failure, com.android.consumerapp.geofence.model.Geofence> either) {
                either.fold(new GeofenceCreateFailureHandler(MapViewModel.this), new GeofenceCreateResponseHandler(MapViewModel.this));
                return Unit.INSTANCE;
            }
        }, new UseCase.DefaultErrorHandler());
    }

    // Like fetchGeofences, this requires an asset; a null geoFence or geofence id is sent as an
    // empty id.
    public void deleteGeofence(com.android.consumerapp.geofence.model.Geofence geoFence) {
        if (asset == null) {
            noAssetState.setValue(Boolean.TRUE);
            return;
        }

        deleteGeofenceUseCase.setGeofenceId(geoFence != null && geoFence.getId() != null ? geoFence.getId() : "");
        deleteGeofenceUseCase.setAssetId(asset != null && asset.getId() != null ? asset.getId() : "");
        deleteGeofenceUseCase.execute(new Function1<Either<? extends Failure, DeleteGeofenceResponseModel>, Unit>() {
            @NotNull
            @Override
            public Unit invoke(Either<? extends Failure, DeleteGeofenceResponseModel> result) {
                result.fold(new DeleteFailureHandler(MapViewModel.this),
                        new DeleteResponseHandler(MapViewModel.this));
                return Unit.INSTANCE;
            }
        }, new UseCase.DefaultErrorHandler());
    }

    // Stores the asset first, even when it is null. It then sends a locate command whose response
    // channel is named after the asset id. Success posts code 7, and failure changes nothing.
    public void selectAsset(Asset asset) {
        this.asset = asset;

        if (asset == null) {
            noAssetState.setValue(Boolean.TRUE);
        } else {
            CommandRequest request = new CommandRequest();
            request.setCommand("locate");
            request.setAssetId(asset.getId() != null ? asset.getId() : "");
            request.setResponseChannel("consumerMobile_assetId_" + asset.getId());
            commandRequestUseCase.setCommandRequest(request);
            AnalyticsManager.Companion.getInstance().startTimer("REFRESH_LAST_KNOWN_LOCATION_TIMER");
            commandRequestUseCase.execute(new Function1<Either<? extends Failure, CommandRequest>, Unit>() {
                @NotNull
                @Override
                public Unit invoke(Either<? extends Failure, CommandRequest> result) {
                    result.fold(new CommandFailureHandler(MapViewModel.this),
                            new CommandResponseHandler(MapViewModel.this));
                    return Unit.INSTANCE;
                }
            }, new UseCase.DefaultErrorHandler());
        }
    }

    // Requires an asset, and geoFence must not be null because its id is read directly. The
    // geofence is sent as the replacement for the one with the same id, and both outcomes post
    // code 3, on resultState or on errorState.
    public void editGeofence(Geofence geoFence) {
        if (asset == null) {
            noAssetState.setValue(Boolean.TRUE);
            return;
        }

        geofencesUseCase.prepareEdit(asset != null && asset.getId() != null ? asset.getId() : "", geoFence.getId() != null ? geoFence.getId() : "", geoFence);
        geofencesUseCase.execute(new Function1<Either<? extends Failure, com.android.consumerapp.geofence.model.Geofence>, Unit>() {
            @NotNull
            @Override
            public Unit invoke(Either<? extends Failure, com.android.consumerapp.geofence.model.Geofence> either) {
                either.fold(new GeofenceEditFailureHandler(MapViewModel.this), new GeofenceEditResponseHandler(MapViewModel.this));
                return Unit.INSTANCE;
            }
        }, new UseCase.DefaultErrorHandler());
    }

    // Does nothing unless both latLng and context are given. Otherwise a Geocoder for the default
    // locale and the coordinates are set on the use case before execute, and the result sets
    // locationName.
    public void reverseGeocode(@Nullable LatLng latLng, @Nullable Context context) {
        if (latLng != null && context != null) {
            geocoderAddressUseCase.setGeocoder(new Geocoder(context, Locale.getDefault()));
            geocoderAddressUseCase.setLatitude(latLng.latitude);
            geocoderAddressUseCase.setLongitude(latLng.longitude);
            geocoderAddressUseCase.execute(new Function1<Either<? extends Failure, ? extends List<? extends Address>>, Unit>() {
                @NotNull
                @Override
                public Unit invoke(Either<? extends Failure, ? extends List<? extends Address>> result) {
                    result.fold(new AddressFailureHandler(MapViewModel.this),
                            new AddressResponseHandler(MapViewModel.this));
                    return Unit.INSTANCE;
                }
            }, new UseCase.DefaultErrorHandler());
        }
    }

    // Does nothing without a context. The list and the info_empty_value text, as default address,
    // are passed to the use case.
    public void requestGeoAddresses(@Nullable Context context, @NotNull List<Geofence> list) {
        if (context != null) {
            geocoderAddressCollectionUseCase.setGeocoder(new Geocoder(context, Locale.getDefault()));
            geocoderAddressCollectionUseCase.setGeofences(list);
            String defaultAddress = context.getString(R.string.info_empty_value);
            geocoderAddressCollectionUseCase.setDefaultAddress(defaultAddress != null ? defaultAddress : "");
            geocoderAddressCollectionUseCase.execute(new Function1<Either<? extends Failure, ? extends List<? extends Geofence>>, Unit>() {
                @NotNull
                @Override
                public Unit invoke(Either<? extends Failure, ? extends List<? extends Geofence>> result) {
                    // Failures go to the shared NoOpResultHandler, so nothing from this request
                    // reaches errorState.
                    result.fold(NoOpResultHandler.INSTANCE, new GeoAddressResponseHandler(MapViewModel.this));
                    return Unit.INSTANCE;
                }
            }, new UseCase.DefaultErrorHandler());
        }
    }

    // The response model is not read and geofences is not changed; only the analytics event and
    // code 2 are produced.
    void handleDeleteGeoFenceResponse(DeleteGeofenceResponseModel deleteGeofenceResponseModel) {
        AnalyticsManager.Companion.getInstance().trackEvent("GEOFENCE_DELETE_SUCCESS");
        resultState.setValue(2);
    }

    void handleDeleteFailure(Failure failure) {
        HashMap<String, Object> params = new HashMap<>();

        String errorBody = new Gson().toJson(ErrorFactory.toErrorBody(failure));

        params.put("errorBody", errorBody);

        AnalyticsManager.Companion.getInstance().logErrorWithMap(
                "GEOFENCE_DELETE_FAIL",params);

        errorState.setValue(new GeoFenceMapFailure(2, failure));
    }

    // The echoed request is ignored; code 7 only signals that the locate command succeeded.
    void handleCommandResponse(CommandRequest request) {
        resultState.setValue(7);
    }

    // A failed locate command produces no analytics event and no state change.
    void handleCommandFailure(Failure failure) {

    }

    // Uses only the first address. Example: the address line "12 Main St, Springfield" gives "12
    // Main St"; a blank line falls back to the trimmed feature name, and if that is also blank, to
    // an empty string.
    void handleAddressForLocationResponse(List<? extends android.location.Address> addresses) {

        // An empty list clears locationName without publishing on addressState.
        if (addresses.isEmpty()) {
            locationName = "";
        } else {
            android.location.Address address = addresses.get(0);

            String addressLine = address.getAddressLine(0) != null ? address.getAddressLine(0).trim() : "";

            if (TextUtils.isEmpty(addressLine)) {
                String featureName;

                if (address.getFeatureName() != null && !TextUtils.isEmpty(address.getFeatureName().trim())) {
                    featureName = address.getFeatureName().trim();
                } else {
                    featureName = "";
                }

                locationName = featureName;
            } else {
                if (addressLine.indexOf(",") != -1) {
                    // Only the text before the first comma is kept, and it is not trimmed again,
                    // so "12 Main St , X" gives "12 Main St ".
                    locationName = addressLine.substring(0, addressLine.indexOf(","));
                } else {
                    locationName = addressLine;
                }
            }

            // This is published even when the result is empty, so observers receive "" when
            // neither an address line nor a feature name exists.
            addressState.setValue(locationName);
        }
    }

    void handleAddressForLocationFailure(Failure failure) {
        // Clearing the name makes mode 2 use a generated name rather than one from an earlier
        // location.
        locationName = "";
    }

    // Makes the given geofence current, appends it to geofences without limit or duplicate checks,
    // and saves the list to the account.
    private void addGeofence(com.android.consumerapp.geofence.model.Geofence geofence) {
        this.geofence = geofence;

        geofences.add(geofence);

        List<com.android.consumerapp.geofence.model.Geofence> geofenceList = new ArrayList<>();
        geofenceList.add(geofence);

        persistGeofences();
    }

    void handleGeofenceCreateResponse(com.android.consumerapp.geofence.model.Geofence geoFence) {
        AnalyticsManager.Companion.getInstance().trackEvent("GEOFENCE_CREATE_SUCCESS");

        // The geofence returned by the use case, not the locally built one, becomes the current
        // geofence.
        addGeofence(geoFence);
        resultState.setValue(1);
    }

    void handleGeoFenceCreateFailure(Failure failure) {
        HashMap<String, Object> params = new HashMap<>();

        String errorBody = new Gson().toJson(ErrorFactory.toErrorBody(failure));

        params.put("errorBody", errorBody);

        AnalyticsManager.Companion.getInstance().logErrorWithMap(
                "GEOFENCE_CREATE_FAIL",params);

        errorState.setValue(new GeoFenceMapFailure(1, failure));
    }

    void handleGeofenceEditResponse(com.android.consumerapp.geofence.model.Geofence geoFence) {
        AnalyticsManager.Companion.getInstance().trackEvent("GEOFENCE_EDIT_SUCCESS");

        // The edited geofence takes the place of its old entry.
        geofences.removeIf(g -> java.util.Objects.equals(g.getId(), geoFence.getId()));
        // Removal compares ids with Objects.equals, so null ids match each other. The edited entry
        // then moves to the end: ids [a, b, c] with b edited become [a, c, b].
        addGeofence(geoFence);
        resultState.setValue(3);
    }

    void handleGeoFenceEditFailure(Failure failure) {
        HashMap<String, Object> params = new HashMap<>();

        String errorBody = new Gson().toJson(ErrorFactory.toErrorBody(failure));

        params.put("errorBody", errorBody);

        AnalyticsManager.Companion.getInstance().logErrorWithMap(
                "GEOFENCE_EDIT_FAIL",params);

        errorState.setValue(new GeoFenceMapFailure(3, failure));
    }

    void handleGeoAddressResponse(List<com.android.consumerapp.geofence.model.Geofence> geofenceList) {
        // The resolved list is not stored; only code 5 is posted.
        resultState.setValue(5);
    }

    @NotNull
    public MutableLiveData<String> getAddressState() {
        return addressState;
    }
}
