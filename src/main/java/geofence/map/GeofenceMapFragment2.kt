/*
 * Draws rectangular geofences as polygons on a Google map, moves the camera to fit them or to a
 * point, and reports map interaction to an OnMapInteractionListener taken from the host activity
 * or parent fragment. Saved geofences live in a polygon list whose positions are the indices
 * callers pass back and that polygon clicks report. A separate pending polygon is drawn, updated,
 * then either appended by confirmPendingGeofence or removed. Programmatic camera animations raise
 * isCameraMoving, so the move-start listener set in onMapSetupComplete reports only other moves.
 * Picked places are shown either as one picker marker or as a list of place markers, and the
 * camera-idle listener redraws them.
 */
package geofence.map

import account.AccountManager
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.alerts.ui.AlertDialogFragment
import app.config.AppConfig
import app.pelritro.PelriTroKeys
import app.util.AssetResources
import app.util.AuthType
import app.util.ViewUtils
import com.android.consumerapp.geofence.helper.OnMapInteractionListener
import com.android.consumerapp.geofence.model.Geofence
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.spireon.kahu.R
import javax.inject.Inject
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

class GeofenceMapFragment2 : HiltBaseFragment(), GoogleMap.OnMarkerClickListener {
    private lateinit var mDialog: AlertDialogFragment

    /*** Map Markers **/
    private var locationMarker: Marker? = null
    private var pickerMarker: Marker? = null

    /*** Geofence Polygons **/
    private val polygons = ArrayList<Polygon>()
    /**
     * Held outside polygons until confirmPendingGeofence appends it, so it never shifts saved
     * indices while being edited.
     */
    private var pendingPolygon: Polygon? = null

    private var mapListener: OnMapInteractionListener? = null
    private var selectedLatLng: LatLng? = null
    private var pickedLatLng: LatLng? = null
    /**
     * Place markers for the multi-point pick, rebuilt from scratch by updateMarkers on every
     * refresh.
     */
    private var markers = ArrayList<Marker?>()
    /**
     * When non-null, refreshMarkers draws this list and ignores the single picker marker.
     */
    private var pickedLatLngs: ArrayList<LatLng?>? = null
    /**
     * True while one of this fragment's camera animations runs; cleared in both onFinish and
     * onCancel so a cancelled animation does not leave it stuck.
     */
    private var isCameraMoving = false

    @Inject
    lateinit var userAccountManager: AccountManager
    /**
     * Position of the first account in the account list, passed to marker and icon helpers; set in
     * onCreate.
     */
    private var accountIndex = 0

    private var accountType = AuthType.NOT_SET
    private val normalStrokeWidth = 1f
    private val selectedStrokeWidth = 5f


    private fun drawGeofence(geofence: Geofence): Polygon? {
        val act = activity ?: return null
        return geofence.drawRectangleGeofence(act, getGoogleMap())
    }

    /**
     * Removes the old polygons first so redrawing never stacks duplicates; a null or empty list
     * leaves the map with no geofence polygons.
     */
    fun drawGeofences(geofences: List<Geofence>?) {
        // Clear any Polygons you have.
        clearGeofences()
        // Re-initialize the polygon list
        polygons.clear()
        // Next, redraw all Polygons from scratch.
        if (geofences.isNullOrEmpty()) return
        for (geofence in geofences) {
            val polygon: Polygon? = drawGeofence(geofence)
            // Geofences that cannot be drawn are skipped, so the list can end up shorter than the
            // input and indices then differ.
            if (polygon != null) {
                polygons.add(polygon)
            }
        }
    }

    fun clearGeofences() {
        if (getGoogleMap() == null) return
        for (polygon in polygons) {
            polygon.remove()
        }
        polygons.clear()
    }

    companion object {
        /**
         * A null type is stored as NOT_SET's int code under ACCOUNT_TYPE, which onCreate reads
         * back.
         */
        fun newInstance(accountType: AuthType?): GeofenceMapFragment2 {
            val args = Bundle()
            args.putInt("ACCOUNT_TYPE", (accountType ?: AuthType.NOT_SET).type)
            val f = GeofenceMapFragment2()
            f.arguments = args
            return f
        }
    }

