/*
 * Shows the dashboard's Google map with the user's vehicle, dots for other vehicles, the user's
 * own position, and geofences drawn as polygons with place markers at their centers. onViewCreated
 * requests the map asynchronously and subscribes to the view model's error and result streams.
 * onStart and updateVehicleState store the asset in the view model and fetch geofences. A success
 * for api id 4 then runs loadGeofences, which collects the geofence centers and draws the
 * polygons. Taps on the map reset the selection, while taps on a polygon select that geofence and
 * ask the parent DashboardFragment to open its editor. Every map call is null-safe, so calls made
 * before the map is ready do nothing.
 */
package com.android.consumerapp.dashboard

import com.android.consumerapp.geofence.helper.GeoFenceMapFailure
import android.app.Activity
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.android.consumerapp.core.model.Asset
import com.android.consumerapp.geofence.model.Geofence
import com.android.consumerapp.geofence.viewmodel.MapViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.spireon.kahu.R
import dagger.hilt.android.AndroidEntryPoint
import com.android.consumerapp.core.exception.Failure
import javax.inject.Inject
import com.android.consumerapp.core.extensions.observe
import app.util.AssetResources
import app.util.CommonUtils
import app.util.RatingPrompt
import app.util.ViewUtils
import app.config.AppConfig
import app.alerts.ui.AlertDialogFragment
import app.databinding.AbstractBaseBinding

@AndroidEntryPoint
class DashboardMapsFragment : HiltMapsFragmentBase() {

    /**
     * Assigned in onCreateView; handleApiFailure uses its root as the snackbar anchor, so reading
     * it before the view exists throws.
     */
    private lateinit var binding: AbstractBaseBinding

    /**
     * Stays null until mapReadyCallback runs, and every public method only reaches the map through
     * a null-safe call.
     */
    var googleMap: GoogleMap? = null
        private set
    private var currentLocation: LatLng? = null
    private var currentLocationMarker: Marker? = null
    private var vehicleMarker: Marker? = null
    /**
     * Collects vehicle-dot positions in updateVehicleState and is handed to
     * ViewUtils.createVehicleMarker; a valid vehicle location swaps it for a fresh builder.
     */
    private var boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
    private var followVehicle = true
    /**
     * A single instance shared by showLoading, so showing and dismissing act on the same dialog.
     */
    private val loadingDialog: AlertDialogFragment = AlertDialogFragment()

    private var vehicleLocation: LatLng? = null
    /**
     * Camera centre computed when animateToLocation finishes; updateVehicleState clears it, and
     * moveCameraToVehicle jumps straight to it while it is set.
     */
    private var targetLocation: LatLng? = null

    @Inject
    lateinit var appRater: RatingPrompt

    private var asset: Asset? = null

    /**
     * Centre of the geofence chosen by polygon tap; drawMarkers compares each centre to it with
     * LatLng equality to pick the selected marker style.
     */
    private var selectedLocation: LatLng? = null

    /**
     * Built by loadGeofences from viewModel.geofences, leaving out geofences whose centre is null.
     */
    private var geofenceCenters: ArrayList<LatLng>? = null

    private var listener: DashboardListener? = null

    /**
     * Stays -1 until setMapPadding is called, and is passed unchanged to createVehicleMarker.
     */
    private var mapPadding = -1

    private val normalStrokeWidth = 1f
    private val selectedStrokeWidth = 5f

    /**
     * The polygon-click handler uses a polygon's position in this list as the index into
     * viewModel.geofences.
     */
    private val geofencePolygons = ArrayList<Polygon>()
    /**
     * Entries may be null; removal skips them through a safe call.
     */
    private val markers = ArrayList<Marker?>()
    private val vehicleMarkers = ArrayList<Marker>()

