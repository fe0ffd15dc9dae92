/*
 * Maps the sheet mode number to sheet and map changes and routes the sheet's main action into
 * view-model requests: build a pending geofence, then create or edit it under the typed name.
 * viewModel.mode is the shared state. setSheetState writes it, and showLocationPermissionDialog
 * and saveGeofence branch on it. onGeofenceCreated, onGeofenceUpdated and onGeofenceDeleted bring
 * the map drawing in line after each request. setAssetState and setMapState only store the vehicle
 * position and asset, which showMapState and populateAddress read later.
 */
package geofence.map

import android.os.CountDownTimer
import android.view.View
import app.analytics.AnalyticsManager
import app.config.AppConfig
import app.util.AuthType
import com.android.consumerapp.core.model.Asset
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.spireon.kahu.R

/**
 * The geofence map screen between its Hilt base and GeofenceMapFragment. It gives the bottom sheet
 * its modes (0 closed, 1 vehicle, 2 new geofence at a picked point, 3 a saved geofence) and runs
 * the geofence requests behind them.
 */
abstract class RouteView : HiltBaseDialogFragment() {

    /** The EDIT_GEOFENCE argument. */
    protected var editMode: Boolean = false

    /** The ACCOUNT_TYPE argument; the map fragment is created for it. */
    protected var accountType: AuthType? = null

    /** The alerts navigation item while it blinks, and the timer that blinks it. */
    protected var alertsNavItem: View? = null
    protected var alertsBlinkTimer: CountDownTimer? = null

    override fun initViews() {
    }

    /**
     * Sets the view model's mode and the sheet for it. Mode 0 closes the sheet and drops the
     * pending geofence and the picked point.
     */
    override fun setSheetState(state: Int) {
        // The mode is written first so that a later main action branches on the new mode.
        viewModel.mode = state
        // Only a saved geofence can be deleted.
        binding.root.findViewById<View>(R.id.tv_delete_geofence).visibility = if (state == 3) View.VISIBLE else View.GONE
        // Modes 1 and 2 leave the sheet's behaviour state as it is; only 0 hides the sheet and 3
        // collapses it.
        when (state) {
            0 -> {
                // With no map callbacks, these calls are skipped and only the sheet is hidden.
                mapCallbacks?.removePendingPolygon()
                mapCallbacks?.removePickerMarker()
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            1 -> {
                refreshMapLocation()
                setSearchEnabled(false)
            }
            2 -> {
                mapCallbacks?.setPickedLocation(selectedLatLng)
                setSearchEnabled(false)
            }
            3 -> {
                // A geofence with no name, or no geofence at all, leaves the title empty.
                binding.lklBottomSheet.etBottomSheetTitle.setText(viewModel.geofence?.name)
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /** state is the BottomSheetBehavior state to show. */
    override fun setSheetPeekState(mode: Int, state: Int) {
        // The mode argument plays no part; only the given behaviour state is applied.
        behavior.state = state
    }

    override fun setSearchVisible(visible: Boolean) {
        binding.layoutSearchBar.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setStatusVisible(visible: Boolean) {
        binding.statusLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun isSheetCollapsed(): Boolean {
        return behavior.state == BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * The main action of the sheet. While the name is editable (the save icon shows) it saves. In
     * mode 3 it makes the name editable. In modes 1 and 2 it builds the new geofence around the
     * vehicle or the picked point, draws it as pending and asks for its name.
     */
    fun showLocationPermissionDialog() {
        // The search being enabled means the name is being typed, so the same action saves.
        if (isSearchEnabled) {
            saveGeofence()
            return
        }
        if (viewModel.mode == 3) {
            setSearchEnabled(true)
            return
        }
        // When the limit is reached, the add-geofence dialog shows and nothing is drawn.
        val result = viewModel.runModeAction()
        if (result.isLimitReached) {
            showAddGeofenceDialog()
            return
        }
        // Outside modes 1 and 2, or without a vehicle location, no geofence was built.
        if (viewModel.geofence == null) return
        // The pending geofence is a new one: the FAB saves it rather than locating the vehicle.
        viewModel.mode = 2
        // The geofence is drawn and titled, and the name is made editable, so the next main action
        // goes to saveGeofence and, with mode now 2, creates it.
        updateGeofenceViews(viewModel.geofence)
        binding.lklBottomSheet.etBottomSheetTitle.setText(viewModel.geofence?.name)
        setSearchEnabled(true)
    }

    /** Creates the geofence under the typed name, or saves it in mode 3. */
    fun saveGeofence() {
        // The trimmed text becomes the name before the request. Mode 3 edits and every other mode
        // creates, so a geofence built from the vehicle in mode 1 is created too.
        viewModel.geofence?.name = trimmedSearchText
        showLoading(true)
        if (viewModel.mode == 3) {
            viewModel.editGeofence(viewModel.geofence)
        } else {
            viewModel.createGeofence(viewModel.geofence)
        }
    }

    fun showNoGeofenceDialog() {
        loadingHelper.showMessage(context, AppConfig.INSTANCE.geofenceErrorMessage)
    }

    fun showGeofences() {
        mapCallbacks?.clearGeofences()
        mapCallbacks?.drawGeofences(viewModel.geofences)
    }

    /** The new geofence is now the last in the list: its pending drawing joins the others. */
    fun onGeofenceCreated() {
        // Stops whichever analytics transaction was started for this creation, then clears both
        // IDs so the next creation starts fresh.
        createdByLongPressId?.let { AnalyticsManager.getInstance().stopTransaction(it) }
        createdBySearchId?.let { AnalyticsManager.getInstance().stopTransaction(it) }
        setCreatedByLongPressId(null)
        setCreatedBySearchId(null)
        // Once the pending drawing is confirmed, mode 3 treats the geofence as saved and shows its
        // delete action.
        mapCallbacks?.confirmPendingGeofence()
        setSearchEnabled(false)
        setSheetState(3)
    }

    fun onGeofenceDeleted() {
        // viewModel.geofence is the geofence that was sent for deletion.
        removeGeofence(viewModel.geofence)
    }

    fun onGeofenceUpdated() {
        // The index is its position in viewModel.geofences, found by equality.
        mapCallbacks?.refreshGeofence(viewModel.geofence, viewModel.geofences.indexOf(viewModel.geofence))
        setSearchEnabled(false)
    }

    /** The account has no vehicle. */
    fun showEmptyState() {
        loadingHelper.showMessage(context, getString(R.string.vehicle_location_unavailable))
    }

    fun setAssetState(latLng: LatLng?) {
        // Only stored here; showMapState reads it later.
        currentLatLng = latLng
    }

    fun setMapState(asset: Asset?) {
        currentAsset = asset
    }

    /** Puts the vehicle marker at the vehicle and moves the camera there. */
    fun showMapState() {
        // Both use the position last passed to setAssetState, which may be null.
        mapCallbacks?.updateCenterMarker(currentLatLng)
        mapCallbacks?.centerOnLatLng(currentLatLng)
    }

    fun populateAddress() {
        // Binds the asset last passed to setMapState.
        binding.setAsset(currentAsset)
    }

    /** The geofences are fetched for the vehicle once it is known. */
    fun onAssetLoaded(asset: Asset?) {
        // Starts the view model's geofence fetch; the result arrives through the view model, not
        // through this method.
        viewModel.fetchGeofences()
    }
}
