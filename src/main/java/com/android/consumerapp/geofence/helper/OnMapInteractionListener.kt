/*
 * Callback contract from the geofence map fragment to its host. Touches, long presses, camera
 * moves and their ends, and taps on drawn geofences all arrive here, and the host decides what
 * each one does. Only onMapClick may pass a null position, and only onGeofenceEdit carries an
 * index.
 */
package com.android.consumerapp.geofence.helper

import com.google.android.gms.maps.model.LatLng

/**
 * What the geofence map fragment reports to the screen that hosts it (its activity or parent
 * fragment).
 */
interface OnMapInteractionListener {
    /** The device location changed. */
    fun onMapClick(latLng: LatLng?)

    /** A long press on the map. */
    fun onMapLongClick(latLng: LatLng)

    /** The vehicle marker or the vehicle-location button was tapped. */
    fun onCameraIdle()

    /** The user started moving the camera. */
    fun onMapMoveStarted()

    /** A tap on the map. */
    fun onMapTouched()

    /** The geofence drawn at this index was tapped. */
    fun onGeofenceEdit(index: Int)

    /** The camera finished moving to a searched place. */
    fun onSearchDismissed()

    /** The camera finished moving to a location. */
    fun onScreenRefresh()

    /** The camera finished fitting a geofence. */
    fun onFragmentRefresh()

    fun onPauseMap()
}