    /**
     * The fragment itself, so the view model below lives in this fragment's own store and not in
     * the parent's or the activity's.
     */
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Uses the fragment's default creation extras and factory, and falls back to
     * CreationExtras.Empty if the owner has no defaults.
     */
    val viewModel: MapViewModel by createViewModelLazy(
        MapViewModel::class,
        { owner.viewModelStore },
        {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    private val mapReadyCallback = OnMapReadyCallback { googleMap ->
        this.googleMap = googleMap
        this.googleMap?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                requireActivity(),
                R.raw.map_style
            )
        )
        // Returning true consumes every marker click, which stops the map's default behaviour;
        // only a marker whose title matches the vehicle-marker string resets the selection.
        this.googleMap?.setOnMarkerClickListener { marker ->
            if (getString(R.string.vehicle_marker) == marker.title) {
                resetState()
            }
            true
        }

        googleMap.setOnMapClickListener {
            resetState()
        }

        // The saved map type, read from preferences key "map_type" with normal as the default;
        // onStart applies it again.
        val mapType = preference.getIntOrDefault(
            "map_type",
            GoogleMap.MAP_TYPE_NORMAL
        )
        this.googleMap?.mapType = mapType

        this.googleMap?.uiSettings?.isMyLocationButtonEnabled = false

        this.googleMap?.isMyLocationEnabled = false

        this.googleMap?.isIndoorEnabled = false

        // After every camera move the vehicle marker is rebuilt for the new zoom, and the place
        // markers are redrawn only while the parent reports the LKL view.
        this.googleMap?.setOnCameraIdleListener {
            // Uses 0 when the camera position is unavailable.
            val zoom = this.googleMap?.cameraPosition?.zoom ?: 0f
            if (null != vehicleLocation && null != context) {
                vehicleMarker = ViewUtils.createVehicleMarker(
                    vehicleMarker,
                    zoom,
                    vehicleLocation!!,
                    boundsBuilder,
                    this.googleMap,
                    requireContext(), mapPadding
                )
            }

            if ((parentFragment as? DashboardFragment)?.isLklShown == true) {
                if (!geofenceCenters.isNullOrEmpty()) {
                    geofenceCenters?.let { geofenceCenters ->
                        drawMarkers(geofenceCenters)
                    }
                }
            }
        }

        // Polygons not found in geofencePolygons give -1 and are ignored.
        this.googleMap?.setOnPolygonClickListener { polygon ->
            val index = geofencePolygons.indexOf(polygon)
            if (index < 0) return@setOnPolygonClickListener
            selectGeofence(index)
            redrawMarkers()
        }
    }

    /**
     * Needs an index that is valid in viewModel.geofences, otherwise the lookup throws; it sets
     * the selection, zooms, switches the view model to mode 3 and notifies the parent.
     */
    private fun selectGeofence(index: Int) {
        val geofence = viewModel.geofences[index]
        viewModel.geofence = geofence
        selectedLocation = geofence.getCenter()
        zoomToGeofence(geofence)
        viewModel.geofence = geofence
        onGeofenceSelected(3, index)
    }

    private fun clearGeofences() {
        // Without a map, both the polygons and the list are left untouched.
        if (null == googleMap) return
        for (geofence in geofencePolygons) geofence.remove()
        geofencePolygons.clear()
    }

    /**
     * Returns null when the fragment is detached, and drawGeofences then skips that geofence.
     */
    private fun drawGeofence(geofence: Geofence, activity: Activity?): Polygon? {
        return activity?.let {
            geofence.drawRectangleGeofence(it, this.googleMap)
        }
    }

    /**
     * Replaces all drawn polygons; a null or empty list leaves the map with no geofences.
     */
    private fun drawGeofences(geofences: List<Geofence>?) {
        clearGeofences()
        geofencePolygons.clear()
        if (geofences.isNullOrEmpty()) return

        for (geofence in geofences) {
            drawGeofence(geofence, activity)?.let(geofencePolygons::add)
        }
    }

