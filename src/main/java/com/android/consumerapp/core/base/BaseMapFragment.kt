/*
 * Base for map screens: builds the map and FAB menu layout, drives a FusedLocationManager and
 * draws the device position as a marker. onCreate creates and starts the location helper,
 * onCreateView inflates the binding and asks the child SupportMapFragment for the map, and
 * onMapReady styles the map and restores the saved map type before calling the onMapSetupComplete
 * hook. Location fixes arrive in onLocationChanged, which stores lastLatLng, moves or creates the
 * marker and, if a current-location request is pending, animates the camera there.
 * pendingLocationRequest carries the user's FAB tap across connection, permission and settings
 * steps; the result methods clear it on failure and switch the FAB to the GPS-off icon. onStart
 * and onStop pair the provider receiver's registration and removal.
 */
package com.android.consumerapp.core.base

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.cache.PrefsStore
import app.config.AppConfig
import app.util.CommonUtils
import app.util.FusedLocationManager
import app.util.ViewUtils
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.spireon.kahu.R
import app.databinding.FabMenuBinding
import javax.inject.Inject
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker

/**
 * Base Fragment for map screens; helps setup map, FABs and the current location.
 */
open class BaseMapFragment : HiltFragmentCompat(), OnMapReadyCallback, View.OnClickListener, LocationListener, FusedLocationManager.LocationActionsListener {
    /**
     * Stores the chosen map type under "map_type" and is also handed to the location helper.
     */
    @Inject
    lateinit var prefernces: PrefsStore

    /**
     * Assigned in onCreateView; getBinding and every FAB call depend on it being set first.
     */
    protected lateinit var baseMapBinding: FabMenuBinding

    /**
     * Non-null only between onMapReady and onDestroyView; map calls use safe calls, so they do
     * nothing while it is null.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Location helper
     */
    private var locationHelper: FusedLocationManager? = null
    /**
     * Last fix from onLocationChanged. onDestroyView clears only the map and marker, so this value
     * survives a view rebuild.
     */
    private var lastLatLng: LatLng? = null

    /**
     * Marker for current location on map
     */
    private var currentMarker: Marker? = null

    /**
     * For requesting current location before location is fetched
     */

    private var pendingLocationRequest: Boolean = false

    /**
     * Parent fragment whose root view hosts the location messages
     */
    private var hostFragment: Fragment? = null

    private var snackbar: Snackbar? = null

    /**
     * Does nothing until the map exists or when the type is unchanged. Otherwise it applies the
     * type and saves it, only while attached to an activity, so onMapReady can restore it later.
     */
    fun setMapType(mapType: Int) {
        if (googleMap != null && mapType != getMapType()) {
            getGoogleMap()?.setMapType(mapType)
            activity?.let {
                prefernces.putInt("map_type", mapType)
            }
        }
    }

    /**
     * On grant, continues with the device location-settings check. On denial, it drops the pending
     * request and shows the GPS-off icon. The message goes on the parent fragment's root view and
     * is skipped when there is no parent.
     */
    fun onPermissionResult(result: Int) {
        if (result == PackageManager.PERMISSION_GRANTED) {
            getLocationHelper()?.checkLocationSettings()
        } else {
            pendingLocationRequest = false
            getBinding().primaryFab.setImageResource(R.drawable.gps_off)
            hostFragment?.view?.rootView?.let {
                ViewUtils.showSnackbar(it, R.string.kindly_grant_permission_to_access_your_location)
            }

        }
    }

    fun setFabsVisible(visble: Boolean) {
        if (visble) {
            getBinding().primaryFab.show()
            getBinding().secondaryFab.show()

        } else {
            getBinding().primaryFab.hide()
            getBinding().secondaryFab.hide()
        }
    }

    open fun onLocationUpdated(location: LatLng?) {

    }

