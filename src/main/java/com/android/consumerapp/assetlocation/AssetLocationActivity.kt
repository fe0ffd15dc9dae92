/*
 * Shows an asset's last reported position on a Google map next to the device's own position, with
 * a top bar that names the vehicle and switches the map type, and a bottom card with name,
 * address, report time and distance. onCreate builds a FusedLocationManager that starts tracking,
 * sets Compose content that observes the activity-scoped VehicleRecoveryViewModel's LiveData, then
 * posts an asset from the intent or fetches assets. Device fixes arrive through onLocationChanged
 * and are forwarded to the view model, and the map reads the user position from its locationEvent.
 * The lifecycle callbacks share the nullable locationManager: pause stops updates, resume
 * re-requests or reconnects, and destroy disconnects.
 */
package com.android.consumerapp.assetlocation

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.analytics.AnalyticsManager

import com.android.consumerapp.core.model.Asset
import com.android.consumerapp.core.model.AssetsCollection
import com.android.consumerapp.vehicleRecovery.viewmodel.VehicleRecoveryViewModel
import com.google.android.gms.maps.model.LatLng
import com.spireon.kahu.R

import valsaren.AppState
import valsaren.ComposeReusableViews
import valsaren.CreateGoogleMap
import valsaren.isValidLatLng
import valsaren.rememberAppState

import com.android.consumerapp.core.exception.Failure

import com.google.maps.android.compose.MapType

import java.math.RoundingMode
import java.text.DecimalFormat

import javax.inject.Inject

import com.google.android.gms.location.LocationListener

import app.alerts.ui.SnackbarHelper

import app.cache.PrefsStore

import app.util.DateUtils
import app.util.FusedLocationManager
import app.util.IntentUtils
import app.util.ViewUtils

/**
 * Shows the last known location of an asset on a map, together with the user's location.
 */
class AssetLocationActivity : AssetLocationBaseActivity(), LocationListener, FusedLocationManager.LocationActionsListener {

    @Inject
    lateinit var preferences: PrefsStore

    /**
     * viewModels() scopes the instance to this activity, so every composable here and the location
     * callbacks read and write the same state, and it survives configuration changes.
     */
    private val viewModel: VehicleRecoveryViewModel by viewModels()

    /**
     * Null until onCreate assigns it, which is why every later use goes through a safe call or a
     * null check.
     */
    private var locationManager: FusedLocationManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.applyStatusBarColor(window, R.color.svr_map_status_bar)
        // Tracking starts here, before any UI exists; the UI picks up positions only after they
        // are posted to the view model.
        locationManager = FusedLocationManager(this, preferences).apply {
            startLocationTracking(true)
        }

        // The content is set before the asset is loaded; observeAsState shows whatever the view
        // model posts afterwards, so the map first composes with no asset.
        setContent {
            val appState = rememberAppState()
            Scaffold(scaffoldState = appState.scaffoldState) { innerPadding ->
                ShowActivityContent(appState, innerPadding)
            }
        }