    /**
     * Renders a plain View with the circle drawable into a bitmap and anchors it at its centre;
     * nothing is drawn if capture fails or no location is known.
     */
    private fun drawCurrentLocation() {
        val location = currentLocation
        if (null != location) {
            val markerOptions = MarkerOptions()
            markerOptions.position(location)
            markerOptions.anchor(0.5f, 0.5f)
            val view = View(activity)
            view.setBackgroundResource(R.drawable.map_current_location_circle)
            val bm = CommonUtils.captureViewBitmap(view)
            if (bm != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bm))
                currentLocationMarker = this.googleMap?.addMarker(markerOptions)
            }
        }
    }

    /**
     * The asset is set before the fetch so the fetch works on the current asset.
     */
    private fun refreshAsset() {
        viewModel.setAsset(asset)
        viewModel.fetchGeofences()
    }

    /**
     * Always hides the loading dialog; network failures show the network dialog, api id 4 shows a
     * snackbar whose two actions both reload, and all other ids are ignored.
     */
    private fun handleApiFailure(mapFailure: GeoFenceMapFailure?) {
        showLoading(false)
        mapFailure?.let {
            if (mapFailure.failure is Failure.NetworkFailure) {
                loadingDialog.showNetworkError(
                    activity
                )
            } else {
                when (mapFailure.apiId) {
                    4 -> {
                        val view = binding.root
                        showSnackbar(view, mapFailure.failure, {
                            showLoadingAndReload()
                        }, {
                            showLoadingAndReload()
                        })
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Only api id 4 has follow-up work, which clears the create flag and loads the geofences.
     */
    private fun handleApiSuccess(apiId: Int?) {
        showLoading(false)
        apiId?.let {
            when (it) {
                4 -> {
                    clearCreateFlag()
                }

                else -> {}
            }
        }
    }

    /**
     * Callback that does nothing, for animations whose end needs no follow-up.
     */
    class EmptyMapCallback : GoogleMap.CancelableCallback {
        override fun onCancel() {}

        override fun onFinish() {}
    }

    /**
     * After zooming onto location, the camera is shifted so the marker sits above the bottom
     * sheet: the new screen y is 2y − radius/2 − distanceToBottomSheet. For y=800, radius=200 and
     * distance=300 the target y is 1200, so the marker ends 400 px above the centre.
     */
    private fun animateToLocation(location: LatLng, radius: Float, distanceToBottomSheet: Float) {
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                location,
                AppConfig.INSTANCE.zoomLevel
            ), object : GoogleMap.CancelableCallback {
                // Runs only when the animation completes; a cancelled one, for example through
                // stopAnimation, leaves targetLocation null.
                override fun onFinish() {
                    val projection = googleMap?.projection
                    val point = projection?.toScreenLocation(location)
                    if (projection != null && point != null) {
                        val centerMarkerPoint = point.y.toFloat()
                        targetLocation = projection.fromScreenLocation(
                            Point(
                                point.x,
                                (centerMarkerPoint + radius / 2 + (centerMarkerPoint - (radius + distanceToBottomSheet))).toInt()
                            )
                        )
                        targetLocation?.let { targetLocation ->
                            googleMap?.moveCamera(
                                CameraUpdateFactory.newLatLng(targetLocation)
                            )
                        }
                    }
                }

                override fun onCancel() {}
            }
        )
    }

    /**
     * Padding is the truncated density times ten: density 2.75 gives 20 px and density 0.75 gives
     * 0 px; a geofence with no bounds leaves the camera where it is.
     */
    private fun zoomToGeofence(geofence: Geofence) {
        googleMap?.let { map ->
            val bounds = geofence.getLatLngBoundsRectangle(map) ?: return
            val p = activity?.resources?.displayMetrics?.density ?: 1f
            val padding = p.toInt() * 10
            activity?.let {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, padding),
                    EmptyMapCallback()
                )
            }
        }
    }

    /**
     * Sets IS_CREATE_GEOFENCE to false only when it is present and true, then always loads the
     * geofences.
     */
    private fun clearCreateFlag() {
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("IS_CREATE_GEOFENCE")) {
                if (bundle.getBoolean("IS_CREATE_GEOFENCE")) {
                    bundle.putBoolean("IS_CREATE_GEOFENCE", false)
                }
            }
        }

        loadGeofences()
    }

    /**
     * Requires the parent to be a DashboardFragment, since the cast throws otherwise; centres are
     * always stored, but polygons are drawn only on the LKL screen.
     */
    private fun loadGeofences() {
        viewModel.requestGeoAddresses(context, viewModel.geofences)
        val centers = ArrayList<LatLng>()

        for (geofence in viewModel.geofences) geofence.getCenter()?.let(centers::add)

        geofenceCenters = centers
        val dashboardFragment = parentFragment as DashboardFragment
        if (dashboardFragment.dashboardScreen?.isLklScreen() == true) {
            drawGeofences(viewModel.geofences)
        }
    }

    private fun clearMarkers() {
        for (marker in markers) marker?.remove()
        markers.clear()
    }

    /**
     * Shows a separate progress dialog, not loadingDialog, before fetching again.
     */
    private fun showLoadingAndReload() {
        AlertDialogFragment().showProgress(context, getString(R.string.loading))
        refreshAsset()
    }

    /**
     * An index at or beyond the polygon count changes nothing. Otherwise, with three polygons and
     * index 1 highlighted, polygon 1 turns white at width 5 while 0 and 2 use geofence_stroke at
     * width 1.
     */
    private fun highlightGeofence(index: Int, highlight: Boolean) {
        if (index >= geofencePolygons.size) return

        var i = 0
        for (polygon in geofencePolygons) {
            activity?.let { activity ->
                if (highlight && i == index) {
                    polygon.setStrokeColor(ContextCompat.getColor(activity, R.color.white))
                    polygon.setStrokeWidth(selectedStrokeWidth)
                } else {
                    polygon.setStrokeColor(ContextCompat.getColor(activity, R.color.geofence_stroke))
                    polygon.setStrokeWidth(normalStrokeWidth)
                }
            }
            i++
        }
    }

    /**
     * Shows the dialog only when the activity is not finishing, and dismisses it only when the
     * activity is neither destroyed nor finishing.
     */
    private fun showLoading(show: Boolean) {
        if (show && activity != null && !requireActivity().isFinishing) {
            loadingDialog.showProgress(
                context,
                getString(R.string.loading)
            )
        } else if (activity != null && !requireActivity().isDestroyed && activity != null && !requireActivity().isFinishing) {
            loadingDialog.dismissProgress()
        }
    }

    /**
     * Removes the old markers first so redraws never stack duplicates; null centres are skipped.
     */
    private fun drawMarkers(geofenceCenters: List<LatLng?>) {
        for (marker in markers) marker?.remove()
        markers.clear()

        for (location in geofenceCenters) {
            if (location != null) {
                if (location == selectedLocation) {
                    markers.add(
                        ViewUtils.createSelectedPlaceMarker(
                            location,
                            googleMap,
                            requireContext()
                        )
                    )
                } else {
                    markers.add(
                        ViewUtils.createPlaceMarker(
                            location,
                            googleMap,
                            requireContext()
                        )
                    )
                }
            }
        }
    }

    /**
     * Passing 0 with false resets every polygon's stroke whenever at least one polygon exists.
     */
    private fun resetMap() {
        highlightGeofence(0, false)

        vehicleLocation?.let { location ->
            moveCameraTo(location)
        }

        (parentFragment as DashboardFragment).hideSecondaryHeader()
    }

    private fun redrawMarkers() {
        geofenceCenters?.let { centers ->
            drawMarkers(centers)
        }
    }

    /**
     * selectedLocation is cleared before redrawMarkers runs, so every centre is redrawn in the
     * unselected style.
     */
    private fun resetState() {
        selectedLocation = null
        listener?.onReset()
        resetMap()
        selectedLocation = null
        redrawMarkers()
    }

    /**
     * The mode is set before the parent opens the editor with this view model.
     */
    private fun onGeofenceSelected(mode: Int, index: Int) {
        viewModel.setMode(mode)
        highlightGeofence(index, true)
        notifyParentGeofence(index)
    }

    private fun notifyParentGeofence(index: Int) {
        val parent = parentFragment as DashboardFragment
        parent.showGeofenceEditor(index, viewModel)
    }

    override fun initViews() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dashboard_maps,
            container,
            false
        )
        val view: View = binding.root
        return view
    }

    /**
     * Reapplies the saved map type; with no asset on the current account, nothing is fetched and
     * the camera stays put.
     */
    override fun onStart() {
        super.onStart()
        googleMap?.mapType = preference.getIntOrDefault(
            "map_type",
            GoogleMap.MAP_TYPE_NORMAL
        )

        asset = userAccountManager.currentAccount?.asset

        if (asset != null) {
            refreshAsset()
            resetMap()
        }
    }

    /**
     * The map comes from the child fragment with id map; if it is missing, googleMap stays null
     * and every map operation does nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val supportMapFragment: SupportMapFragment? = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        if (null != supportMapFragment) {
            supportMapFragment.getMapAsync(mapReadyCallback)
        }

        MapsInitializer.initialize(requireContext())

        activity?.let {
            appRater.shouldPromptFor("opening_app", it)
        }

        val viewModel = viewModel

        // Both results hide the loading dialog; their api id decides any further work.
        observe(viewModel.errorState, ::handleApiFailure)

        observe(viewModel.resultState, ::handleApiSuccess)
    }

    /**
     * Stops any camera animation, redraws the user's position, clears the vehicle and target
     * locations, and rebuilds the vehicle dots.
     */
    fun updateVehicleState(
        loc: LatLng?,
        radius: Float,
        distanceToBottomSheet: Float,
        vehicles: List<LatLng>?,
        moveToLocation: Boolean,
        asset: Asset
    ) {
        googleMap?.stopAnimation()

        if (null != currentLocation) {
            drawCurrentLocation()
        }

        vehicleLocation = null
        targetLocation = null

        var i = 0

        vehicles?.let {
            for (marker in vehicleMarkers) marker.remove()
            vehicleMarkers.clear()
            for (location in vehicles) {
                context?.let { context ->
                    val options = MarkerOptions().position(location)

                    // i advances even when context is null, so each dot's icon always follows its
                    // position in vehicles.
                    val dot = AssetResources.companion.vehicleDotIconFor(i)
                    val descriptor =
                        AssetResources.companion.createMarkerDescriptor(dot, context)

                    descriptor?.let(options::icon)
                    googleMap?.addMarker(options)?.let { marker ->
                        vehicleMarkers.add(marker)
                        boundsBuilder.include(marker.position)
                    }
                }
                i += 1

            }
        }

        loc?.let {
            // This return leaves the whole method, so a location such as (0.0, 151.2) also skips
            // storing the asset and refreshAsset.
            if (loc.latitude == 0.0 || loc.longitude == 0.0) return

            vehicleLocation = loc

            // A new builder, so the vehicle marker gets bounds that leave out the dots added
            // above.
            boundsBuilder = LatLngBounds.builder()

            context?.let {
                vehicleMarker = ViewUtils.createVehicleMarker(
                    vehicleMarker,
                    AppConfig.INSTANCE.zoomLevel, loc,
                    boundsBuilder, googleMap, it, mapPadding
                )
            }

            // true jumps straight to the vehicle without the bottom-sheet shift; false animates
            // and then applies the shift.
            if (moveToLocation) {
                moveCameraTo(loc)
            } else {
                animateToLocation(vehicleLocation!!, radius, distanceToBottomSheet)
            }
        }

        this.asset = asset
        refreshAsset()
    }

    /**
     * The view model receives the location even when following is off; the existing marker is
     * moved when possible, otherwise a new one is drawn.
     */
    fun setCurrentLocation(location: LatLng?) {
        this.currentLocation = location
        this.viewModel.setTargetLocation(location)
        if (!followVehicle) return
        if (null != currentLocationMarker && null != currentLocation) {
            currentLocationMarker?.position = currentLocation!!
        } else {
            drawCurrentLocation()
        }
    }

    fun stopCameraAnimation() {
        googleMap?.stopAnimation()
    }

    fun setMyLocationButtonEnabled(enabled: Boolean) {
        googleMap?.uiSettings?.isMyLocationButtonEnabled = enabled
    }

    fun clearOverlays() {
        clearGeofences()
        clearMarkers()
    }

    /**
     * While a shifted target exists from the last animation, the camera jumps there and the
     * vehicleLocation argument is ignored.
     */
    fun moveCameraToVehicle(vehicleLocation: LatLng, radius: Float, distanceToBottomSheet: Float) {
        if (targetLocation != null) {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    targetLocation!!,
                    AppConfig.INSTANCE.zoomLevel
                )
            )
        } else {
            animateToLocation(vehicleLocation, radius, distanceToBottomSheet)
        }
    }

    fun moveCameraTo(vehicleLocation: LatLng) {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(vehicleLocation, AppConfig.INSTANCE.zoomLevel))
    }

    /**
     * Only the normal and hybrid types take effect, other values are ignored, and nothing is saved
     * to preferences.
     */
    fun setMapType(type: Int) {
        when (type) {
            GoogleMap.MAP_TYPE_NORMAL -> googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            GoogleMap.MAP_TYPE_HYBRID -> googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
            else -> {}
        }
    }

    fun setListener(listener: DashboardListener) {
        this.listener = listener
    }

    fun setMapPadding(mapPadding: Int) {
        this.mapPadding = mapPadding
    }

    /**
     * onReset is called by resetState before the map and the markers are reset.
     */
    interface DashboardListener {
        fun onReset()
    }
}