    /**
     * Does nothing until a fix exists. It moves the existing marker, or creates one when none is
     * drawn: on the first fix, or after clearMarker or onDestroyView reset it.
     */
    fun updateMarkerPosition() {
        lastLatLng?.let {
            if (currentMarker != null) {
                currentMarker?.setPosition(it)
            } else {
                addCurrentLocationMarker()
            }
        }
    }

    private fun addCurrentLocationMarker() {
        // Returns early without a map or fix, or once the fragment has no activity, because the
        // icon is built from a View that needs the activity.
        if (googleMap == null || lastLatLng == null || isDetached || activity == null) return
        this.lastLatLng?.let {
            // The icon is made by rendering a plain View with the circle drawable into a bitmap.
            // If capture gives null, no marker is added, and the next updateMarkerPosition tries
            // again.
            val view = View(activity)
            view.setBackgroundResource(R.drawable.map_current_location_circle)
            val markerBitmap = CommonUtils.captureViewBitmap(view)
            if (markerBitmap != null) {
                val options = MarkerOptions()
                options.position(it)
                // Anchoring at (0.5, 0.5) centres the circle on the coordinate instead of hanging
                // it from its bottom edge.
                options.anchor(0.5f, 0.5f)
                options.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(markerBitmap))
                currentMarker = googleMap?.addMarker(options)

            }

        }
    }

    override fun onLocationPermissionDenied() {

    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), R.raw.map_style))
        // The camera starts at this fixed coordinate until showCurrentLocation moves it.
        val initialLocation: LatLng = LatLng(33.69943, -117.84352)
        val updateOptions = com.google.android.gms.maps.CameraUpdateFactory.newLatLng(initialLocation)

        // With zoom gestures off, zoom changes come only from code, such as the configured zoom in
        // showCurrentLocation.
        googleMap.uiSettings?.setZoomGesturesEnabled(false)
        googleMap.uiSettings?.setIndoorLevelPickerEnabled(false)
        googleMap.moveCamera(updateOptions)
        googleMap.setBuildingsEnabled(false)
        googleMap.setIndoorEnabled(false)
        // Restores the saved map type, defaulting to 1. setMapType skips a type equal to the map's
        // current one, so only a differing stored type is applied.
        activity?.let { prefernces.getIntOrDefault("map_type", 1).apply { setMapType(this) } }
        onMapSetupComplete()

    }

    open fun onMapSetupComplete() {

    }

    /**
     * With a fix, animates to it at the configured zoom. Without one, shows an indefinite red
     * snackbar. Its Retry action sets pendingLocationRequest and rechecks permission, but only
     * while the client is connected, so a later onLocationChanged completes the request.
     */
    fun showCurrentLocation() {
        val currentLatLng = lastLatLng
        if (currentLatLng != null) {
            googleMap?.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(currentLatLng, AppConfig.INSTANCE.getZoomLevel()))
        } else {
            activity?.let {
                snackbar = Snackbar.make(it.findViewById(android.R.id.content), getString(R.string.current_location_unavailable), Snackbar.LENGTH_INDEFINITE)
                snackbar?.setAction(getString(R.string.retry)) { _ ->
                    if (locationHelper?.isConnected() ?: false) {
                        pendingLocationRequest = true
                        locationHelper?.checkLocationPermission(true);
                    }
                }
                snackbar?.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.primary_red))
                // Recolours the snackbar's message text, found by the Material snackbar_text id,
                // to the inverse text colour.
                val tv = snackbar?.view?.findViewById<View>(R.id.snackbar_text) as TextView
                context?.let {
                    tv.setTextColor(ContextCompat.getColor(it, R.color.text_color_inverse))
                }
                snackbar?.show()
            }
        }
    }

    /**
     * RESULT_OK starts updates and shows the reset-map icon; pendingLocationRequest stays set, so
     * the first fix centres the camera. Any other code, including cancel, clears the request and
     * shows the GPS-off icon with a prompt.
     */
    fun onLocationSettingsResult(result: Int) {
        when (result) {

            Activity.RESULT_OK -> {
                locationHelper?.let {
                    it.requestLocationUpdates()
                    getBinding().primaryFab.setImageResource(R.drawable.reset_map)
                }
            }

            else -> {
                pendingLocationRequest = false
                getBinding().primaryFab.setImageResource(R.drawable.gps_off)
                hostFragment?.view?.rootView?.let {
                    ViewUtils.showSnackbar(it, R.string.kindly_enable_location)
                }
            }
        }
    }

    /**
     * Only connects a disconnected client. It does nothing before onCreate has created the helper.
     */
    fun requestLocationUpdates() {
        locationHelper?.let {
            if (!it.isConnected()) {
                it.connectClient()
            }
        }

    }

    protected open fun onVehicleLocationClick() {

    }

    fun getBinding(): FabMenuBinding {
        return baseMapBinding
    }


    protected fun getLocationHelper(): FusedLocationManager? {
        return locationHelper
    }

    protected fun getMap(): GoogleMap? {
        return googleMap
    }

    protected fun getLastLocation(): LatLng? {
        return lastLatLng
    }

    fun getGoogleMap(): GoogleMap? {
        return googleMap
    }

    /**
     * Reports 1 while no map exists.
     */
    fun getMapType(): Int {
        return googleMap?.mapType ?: 1
    }

    fun getCurrentLatLng(): LatLng? {
        return lastLatLng
    }

    /**
     * The parent fragment, null for a top-level fragment, hosts the permission and settings
     * messages; with no parent those messages are not shown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostFragment = parentFragment
    }

    /**
     * Current-location tap: marks the request pending, then takes only the first step still
     * needed, in this order: connect the client, ask for permission, check location settings, then
     * show the location. Later results handled by onPermissionResult, onLocationSettingsResult and
     * onLocationChanged carry on from there.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fab_current_location -> {
                pendingLocationRequest = true
                val permissionCheck = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // The !! is reached only with a non-null helper, since && short-circuits
                    // first. A null helper falls to the else branch, where the safe call does
                    // nothing.
                    if (locationHelper != null && !locationHelper?.isConnected()!!) {
                        locationHelper?.connectClient()
                    } else {
                        locationHelper?.checkLocationPermission(true)
                    }

                } else {
                    if (locationHelper != null && !locationHelper?.isConnected()!!) {
                        locationHelper?.connectClient()
                    } else {
                        // Check for location settings if location provider is disabled on device
                        if (!CommonUtils.isLocationEnabled(requireActivity())) {
                            locationHelper?.checkLocationSettings()
                        } else {
                            // Connected, permitted and location on: the request completes now. If
                            // no fix has arrived yet, showCurrentLocation falls back to the retry
                            // snackbar.
                            pendingLocationRequest = false
                            showCurrentLocation()
                        }
                    }
                }
            }

            R.id.fab_vehicle_location -> onVehicleLocationClick()
        }
    }

    /**
     * Created before any view exists, so tracking starts even before the map is ready. The helper
     * gets this fragment, which implements its LocationActionsListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationHelper = FusedLocationManager(this, prefernces)
        locationHelper!!.startLocationTracking()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated binding must be a FabMenuBinding or the cast throws. The map is looked up
        // among child fragments, so f_map must be a SupportMapFragment in this layout; if it is
        // absent, onMapReady never runs.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_base_map, container, false)
        baseMapBinding = binding as FabMenuBinding
        getBinding().setClickListener(this)
        val mapFragment = childFragmentManager.findFragmentById(R.id.f_map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the retry snackbar and removes the child map fragment with
        // commitAllowingStateLoss, so removal works even after state is saved. Any exception is
        // printed and swallowed, so the references below are still cleared.
        try {
            snackbar?.dismiss()
            val fragment = childFragmentManager.findFragmentById(R.id.f_map)
            if (fragment != null) {
                val fragmentTransaction = childFragmentManager.beginTransaction()
                fragmentTransaction.remove(fragment)
                fragmentTransaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Clearing these turns map calls into no-ops until the next onMapReady and forces a new
        // marker on the next fix.
        googleMap = null
        currentMarker = null

    }

    /**
     * Order matters: the fix is stored before the marker update and camera move read it, and the
     * subclass hook runs last with the new value.
     */
    override fun onLocationChanged(location: Location) {
        lastLatLng = LatLng(location.latitude, location.longitude)
        updateMarkerPosition()
        if (pendingLocationRequest) {
            pendingLocationRequest = false
            showCurrentLocation()
        }
        onLocationUpdated(lastLatLng)
    }

    override fun onResume() {
        super.onResume()
        //Updating the gps icon based on current provider status
        if (CommonUtils.isLocationEnabled(requireActivity())) {
            getBinding().primaryFab.setImageResource(R.drawable.reset_map)

        } else {
            getBinding().primaryFab.setImageResource(R.drawable.gps_off)
        }
        getBinding().primaryFab.hide()
        getBinding().primaryFab.show()
    }

    override fun onLocationEnabled() {

    }


    override fun onResolutionNeeded() {

    }

    /**
     * A request still pending restarts the permission check, but only if the client is connected.
     * The receiver registered here is removed in onStop.
     */
    override fun onStart() {
        super.onStart();
        if (pendingLocationRequest) {
            locationHelper?.let {
                if (it.isConnected()) {
                    it.startPermissionCheck()
                }
            }

        }
        activity?.registerReceiver(locationReceiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
    }

    /**
     * Updates stop and the receiver is removed before super.onStop; the client disconnects after
     * it. onStart does not reconnect, so that is left to requestLocationUpdates or the FAB tap.
     */
    override fun onStop() {
        locationHelper?.stopLocationUpdates()
        activity?.unregisterReceiver(locationReceiver)
        super.onStop()
        locationHelper?.disconnectClient()

    }

    /**
     * clear removes every marker from the map, so currentMarker is dropped and the next fix draws
     * a new location marker.
     */
    open fun clearMarker() {
        googleMap?.clear();
        currentMarker = null;
    }

    /**
     * receiver to handle gps toggle
     */
    private val locationReceiver = object : BroadcastReceiver() {

        // Runs on provider changes while registered between onStart and onStop. The FAB shows
        // reset-map only when fine-location permission is granted and location is on.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals("android.location.PROVIDERS_CHANGED", true)) {
                activity?.let {
                    val permissionCheck = ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED && CommonUtils.isLocationEnabled(it)) {
                        getBinding().primaryFab.setImageResource(R.drawable.reset_map)
                    } else {
                        getBinding().primaryFab.setImageResource(R.drawable.gps_off)

                    }
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!ViewUtils.isSupported()) {
            //Adjusting the margin and width for pre lollipop devices
            val paramsForInvisibleFab = getBinding().fabInvisible.getLayoutParams() as CoordinatorLayout.LayoutParams
            val resources = context?.getResources()
            if (context != null && resources != null) {
                // Makes the invisible FAB square, using one dimension for both width and height,
                // and gives the primary and secondary FABs the same margin on all four sides.
                paramsForInvisibleFab.width = resources.getDimension(R.dimen.invisible_fab_height_pre_lollipop).toInt()
                paramsForInvisibleFab.height = resources.getDimension(R.dimen.invisible_fab_height_pre_lollipop).toInt()
                getBinding().fabInvisible.setLayoutParams(paramsForInvisibleFab)
                val margin = resources.getDimension(R.dimen.fab_margin_pre_lollipop).toInt()

                val paramsForDefaultFab = getBinding().primaryFab.getLayoutParams() as CoordinatorLayout.LayoutParams
                paramsForDefaultFab.setMargins(margin, margin, margin, margin)
                getBinding().primaryFab.setLayoutParams(paramsForDefaultFab)

                val paramsForCustomFab = getBinding().secondaryFab.getLayoutParams() as CoordinatorLayout.LayoutParams
                paramsForCustomFab.setMargins(margin, margin, margin, margin)
                getBinding().secondaryFab.setLayoutParams(paramsForCustomFab)


            }
        }
    }

}