        loadAssetFromIntent()
        AnalyticsManager.getInstance().trackEvent("SCREEN_SVR_MAP")
    }

    @Composable
    private fun ShowActivityContent(appState: AppState, innerPadding: PaddingValues) {
        // Each observeAsState subscribes to one LiveData; a new value in any of them recomposes
        // this function and passes fresh values down.
        val isLoadingState = viewModel.isLoading.observeAsState()
        val assetsCollectionState = viewModel.assetCollection.observeAsState()
        val failureState = viewModel.assetFailure.observeAsState()
        val userFusedAddressState = viewModel.locationEvent.observeAsState()
        val isSatelliteState = viewModel.standardMap.observeAsState()

        val assetsCollection = assetsCollectionState.value
        val asset: Asset? = assetsCollection?.content?.firstOrNull()
        // A missing coordinate becomes 0.0, for example lat 34.1 with lng null gives LatLng(34.1,
        // 0.0); that point still reaches the map, while the distance text needs isValidLatLng to
        // accept it first.
        val assetLocation: LatLng? = asset?.lastLocation?.let {
            LatLng(it.lat ?: 0.0, it.lng ?: 0.0)
        }

        // Only a true value shows the spinner; null and false both show none.
        if (isLoadingState.value == true) {
            ComposeReusableViews.createCircularProgressBar(null, currentComposer, 0, 1)
        }

        Box(modifier = Modifier.padding(innerPadding)) {
            CreateMapScreen(
                assetsCollection = assetsCollectionState,
                location = assetLocation,
                userLocation = userFusedAddressState,
                isSatellite = isSatelliteState,
            )

            // Error snackbar with a retry action
            val failure = failureState.value
            // A snackbar appears for every failure except Failure.None; its retry action refetches
            // the assets and then clears the failure through resetAssetFailure.
            if (failure != null && failure != Failure.None) {
                appState.defaultSnackBar(
                    snackbarMessage = stringResource(SnackbarHelper.getErrorMessageRes(failure)),
                    actionLabel = stringResource(R.string.retry),
                    onDismiss = { appState.scaffoldState.snackbarHostState.currentSnackbarData?.dismiss() },
                    onAction = {
                        fetchAssets()
                        viewModel.resetAssetFailure()
                    },
                )
            }
        }
    }

    /**
     * Map screen: action bar on top, then the map (weight 0.82) and the asset info card (weight 0.13).
     */
    @Composable
    private fun CreateMapScreen(
        assetsCollection: State<AssetsCollection?>,
        location: LatLng?,
        userLocation: State<LatLng?>,
        isSatellite: State<Boolean?>,
    ) {
        Column(
            modifier = Modifier
                .background(
                    color = colorResource(
                        R.color.background_svr_map,
                    ),
                ),
        ) {
            // Top bar
            CreateActionBar(
                isSatellite = isSatellite.value == true,
                assets = assetsCollection.value,
                mapTypeChangeListener = { viewModel.setMapType(it) },
                backButtonHandler = { onBackPressed() },
            )

            // The two weights split the height under the action bar in proportion, 0.82 to 0.13,
            // so the map gets about 86 percent and the card about 14 percent.
            Column {
                // Map area
                Row(
                    modifier = Modifier.weight(0.82F),
                ) {
                    // Arguments are the user position, the asset position, the asset marker icon,
                    // the satellite flag and a fixed 17.0F. The first lambda refetches the assets
                    // and the second reconnects the location client, and each logs its own
                    // analytics event.
                    CreateGoogleMap(
                        userLocation.value,
                        location,
                        R.drawable.ic_red_asset,
                        isSatellite.value,
                        17.0F,
                        {
                            fetchAssets()
                            AnalyticsManager.getInstance().trackEvent("TAP_ASSET_LOCATION")
                        },
                        {
                            // Does nothing when the client is already connected; see
                            // connectLocationClient.
                            connectLocationClient()
                            AnalyticsManager.getInstance().trackEvent("TAP_USER_LOCATION")
                        },
                    )
                }

                // Asset info card
                Column(
                    modifier = Modifier
                        .weight(0.13F)
                        .fillMaxWidth()
                        .background(
                            color = colorResource(
                                R.color.asset_location_svr_card,
                            ),
                        )
                        .border(
                            width = 1.dp,
                            color = colorResource(
                                R.color.outline,
                            ),
                            shape = RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp,
                            ),
                        ),
                ) {
                    ShowAssetInfoSection(assetsCollection.value, location, userLocation.value)
                }
            }
        }
    }

    /** Asset info card at the bottom of the map */
    @Composable
    private fun ShowAssetInfoSection(assets: AssetsCollection?, location: LatLng?, userLocation: LatLng?) {
        // Only the first asset in the collection is shown; a null or empty collection leaves the
        // card blank.
        val asset = assets?.content?.firstOrNull()
        if (asset != null) {
            val noData = stringResource(R.string.no_data_default)
            val title = asset.name ?: noData

            // Title
            Text(
                text = title,
                modifier = Modifier.padding(start = 25.dp, top = 11.dp, end = 0.dp, bottom = 0.dp),
                color = colorResource(R.color.text),
                fontSize = 16.sp,
            )

            // A null address and an address whose text is empty both show the no-data string.
            val address = asset.lastLocation?.address?.toString()?.ifEmpty { noData } ?: noData

            // Address
            Text(
                text = address,
                modifier = Modifier.padding(start = 25.dp, top = 2.dp, end = 0.dp, bottom = 0.dp),
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
            )

            // Last location timestamp + distance
            val mapText = StringBuilder()
            // Trimming makes a whitespace-only formatted time count as empty, so the no-data
            // string is shown after "as of".
            val lastReportText = DateUtils.formatIsoAsMonthDayTime(asset.locationLastReported).trim()
            mapText.append("${stringResource(R.string.as_of)} ${lastReportText.ifEmpty { noData }}")

            // Distance is shown only when both locations are valid
            if (location != null && location.isValidLatLng() &&
                userLocation != null && userLocation.isValidLatLng()
            ) {
                // Both points were checked just above, so the distance in meters is only computed
                // from accepted coordinates and is then converted to miles.
                val distanceMiles = IntentUtils.metersToMiles(IntentUtils.distanceMeters(location, userLocation))
                // "#.#" keeps at most one decimal, and CEILING rounds up rather than to the
                // nearest value: 2.31 becomes "2.4" and 3.0 becomes "3".
                val df = DecimalFormat("#.#")
                df.roundingMode = RoundingMode.CEILING
                mapText.append(" | ${df.format(distanceMiles)} ${stringResource(R.string.miles_away)}")
            }

            Text(
                text = mapText.toString(),
                modifier = Modifier.padding(
                                start = 25.dp,
                                top = 2.dp,
                                end = 0.dp,
                                bottom = 5.dp,
                            ),
                color = colorResource(R.color.text_secondary),
                fontSize = 14.sp,
            )
        }
    }

    /** Top action bar for the map screen */
    @Composable
    fun CreateActionBar(
        isSatellite: Boolean,
        assets: AssetsCollection?,
        mapTypeChangeListener: (MapType) -> Unit,
        backButtonHandler: () -> Unit,
    ) {
        val defaultText = stringResource(R.string.no_data_default)
        // The colour and the model fall back to the no-data string separately, so "Red" with no
        // model shows as "Red" followed by the no-data text.
        val name = assets?.content?.firstOrNull()?.vehicleColorDisplayName ?: defaultText
        val model = assets?.content?.firstOrNull()?.vehicleDisplayName ?: defaultText
        val nameText = "$name $model"

        // The icon passed after backButtonHandler is the opposite of the current mode: the map
        // icon while in satellite view and the satellite icon otherwise, so it shows the view a
        // tap switches to.
        ComposeReusableViews.createActionBarForMapsScreen(
            stringResource(R.string.last_known_location),
            R.color.text,
            nameText,
            R.color.text_secondary,
            R.drawable.ic_back_arrow_map,
            R.color.asset_location_svr_card,
            mapTypeChangeListener,
            backButtonHandler,
            if (isSatellite) R.drawable.ic_menu_map else R.drawable.ic_menu_satellite,
            R.drawable.ic_menu_satellite,
            R.string.satellite,
            R.drawable.ic_menu_map,
            R.string.normal,
            isSatellite,
            currentComposer, 0, 0,
        )
    }

    /**
     * Loads the asset passed in the intent extras, or fetches the assets when none was passed.
     */
    private fun loadAssetFromIntent() {
        // An asset passed in the extras is posted straight to the view model without a network
        // fetch; otherwise the assets are fetched.
        if (intent.extras?.containsKey("asset") == true) {
            val vehicleAssetDetail = intent.extras!!["asset"] as Asset
            viewModel.postAsset(vehicleAssetDetail)
        } else {
            fetchAssets()
        }
    }

    /**
     * Shared by the first load, the snackbar retry and the asset tap on the map, and always calls
     * fetchAssets with true.
     */
    private fun fetchAssets() {
        viewModel.fetchAssets(true)
    }

    override fun onLocationEnabled() {}

    /**
     * Responds to a denied permission by asking the manager for location updates again.
     */
    override fun onLocationPermissionDenied() {
        locationManager?.requestLocationUpdates()
    }

    override fun onResolutionNeeded() {}

    private fun connectLocationClient() {
        // Connects only when a manager exists and is not already connected, so repeated taps or
        // resumes do not reconnect a live client.
        if (locationManager != null && !locationManager!!.isConnected()) {
            locationManager?.connectClient()
        }
    }

    /**
     * Every device fix goes to the view model, and the map and the distance text read it from
     * there.
     */
    override fun onLocationChanged(location: android.location.Location) {
        viewModel.postUserLocation(location)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The client is disconnected only here, so a paused activity keeps its connection and only
        // its updates stop.
        locationManager?.disconnectClient()
    }

    override fun onPause() {
        super.onPause()
        // Stops location updates while the activity is not in the foreground; onResume starts them
        // again.
        locationManager?.stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        // A connected client only needs its updates requested again after onPause stopped them; a
        // client that is not connected is connected instead.
        if (locationManager?.isConnected() == true) {
            locationManager?.requestLocationUpdates()
        } else {
            connectLocationClient()
        }
    }
}
