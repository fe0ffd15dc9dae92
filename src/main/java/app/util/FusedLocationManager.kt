/*
 * Wraps Play services location for an activity or fragment host. startLocationTracking builds a
 * GoogleApiClient and the location request, and connectClient then starts the chain. Once
 * connected, onConnected runs the permission check. A granted fine-location permission leads to
 * the settings check, and a passing settings check leads to requestLocationUpdates, which sends
 * fixes and the last known location to the host's LocationListener. Denied permission, GPS that is
 * off and needed resolutions are reported to analytics and to the optional LocationActionsListener
 * callbacks. The denial flag stored at tracking start is read later by the permission check, and
 * stopLocationUpdates removes the one cached LocationCallback.
 */
package app.util

import app.analytics.AnalyticsManager
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.cache.PrefsStore
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.spireon.kahu.BuildConfig
import com.spireon.kahu.R
import app.alerts.ui.AlertDialogFragment
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationListener

class FusedLocationManager : GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
    /**
     * Used only by showSettingsDialog to show the two-button prompt.
     */
    private var dialogHelper = AlertDialogFragment()
    private var activity: Activity? = null
    /**
     * Counts reconnects made from onConnectionFailed and is never reset, so at most three retries
     * happen over this object's lifetime.
     */
    private var connectionAttempts = 0
    private var fragment: Fragment? = null
    /**
     * Built by createLocationRequest; requestLocationUpdates does nothing while it is null, so
     * startLocationTracking must run first.
     */
    private var locationRequest: LocationRequest? = null
    /**
     * Holds the builder rather than the built request; checkLocationSettings builds it on each
     * call.
     */
    private var settingsRequest: LocationSettingsRequest.Builder? = null
    /**
     * Created in startLocationTracking only when an activity is held; connect, disconnect and the
     * update calls do nothing while it is null.
     */
    private var apiClient: GoogleApiClient? = null
    /**
     * The host itself, cast in a constructor; every fix, whether streamed or last known, is
     * delivered here.
     */
    private var locationListener: LocationListener? = null
    /**
     * Set only when the host implements LocationActionsListener; otherwise those notifications are
     * skipped.
     */
    private var callbacks: LocationActionsListener? = null
    /**
     * Stored by startLocationTracking and passed on by startPermissionCheck; when false, a
     * permanent denial is only reported to analytics.
     */
    private var showDialogOnDenial = false
    /**
     * Created once and reused, so removeLocationUpdates in stopLocationUpdates cancels the same
     * registration that requestLocationUpdates made.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Sent as the origin field of every analytics error event.
     */
    private var origin: String? = null
    private val preferences: PrefsStore

    /**
     * A non-null activity must implement LocationListener or the cast throws. With a null
     * activity, origin becomes the string "null" and most calls do nothing.
     */
    constructor(activity: Activity?,preferences: PrefsStore) {
        this.preferences = preferences
        this.activity = activity
        origin = activity?.localClassName.toString()
        locationListener = activity as LocationListener?
        if(activity is LocationActionsListener)
            this.callbacks = activity
    }

    /**
     * The fragment must implement LocationListener or the cast throws. Its activity is
     * read once here, so a fragment that is not yet attached leaves it null.
     */
    constructor(fragment: Fragment,preferences: PrefsStore) {
        this.preferences = preferences
        this.activity = fragment.activity
        origin = fragment.javaClass.simpleName
        locationListener = fragment as LocationListener
        if (fragment is LocationActionsListener)
            this.callbacks = fragment
    }

    /**
     * Optional host hooks: denial fires only when the tracking flag asks for it, resolution fires
     * just before the system dialog is launched, and enabled fires just before updates are
     * requested.
     */
    interface LocationActionsListener {
        fun onLocationPermissionDenied()
        fun onResolutionNeeded()
        fun onLocationEnabled()
    }

    override fun onConnectionSuspended(cause: Int) {}

    /**
     * Retries the connection, at most three times in total, and skips connect while one is already
     * in progress; for example, the fourth failure only logs. The generic failure line is logged
     * on every call.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        if (connectionAttempts < 3) {
            connectionAttempts++
            apiClient?.let {
                if (!it.isConnecting)
                    it.connect()
            }
        } else {
            if (BuildConfig.DEBUG)
                Log.d("FusedLocationManager", "GoogleApiClient Connection Failed after 3 attempts")
        }
        if (BuildConfig.DEBUG)
            Log.d("FusedLocationManager", "GoogleApiClient Connection Failed ")
    }


    /**
     * Connecting is what triggers the permission, settings and updates sequence, so connectClient
     * has no effect before startLocationTracking has built the client.
     */
    override fun onConnected(bundle: Bundle?) {
        if (BuildConfig.DEBUG)
            Log.d("FusedLocationManager", "GoogleApiClient Connected")
        startPermissionCheck()
    }


    /**
     * Asks Play services whether the device settings satisfy the request, then branches on the
     * status. Success notifies the host and starts updates, unavailable is only reported, and
     * resolution-required reports, notifies, disconnects and launches the system dialog. Nothing
     * happens without a built client and settings builder.
     */
    fun checkLocationSettings() {
        val settingsStatus = settingsRequest?.build()
        apiClient?.let {
            settingsStatus?.let { _ ->
                LocationServices.SettingsApi.checkLocationSettings(it, settingsRequest?.build()!!)
                    .setResultCallback { mResult ->
                        val mStatus = mResult.status
                        when (mStatus.statusCode) {
                            LocationSettingsStatusCodes.SUCCESS -> {
                                callbacks?.onLocationEnabled()
                                requestLocationUpdates()
                            }
                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> reportError("GPS is turned off")
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                                reportError("GPS is turned off")
                                callbacks?.onResolutionNeeded()
                                // The client is disconnected before the dialog opens, so after the
                                // user answers, connectClient must run again to restart the chain
                                // through onConnected.
                                disconnectClient()
                                fragment?.let {
                                    // Request code 1 identifies this resolution in the host's
                                    // onActivityResult.
                                    mStatus.startResolutionForResult(
                                        it.activity as Activity,
                                        1
                                    )
                                } ?: activity?.let { mStatus.startResolutionForResult(it, 1) }
                                if (BuildConfig.DEBUG) Log.d(
                                    "FusedLocationManager",
                                    "RESOLUTION_REQUIRED ==> "
                                )
                            } catch (e: IntentSender.SendIntentException) {
                            }
                        }
                    }
            }
        }
    }

    /**
     * Builds the request and wraps it in the settings builder that checkLocationSettings uses, so
     * both describe the same interval and priority.
     */
    private fun createLocationRequest() {
        locationRequest = LocationRequest()
        locationRequest?.let {
            // 120 × 1000 = 120000 ms, a two-minute target interval.
            val interval = (120 * 1000  ).toLong()
            it.setInterval(interval)
            it.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // 30 × 1000 = 30000 ms; fixes may arrive this often when other requests on the device
            // supply them.
            it.fastestInterval = (30 * 1000 ).toLong()
            settingsRequest =
                LocationSettingsRequest.Builder().addLocationRequest(it).setAlwaysShow(true)
        }
    }

    /**
     * Returns the cached callback, so the listener captured on the first call keeps receiving
     * results. Of each batch, only the last location is forwarded.
     */
    private fun getLocationCallback(listener: LocationListener): LocationCallback {
        if (locationCallback == null) {
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(loc: LocationResult) {
                    super.onLocationResult(loc)
                    loc.lastLocation?.let { last -> listener.onLocationChanged(last) }
                }
            }
        }
        return locationCallback!!
    }

    /**
     * Sends a LOCATION_SERVICE_FAILED analytics event tagged with origin and the given detail
     * text.
     */
    private fun reportError(s: String) {
        val eventMap = HashMap<String, Any>()
        eventMap["origin"] = origin ?: ""
        eventMap["LocationServiceErrorDetails"] = s
        AnalyticsManager.getInstance().trackEventWithMap("LOCATION_SERVICE_FAILED", eventMap)
    }

    /**
     * Re-runs the permission check with the flag stored by startLocationTracking; onConnected
     * calls it, and a host can call it again after a permission result.
     */
    fun startPermissionCheck() {
        checkLocationPermission(showDialogOnDenial)
    }

    /**
     * Checks cases in order. A granted permission goes to the settings check. The first request
     * ever, or a case where a rationale should be shown, asks again with request code 200.
     * Anything else counts as a permanent denial, which is reported and, when the flag is set,
     * passed to the host. Does nothing without an activity.
     */
    fun checkLocationPermission(showDialogueOncancel: Boolean) {
        activity?.let { _activity ->
            if(ContextCompat.checkSelfPermission(_activity, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED) {
                checkLocationSettings()
            }else if (preferences.getBooleanOrDefault("IS_FIRST_TIME_LOCATION_PERMISSION", true)) {
                // Cleared before asking, so a later call can tell a permanent denial from the
                // first prompt; in both cases the rationale check returns false.
                preferences.putBoolean("IS_FIRST_TIME_LOCATION_PERMISSION", false)
                ActivityCompat.requestPermissions(
                    _activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    200
                )
            }
            else if (ActivityCompat.shouldShowRequestPermissionRationale(_activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(
                    _activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    200
                )
            } else if (ContextCompat.checkSelfPermission(
                    _activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED && !_activity.shouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                reportError("Location permission denied")
                if (showDialogueOncancel) {
                    callbacks?.onLocationPermissionDenied()
                }
            }
        }
    }

    fun connectClient() {
        apiClient?.let {
            if (!it.isConnected)
               it.connect()
        }
    }

    fun disconnectClient() {
        apiClient?.let {
            if (it.isConnected)
                it.disconnect()
        }
    }

    /**
     * Needs a connected client, an activity, granted permission, a built request and a listener;
     * if any is missing it only logs in debug builds. Registers the cached callback on the main
     * looper and also pushes the last known location at once, so the listener can get a fix before
     * the first interval passes.
     */
    fun requestLocationUpdates() {
        if (apiClient?.isConnected == true) {
            activity?.let { _activity ->
                if (ContextCompat.checkSelfPermission(_activity, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED
                    && apiClient != null && locationRequest != null && locationListener != null) {
                    locationListener?.let { locationListener ->
                        if (BuildConfig.DEBUG)
                            Log.d("FusedLocationManager", "Received =>$locationListener")
                        val client = LocationServices.getFusedLocationProviderClient(_activity)
                        client.requestLocationUpdates(
                            locationRequest!!,
                            getLocationCallback(locationListener),
                            Looper.getMainLooper()
                        )
                        LocationServices.getFusedLocationProviderClient(_activity).lastLocation
                            .addOnSuccessListener { location: Location? ->
                                location?.let { locationListener.onLocationChanged(it) }
                            }
                    }
                }else{
                    if (BuildConfig.DEBUG)
                        Log.d("FusedLocationManager", "LOCATION PERMISSION NEEDED")
                }
            }
        } else if (BuildConfig.DEBUG)
            Log.d("FusedLocationManager", "GOOGLE API CLIENT NOT Connected")
    }

    /**
     * Only builds the client and the request; nothing connects until connectClient runs. Without
     * an activity the client stays null and the whole chain does nothing.
     */
    fun startLocationTracking(showDialogueOnCancel: Boolean = false) {
        showDialogOnDenial = showDialogueOnCancel
        activity?.let {
            apiClient = GoogleApiClient.Builder(it)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build()
            createLocationRequest()
        }
    }

    fun isConnected(): Boolean {
        return (apiClient?.isConnected == true)
    }

    companion object

    /**
     * Offers this app's details page in system settings, where a permanently denied permission can
     * be granted; the result returns with request code 1999.
     */
    fun showSettingsDialog() {
        dialogHelper.showDialogWithTwoButtons(activity, R.string.permission_required,
            R.string.location_permission_required_message, R.string.settings_positive_button, R.string.cancel,
            DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    activity?.startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity?.packageName, null)), 1999)
                }
            })
    }

    /**
     * Removes the cached callback only while the client is connected, so updates should be stopped
     * before disconnectClient is called.
     */
    fun stopLocationUpdates() {
        apiClient?.let {
            if (it.isConnected && locationListener != null) {
                activity?.let { _activity ->
                    locationCallback?.let { _callback ->
                        LocationServices.getFusedLocationProviderClient(
                            _activity
                        ).removeLocationUpdates(_callback)
                    }
                }
            }
        }
    }
}