    fun drawPendingGeofence(geofence: Geofence?) {
        if (geofence == null) return
        activity?.let { act ->
            pendingPolygon = geofence.drawRectangleGeofence(act, getGoogleMap())
            // The pending rectangle gets a white stroke so it stands apart from saved geofences.
            pendingPolygon?.strokeColor = ContextCompat.getColor(act, R.color.white)
        }
    }

    override fun onLocationPermissionDenied() {
        getLocationHelper()?.showSettingsDialog()
    }

    fun fitGeofenceWide(geofence: Geofence?) {
        if (getGoogleMap() == null || geofence == null) return
        var latLngBounds: LatLngBounds = geofence.getLatLngBoundsRectangle(getGoogleMap()) ?: return
        var density = activity?.resources?.displayMetrics?.density ?: 1f
        // Density is truncated before scaling: 2.75 gives 2 * 20 = 40 px of padding, and a density
        // below 1 gives 0.
        val touchPadding = density.toInt() * 20

        // Enable disablers
        isCameraMoving = true
        if (activity != null) {
            getGoogleMap()?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(latLngBounds, touchPadding),
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        // disable disablers
                        isCameraMoving = false
                    }

                    override fun onCancel() {
                        // disable disablers
                        isCameraMoving = false
                    }
                })
        }
    }

    fun centerOnLatLng(latLng: LatLng?) {
        if (getGoogleMap() == null) return
        if (latLng == null) return
        animateToLatLng(latLng, AppConfig.INSTANCE.zoomLevel)
    }

    fun animateToLatLng(latLng: LatLng?, zoom: Float) {
        if (getGoogleMap() == null) return
        if (latLng == null) return
        // A negative zoom means use the configured default, so -1f animates to AppConfig's
        // zoomLevel.
        var actualZoom = zoom
        if(actualZoom < 0) {
            actualZoom = AppConfig.INSTANCE.zoomLevel
        }

        isCameraMoving = true
        getGoogleMap()?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                actualZoom
            ),
            object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    isCameraMoving = false
                    // Only a finished animation notifies the listener; a cancelled one just clears
                    // the flag.
                    mapListener?.onScreenRefresh()
                }

                override fun onCancel() {
                    isCameraMoving = false
                }
            }
        )
    }

    fun fitGeofence(geofence: Geofence?) {
        if (getGoogleMap() == null || geofence == null) return
        var latLngBounds: LatLngBounds = geofence.getLatLngBoundsRectangle(getGoogleMap()) ?: return
        var density = activity?.resources?.displayMetrics?.density ?: 1f
        // Half the padding of fitGeofenceWide: density 3.0 gives 3 * 10 = 30 px.
        val touchPadding = density.toInt() * 10

        // Enable disablers
        isCameraMoving = true
        if (activity != null) {
            getGoogleMap()?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(latLngBounds, touchPadding),
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        // disable disablers
                        isCameraMoving = false
                        mapListener?.onFragmentRefresh()
                    }

                    override fun onCancel() {
                        // disable disablers
                        isCameraMoving = false
                    }
                })
        }
    }

    fun focusOnLatLng(latLng: LatLng?) {
        if (getGoogleMap() == null || latLng == null) return

        // Enable disablers
        isCameraMoving = true
        getGoogleMap()?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(latLng, AppConfig.INSTANCE.zoomLevel),
            object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    // disable disablers
                    isCameraMoving = false
                    // On finish this notifies onSearchDismissed, unlike the other camera methods,
                    // which notify onScreenRefresh or onFragmentRefresh.
                    mapListener?.onSearchDismissed()
                }

                override fun onCancel() {
                    // disable disablers
                    isCameraMoving = false
                }
            })
    }

    fun confirmPendingGeofence() {
        pendingPolygon?.let {
            polygons.add(it)
            pendingPolygon = null
        }
    }

    fun removeGeofence(index: Int) {
        // Indices at or past the end are ignored; a negative index is not checked here.
        if (index < polygons.size) {
            polygons[index].remove()
            polygons.removeAt(index)
            // If a place marker sits exactly at the picked point, that point is dropped from
            // pickedLatLngs; the marker itself stays until the next refresh.
            pickedLatLng?.let {
                for (marker in markers) {
                    if (marker?.getPosition()?.longitude == it.longitude && marker?.getPosition()?.latitude == it.latitude) {
                        removePickedLatLng(it)
                        break
                    }
                }
            }
        }
    }

    fun removePickerMarker() {
        pickerMarker?.remove()
        pickerMarker = null
    }

    fun removePendingPolygon() {
        pendingPolygon?.remove()
        pendingPolygon = null
    }

    fun updateLocationMarkerIcon(highlight: Boolean) {
        if (locationMarker == null) return
        context?.let {
            var iconRes = AssetResources.companion.iconResFor(
                AssetResources.companion.accountTypeAt(accountIndex), PelriTroKeys.MapZoom.MAX_ZOOM.ordinal
            )
            val mb = AssetResources.companion.createMarkerDescriptor(iconRes, it)
            if (mb != null) {
                locationMarker?.setIcon(mb)
            }
        }
    }

    /**
     * After the base class's clearMarker, only these references are dropped, with nothing removed
     * from the map here; polygons and place markers are kept.
     */
    override fun clearMarker() {
        super.clearMarker()
        // Turn off pending Marker, pending polygon etc.
        locationMarker = null
        selectedLatLng = null
        pickerMarker = null
        pendingPolygon = null
    }

    /**
     * For three polygons, highlightPolygon(1, true) gives polygon 1 a white 5f stroke, and
     * polygons 0 and 2 the geofence_stroke colour at 1f.
     */
    fun highlightPolygon(index: Int, select: Boolean) {
        if (index >= polygons.size) return

        // Deselecting also clears the picked point and redraws markers, so none stays drawn as
        // selected.
        if (!select) {
            // Clear selected latlng, for all geofenced
            // Including pending geofenced
            pickedLatLng = null
            refreshMarkers()
        }

        for ((i, r) in polygons.withIndex()) {
            activity?.let { act ->
                if (select && i == index) {
                    r.strokeColor = ContextCompat.getColor(act, R.color.white)
                    r.strokeWidth = selectedStrokeWidth
                } else {
                    r.strokeColor = ContextCompat.getColor(act, R.color.geofence_stroke)
                    r.strokeWidth = normalStrokeWidth
                }
            }
        }
    }

    /**
     * The picker marker is created once and then only moved, so repeated picks reuse a single
     * marker.
     */
    private fun showPickerMarker(latLng: LatLng) {
        val m = pickerMarker
        if (m == null) {
            pickerMarker?.remove()
            pickerMarker = ViewUtils.createPlaceMarker(latLng, getGoogleMap(), requireContext())
        } else {
            m.setPosition(latLng)
        }
    }

    private fun updateMarkers(list: List<LatLng?>) {
        for (m in markers) { // Remove all first, then add at the end.
            m?.remove()
        }
        markers.clear()
        for (pt in list) {
            pt ?: continue
            // LatLng equality compares coordinates, so the point matching pickedLatLng gets the
            // selected marker style.
            if (pt == pickedLatLng) {
                markers.add(
                    ViewUtils.createSelectedPlaceMarker(
                        pt, getGoogleMap(), requireContext()
                    )
                )
            } else markers.add(
                ViewUtils.createPlaceMarker(
                    pt, getGoogleMap(), requireContext()
                )
            )
        }
    }

    fun updateCenterMarker(latLng: LatLng?) {
        // Stored before the map check so onMapSetupComplete can place the marker once the map is
        // ready.
        selectedLatLng = latLng
        if (getGoogleMap() == null || latLng == null) return
        if (locationMarker == null) {
            context?.let {
                locationMarker = ViewUtils.createVehicleMarker(
                    locationMarker,
                    AppConfig.INSTANCE.zoomLevel,
                    latLng,
                    null,
                    getGoogleMap(),
                    it,
                    accountIndex
                )
            }
        } else {
            locationMarker?.setPosition(latLng)
        }
        // Passes the base class's last location on, which reaches the listener's onMapClick.
        onLocationUpdated(getLastLocation())
    }

    private fun removePickedLatLng(latLng: LatLng) {
        // Matches on exact latitude and longitude and removes only the first match.
        val pt = pickedLatLngs?.firstOrNull { it?.longitude == latLng.longitude && it?.latitude == latLng.latitude }
        pt?.let {
            pickedLatLngs?.remove(pt)
        }
    }

    override fun onMapSetupComplete() {
        super.onMapSetupComplete()

        // selectedLatLng might be null
        updateCenterMarker(selectedLatLng)

        getGoogleMap()?.setOnMapClickListener {
            mapListener?.onMapTouched()
        }

        getGoogleMap()?.setOnMapLongClickListener {
            mapListener?.onMapLongClick(it)
        }

        // Moves reported with reason 3, and moves while one of this fragment's animations runs, do
        // not call onMapMoveStarted.
        getGoogleMap()?.setOnCameraMoveStartedListener { reason: Int ->
            if (reason != 3) {
                if (!isCameraMoving) {
                    mapListener?.onMapMoveStarted()
                }
            }
        }
        getGoogleMap()?.setOnMarkerClickListener { marker: Marker ->
            if (getString(R.string.vehicle_marker) == marker.title) {
                mapListener?.onCameraIdle()
            }
            // Returning true consumes every marker click, so the map's default marker behaviour
            // does not run.
            true
        }
        getGoogleMap()?.setOnPolygonClickListener { polygon: Polygon ->
            val index = polygons.indexOf(polygon)
            // Polygons not in the list, such as the pending one, are ignored.
            if (index < 0) return@setOnPolygonClickListener
            mapListener?.onGeofenceEdit(index)
        }
        // On each idle the vehicle marker is rebuilt for the current zoom, with 0f if no camera
        // position is available, and the place markers are redrawn; nothing happens until
        // selectedLatLng is set.
        getGoogleMap()?.setOnCameraIdleListener {
            val zoom = getGoogleMap()?.getCameraPosition()?.zoom ?: 0f
            selectedLatLng?.let {
                context?.let { ctxt ->
                    locationMarker = ViewUtils.createVehicleMarker(
                        locationMarker, zoom, it, null, getGoogleMap(), ctxt, accountIndex
                    )
                }
                // Update markers.
                refreshMarkers()
            }
        }
    }

    override fun onLocationUpdated(latLng: LatLng?) {
        mapListener?.onMapClick(latLng)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    override fun onVehicleLocationClick() {
        mapListener?.onCameraIdle()
    }

    /**
     * The picked point is stored even without a map. A null or empty list shows one picker marker,
     * while a non-empty list is copied into pickedLatLngs and drawn as place markers.
     */
    fun setPickedLocation(latLng: LatLng?, list: List<LatLng?>? = null) {
        pickedLatLng = latLng
        if (getGoogleMap() == null) return
        latLng ?: return
        if(list.isNullOrEmpty()) {
            showPickerMarker(latLng)
        } else {
            pickedLatLngs = ArrayList(list)
            updateMarkers(list)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment; if neither implements the listener,
        // attaching throws.
        mapListener = when {
            context is OnMapInteractionListener -> {
                // Activity has a listener
                context
            }
            parentFragment is OnMapInteractionListener -> {
                // Parent fragment has a listener
                parentFragment as OnMapInteractionListener
            }
            else -> {
                throw RuntimeException(
                    context.toString() + " must implement OnMapInteractionListener"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDialog = AlertDialogFragment()

        arguments?.let {
            // getInt returns 0 when the key is absent, and that index is then mapped to an account
            // type.
            val index = it.getInt("ACCOUNT_TYPE")
            accountType = AssetResources.companion.accountTypeFromIndex(index)
        }
        // indexOf yields -1 when firstAccount is not in the list, and a null account list throws
        // at the !!.
        accountIndex = userAccountManager.getAccounts()?.indexOf(
            userAccountManager.firstAccount
        )!!
    }

    override fun onDestroy() {
        // The dialog is created in onCreate, so it exists by the time onDestroy runs.
        mDialog.dismissProgress()
        super.onDestroy()
    }

    fun updatePendingGeofence(geofence: Geofence?) {
        val polygon = pendingPolygon
        if (polygon != null && geofence != null) {
            // Reshapes the existing pending polygon in place, so nothing is added to the map and
            // no index changes.
            geofence.updateRectangleGeofence(getGoogleMap(), polygon)
        }
    }

    fun refreshMarkers() {
        if (pickedLatLngs != null) {
            updateMarkers(pickedLatLngs ?: return)
        } else pickedLatLng?.let {
            showPickerMarker(it)
        }
    }

    fun refreshGeofence(geofence: Geofence?, index: Int) {
        // Out-of-range indices, including negative ones, are ignored, and a null geofence leaves
        // the polygon as it is.
        if(index >= 0 && index < polygons.size) {
            val polygon = polygons[index]
            geofence?.updateRectangleGeofence(getGoogleMap(), polygon)
        }
    }
}
