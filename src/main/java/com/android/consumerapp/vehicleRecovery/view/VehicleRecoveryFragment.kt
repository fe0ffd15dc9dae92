/*
 * Drives the vehicle recovery screen. It shows the current vehicle's details, gets a shareable
 * recovery link for a chosen duration, finds the local police agency (PSAP) for an address and
 * dials police or support. Police lookup runs in this order: a device location fix or an
 * autocomplete place goes to geocodeLocation, the view model reverse-geocodes it,
 * onGeoCoderAddressSuccess checks the address and calls searchAddress, and the PSAP response
 * reaches onStationDetailsFound and then setPoliceDetails. Observers are registered in
 * onCreateView before onStart triggers the asset fetch. The location manager is created in
 * onViewCreated, disconnected in onStop and reconnected in onResume.
 */
package com.android.consumerapp.vehicleRecovery.view

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.android.consumerapp.alertSettings.model.Preference
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.model.Asset
import com.android.consumerapp.core.model.AssetsCollection
import com.android.consumerapp.core.model.user.UserAccount
import com.android.consumerapp.dashboard.DashboardViewModel
import com.android.consumerapp.followme.model.FollowMeResponseModel
import com.android.consumerapp.followme.model.LocationShareDuration
import com.android.consumerapp.vehicleRecovery.model.AssetDetails
import com.android.consumerapp.vehicleRecovery.model.PSAPApiResponseModel
import com.android.consumerapp.vehicleRecovery.viewmodel.VehicleRecoveryViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.Gson
import com.spireon.kahu.BuildConfig
import com.spireon.kahu.R
import app.analytics.AnalyticsManager
import app.cache.PrefsStore
import app.config.AppConfig
import app.config.RemoteConfigManager
import app.alerts.ui.AlertDialogFragment
import app.databinding.AccountBinding
import app.pelritro.PelriTroKeys
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import app.util.CommonUtils
import app.util.ErrorFactory
import app.util.FusedLocationManager
import app.util.ReportFieldWatcher
import app.util.IntentUtils
import app.util.ViewUtils
import extension.ClipboardHelper
import com.android.consumerapp.core.extensions.failure
import com.android.consumerapp.core.extensions.observe
import com.google.android.gms.location.LocationListener
import java.util.Locale

class VehicleRecoveryFragment: VehicleRecoveryBaseFragment(), View.OnClickListener,
    LocationListener, FusedLocationManager.LocationActionsListener
{

    // Assigned only by the spinner's selection listener, so a selection must have happened before
    // onFollowMeClicked reads it.
    private lateinit var selectedRecoveryLinkTimeExpiry: LocationShareDuration
    // Must be assigned before onViewCreated, which passes it to FusedLocationManager;
    // bindPoliceDetails also reads saved report values from it.
    lateinit var preferences: PrefsStore
    private lateinit var binding: AccountBinding
    // Scoped to this fragment through viewModels(), so its LiveData survives configuration changes
    // together with the fragment's view model store.
    val vehicleRecoveryViewModel: VehicleRecoveryViewModel by viewModels()
    // One dialog instance is reused for progress spinners and messages; each showProgress is
    // balanced by a dismissProgress in the matching success or failure observer.
    private var alertDialog = AlertDialogFragment()
    val dashboardViewModel: DashboardViewModel by viewModels()
    private var locationManager: FusedLocationManager? = null
    // Set by the retry snackbar in checkLocationAndFetch so that the next location fix is geocoded
    // once, then cleared in onLocationChanged.
    private var pendingLocationRequest: Boolean = false
    // Latest device fix; stays null until the first onLocationChanged call, and
    // checkLocationAndFetch treats null as "location unavailable".
    private var userLatLng: LatLng? = null
    // Vehicle colour palette, indexed by the current account's position in updateVehicleDetails.
    private var typedArray: TypedArray? = null
    // Phone number from the last accepted PSAP result; null after any police lookup failure, and
    // the contact-police button dials whatever it holds.
    private var operatorPhone: String? = null
    // Elapsed-realtime timestamp of the last accepted debounced tap; it starts at 0.
    private var lastClickTime = 0L
    // Registered as a property initializer so registration happens before the fragment is created.
    // The keyboard is hidden before the result is handled.
    private val placeResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ViewUtils.hideKeyboardFromFocus(activity)
        handlePlaceResult(it)
    }

    // Routes taps by view id. Only the place search and current-location buttons are debounced,
    // and lastClickTime is updated only when a tap passes canTriggerClick.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnRecoveryGetLink -> onFollowMeClicked()
            R.id.searchArea -> {
                if (!canTriggerClick()) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                launchPlaceSearch()
            }
            R.id.ivCurrentLocation -> {
                if (!canTriggerClick()) {
                    return
                }
                lastClickTime = SystemClock.elapsedRealtime()
                AnalyticsManager.getInstance().trackEvent("TAP_CURRENT_USER_LOCATION_VEHICLE_RECOVERY")
                checkLocationAndFetch()
            }
            R.id.contactPolice -> {
                AnalyticsManager.getInstance().trackEvent("TAP_BUTTON_CONTACT_POLICE")
                // operatorPhone can be null when no police details have loaded yet; the safe call
                // passes that null on to the dialer helper.
                IntentUtils.dialNumber(activity, operatorPhone?.trim())
            }
            R.id.contactSupport -> {
                AnalyticsManager.getInstance().trackEvent("TAP_BUTTON_CALL_SUPPORT")
                IntentUtils.dialNumber(activity, AppConfig.INSTANCE.getSupportPhone())
            }
        }
    }

    // Observers are attached here, before onStart calls initViews, so the first asset fetch result
    // is delivered to handleAssetSuccess or onAssetFailure.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_vehicle_recovery, container, false
        )
        with(vehicleRecoveryViewModel) {
            observe(psapResponse, ::onStationDetailsFound)
            observe(geoCoderAddress, ::onGeoCoderAddressSuccess)
            observe(assetCollection, ::handleAssetSuccess)
            failure(geoCoderFailure, ::handleGeoCodeFailure)
            failure(failure, ::handleFailure)
            failure(assetFailure, ::onAssetFailure)
        }
        with(dashboardViewModel) {
            observe(assetLiveData, ::onAssetApiSuccess)
            observe(preferenceLiveData, ::onAppBannerPreferenceFetched)
            observe(followMeResponse, ::onRecoveryLinkSuccess)
            failure(followMeFailure, ::onRecoveryLinkFailure)
            failure(failure, ::onFailure)
            failure(preferenceFailure, ::onAppBannerPreferenceFailure)
        }
        // The toolbar setup and the banner preference fetch run only for accounts that have a
        // wire-free device, and the preference is fetched only when premium is not active.
        if (userAccount?.hasWireFreeDevice() == true) {
            val activity = activity
            if (activity is VehicleRecoveryActivity) {
                activity.setupToolbar()
            }
            if (!AppConfig.INSTANCE.isPremiumActive()) {
                dashboardViewModel.fetchPreference()
            }
        }
        typedArray = context?.resources?.obtainTypedArray(R.array.multi_vehicle_color_codes)
        // Runs after typedArray is set, because updateVehicleDetails indexes into it.
        updateVehicleDetails()
        return binding.root
    }

    override fun onDestroy() {
        // Cancels any in-flight PSAP request before the fragment is torn down.
        vehicleRecoveryViewModel.cancelPsap()
        super.onDestroy()
    }

    /**
     * [OnLocationChangedListener.onLocationChanged]
     */
    override fun onLocationChanged(location: Location) {
        // Every fix overwrites the cached position, but geocoding is triggered only when a retry
        // is pending; the flag is cleared afterwards so one retry yields one lookup.
        userLatLng = LatLng(location.latitude, location.longitude)
        if (pendingLocationRequest) {
            geocodeLocation(userLatLng)
            pendingLocationRequest = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Location updates stop with the fragment in onStop, which also drops the client
        // connection. onResume reconnects.
    }

    override fun onResume() {
        super.onResume()
        connectLocationIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        initViews()
    }

    // Stops updates and disconnects on every stop. onResume runs after the next onStart and
    // reconnects through connectLocationIfNeeded.
    override fun onStop() {
        super.onStop()
        locationManager?.stopLocationUpdates()
        locationManager?.disconnectClient()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The manager is created per view with this fragment as its listener; tracking starts
        // right away, before onResume connects the client.
        locationManager = FusedLocationManager(this, preferences)
        locationManager?.startLocationTracking(true)
        setupListeners()
    }

    // Runs on every onStart and from the snackbar retry in onFailure. The progress dialog is shown
    // only while the fragment is visible, but the fetch always runs.
    override fun initViews() {
        if (isVisible) {
            alertDialog.showProgress(context, getString(R.string.loading))
        }
        vehicleRecoveryViewModel.fetchAssets(true)
    }

    // Uses the current account's asset and the selected expiry; the progress dialog is dismissed
    // by onRecoveryLinkSuccess or onRecoveryLinkFailure.
    private fun onFollowMeClicked() {
        AnalyticsManager.getInstance().trackEventWithProperty("TAP_ON_FOLLOW_ME", "selectedTimeFrequency", selectedRecoveryLinkTimeExpiry.timeToDisplay)
        alertDialog.showProgress(requireContext(), getString(R.string.please_wait))
        dashboardViewModel.setAsset(userAccountManager.getCurrentAccount()?.asset)
        dashboardViewModel.startLocationShare(selectedRecoveryLinkTimeExpiry)
    }

    private fun connectLocationIfNeeded() {
        // Connects only when a manager exists and is not already connected, so repeated resumes do
        // not reconnect twice.
        locationManager?.takeIf { !it.isConnected() }?.let {
            it.connectClient()
        }
    }

    /**
     * [FusedLocationManager.LocationActionsListener.onLocationEnabled]
     */
    override fun onLocationEnabled() {
    }

    /**
     * [FusedLocationManager.LocationActionsListener.onResolutionNeeded]
     */
    override fun onResolutionNeeded() {
        // The location manager reports that settings need resolving, so its settings dialog is
        // shown.
        locationManager?.showSettingsDialog()
    }

    /**
     * [FusedLocationManager.LocationActionsListener.onLocationPermissionDenied]
     */
    override fun onLocationPermissionDenied() {
    }

    // Passes the current-location request through a chain of gates, and each gate ends the tap:
    // permission, client connection, device location setting, and a cached fix. The user taps
    // again once a gate's prompt is resolved.
    private fun checkLocationAndFetch() {
        val ctx = activity ?: return
        val hasPermission = activity?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } == PackageManager.PERMISSION_GRANTED

        if (!hasPermission) {
            // With permission missing, an unconnected client is connected first; when the client
            // is already connected, takeIf yields null and the elvis branch requests permission
            // instead.
            locationManager?.takeIf { !it.isConnected() }?.connectClient()
                ?: locationManager?.checkLocationPermission(true)
            return
        }
        locationManager?.takeIf { !it.isConnected() }?.let {
            it.connectClient()
            return
        }
        // Location services are off, so the manager's settings check is run instead of using a
        // stale fix.
        if (!CommonUtils.isLocationEnabled(ctx)) {
            locationManager?.checkLocationSettings()
            return
        }
        // A cached fix exists, so it is geocoded at once.
        userLatLng?.let {
            geocodeLocation(it)
            return
        }
        // No fix yet. The snackbar's retry requests permission and arms pendingLocationRequest, so
        // the next onLocationChanged performs the geocode.
        activity?.let {
            ViewUtils.showActionSnackbar(
                it,
                getString(R.string.retry),
                getString(R.string.current_location_unavailable)
            ) {
                locationManager?.checkLocationPermission(true)
                pendingLocationRequest = true
            }
        }
    }

    // A null coordinate or a detached fragment ends in the police-details error. Otherwise a
    // default-locale Geocoder is handed to the view model, and the answer arrives through the
    // geoCoderAddress or geoCoderFailure observers.
    private fun geocodeLocation(lng: LatLng?) {
        val safeLng = lng ?: run {
            showPoliceDetailsError()
            return
        }
        val context = context ?: run {
            showPoliceDetailsError()
            return
        }
        val geoCoder = Geocoder(context, Locale.getDefault())
        vehicleRecoveryViewModel.geocodeLocation(geoCoder, safeLng.latitude, safeLng.longitude)
    }

    // Ignores repeated taps within one second
    private fun canTriggerClick(): Boolean {
        // Example: with lastClickTime 5000 and now 5800, the gap of 800 is under 1000 and the tap
        // is ignored; at 6000 it passes. Because lastClickTime starts at 0, the first tap passes
        // once elapsed realtime reaches one second.
        return SystemClock.elapsedRealtime() - lastClickTime >= 1000L
    }

    private fun launchPlaceSearch() {
        // Without a network the autocomplete screen is not opened; the snackbar's retry calls this
        // method again, repeating the check.
        if (!CommonUtils.isNetworkConnected(context)) {
            val act = activity
            if (act != null) {
                ViewUtils.showActionSnackbar(
                    act,
                    getString(R.string.retry),
                    getString(R.string.network_error_message)
                ) { launchPlaceSearch() }
            }
            return
        }
        try {
            // Only the place's LAT_LNG field is requested, which is the one value
            // handlePlaceResult reads.
            val fields = listOf(Place.Field.LAT_LNG)
            val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN,
                fields
            ).build(requireContext())
            placeResultLauncher.launch(intent)
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }
    }

    // Wires the clicks to onClick and attaches a ReportFieldWatcher to each of the four report
    // inputs. It then restores saved report values and fills the expiry spinner from the string
    // array resource.
    private fun setupListeners() {
        binding.setClickListener(this)
        binding.addressField.setClickListener(this)
        binding.phoneField.setClickListener(this)
        binding.countryField.setClickListener(this)
        binding.countryField.emailInput.addTextChangedListener(ReportFieldWatcher(binding.countryField.emailInput))
        binding.countryField.passwordInput.addTextChangedListener(ReportFieldWatcher(binding.countryField.passwordInput))
        binding.countryField.confirmInput.addTextChangedListener(ReportFieldWatcher(binding.countryField.confirmInput))
        binding.countryField.phoneInput.addTextChangedListener(ReportFieldWatcher(binding.countryField.phoneInput))
        bindPoliceDetails()
        val timeSet: ArrayList<String> = resources.getStringArray(R.array.recovery_link_expiry_frequency).toCollection(ArrayList())
        setupTimeSpinner(timeSet)
    }

    private fun bindPoliceDetails() {
        val reportNumber = preferences.getString(PelriTroKeys.INSTANCE.pelriTroNumberKey)
        val officerName = preferences.getString(PelriTroKeys.INSTANCE.officersNameKey)
        val badgeNumber = preferences.getString(PelriTroKeys.INSTANCE.officersBadgeNumberKey)
        val contactNumber = preferences.getString(PelriTroKeys.INSTANCE.officersContactNumberKey)
        // Only non-empty stored values overwrite the inputs, so an unset key leaves the field as
        // it is.
        if (reportNumber.isNotEmpty()) binding.countryField.emailInput.setText(reportNumber)
        if (officerName.isNotEmpty()) binding.countryField.passwordInput.setText(officerName)
        if (badgeNumber.isNotEmpty()) binding.countryField.confirmInput.setText(badgeNumber)
        if (contactNumber.isNotEmpty()) binding.countryField.phoneInput.setText(contactNumber)
    }

    // RESULT_OK geocodes the chosen place. RESULT_ERROR clears the police details and logs the
    // status only in debug builds, and any other result code, such as a cancel, does nothing.
    private fun handlePlaceResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                result.data?.let {
                    val place = Autocomplete.getPlaceFromIntent(it)
                    geocodeLocation(place.latLng)
                }
            }
            AutocompleteActivity.RESULT_ERROR -> {
                setPoliceDetails(null)
                result.data?.let {
                    val status = Autocomplete.getStatusFromIntent(it)
                    if (BuildConfig.BUILD_TYPE.equals("debug", true) && BuildConfig.BUILD_TYPE.equals("debug", true)) {
                        Log.i("RESULT_PLACE_AUTOCOMPLETE_ERROR", status.statusMessage.orEmpty())
                    }
                }
            }
        }
    }

    private fun onAppBannerPreferenceFetched(it: Preference?) {
        // The banner is shown only when the preference key matches the configured banner key and
        // its value is true; a null preference, another key or false hides it. Each branch casts
        // the host to VehicleRecoveryActivity.
        if (it != null && AppConfig.INSTANCE.getBannerAlertKey() == it.key) {
            if (it.value) {
                if (activity != null && !requireActivity().isFinishing) {
                    (activity as VehicleRecoveryActivity).setWireFreeBannerVisible(true)
                }
            } else {
                if (activity != null && !requireActivity().isFinishing) {
                    (activity as VehicleRecoveryActivity).setWireFreeBannerVisible(false)
                }
            }
        } else {
            if (activity != null && !requireActivity().isFinishing) {
                (activity as VehicleRecoveryActivity).setWireFreeBannerVisible(false)
            }
        }
    }

    private fun onAppBannerPreferenceFailure(it: Failure?) {
    }

    private fun onAssetApiSuccess(it: Asset?) {
        // For a non-null asset, the dashboard's location text is stored as the current account's
        // asset address and saved, and topic subscriptions are made for the asset id.
        it?.let { a ->
            val address = dashboardViewModel.getLocationText(requireContext())
            userAccountManager.getCurrentAccount()?.let { u ->
                u.asset?.address = address
                userAccountManager.saveAccount(u)
            }
            // Clearing the flag re-arms showNoAssetError, so a later null asset shows its dialog
            // again.
            dashboardViewModel.setEnabled(false)
            RemoteConfigManager.subscribeAssetTopics(a.id)
        }
        if (it == null) {
            showNoAssetError()
        }
        // Runs for null and non-null assets alike, rebinding the views and asking the host
        // activity to refresh widgets.
        setupListeners()
        (activity as VehicleRecoveryActivity).sendWidgetUpdateBroadcasts()
    }

    private fun onAssetFailure(it: Failure?) {
        // Skipped when detached, because the dialog needs an attached fragment.
        if (!isAdded) return
        alertDialog.dismissProgress()
    }

    private fun onFailure(failure: Failure?) {
        // Both snackbar actions retry by calling initViews, which fetches the assets again.
        snackbar = showSnackbar(binding.root, failure, { initViews() }, { initViews() })
    }

    private fun onGeoCoderAddressSuccess(it: Address?) {
        it?.let { address ->
            val streetAdd = address.getAddressLine(0)
            val zip = address.postalCode
            val city = address.locality
            if (streetAdd.isNullOrBlank() || zip.isNullOrBlank() || city.isNullOrBlank()) {
                showPoliceDetailsError()
                return
            }
            // The search field shows the formatted address that the PSAP request uses next.
            binding.phoneField.notesInput.setText(String.format(getString(R.string.search_address), streetAdd, zip, city))
            searchAddress(streetAdd, zip, city)
        }
    }

    private fun onRecoveryLinkFailure(it: Failure?) {
        alertDialog.dismissProgress()
        alertDialog.showOkMessage(
            requireActivity(),
            R.string.error,
            getString(R.string.recovery_link_fetch_fail_error_msg)
        )
        // The analytics body is the JSON form of the failure's error body, or a fixed message when
        // the failure is null.
        val errorBody: String = it?.let {
            Gson().toJson(ErrorFactory.toErrorBody(it))
        } ?: "Recovery tinyurl fetch failed"
        AnalyticsManager.getInstance().logErrorWithProperty(
            "RECOVERY_TINY_URL_FETCH_FAIL",
            "errorBody",
            errorBody
        )
    }

    private fun onRecoveryLinkSuccess(it: FollowMeResponseModel?) {
        alertDialog.dismissProgress()
        AnalyticsManager.getInstance().trackEvent("RECOVERY_TINY_URL_FETCH_SUCCESS")
        // A null response leaves the link field empty, so copyRecoveryLink then does nothing.
        binding.addressField.addressInput.setText(it?.kdwUrl.orEmpty())
    }

    private fun onStationDetailsFound(it: PSAPApiResponseModel?) {
        it ?: return
        if (!isAdded) return
        alertDialog.dismissProgress()
        // Only the first PSAP entry is used. It is accepted only when agency, address and operator
        // phone are all non-empty; otherwise the error path runs and a failure event is logged.
        val police = it.getPSAP()[0]
        if (TextUtils.isEmpty(police.agency) || TextUtils.isEmpty(police.address) || TextUtils.isEmpty(police.operatorPhone)) {
            AnalyticsManager.getInstance().trackEvent("PSAP_API_FAILURE")
            showPoliceDetailsError()
        } else {
            AnalyticsManager.getInstance().trackEvent("PSAP_API_SUCCESS")
            setPoliceDetails(it.getPSAP()[0])
        }
    }

    private fun parseShareDuration(it: String): LocationShareDuration {
        // Takes the first space-separated token as the duration number, so "2 hours" becomes
        // LocationShareDuration("2 hours", 2). A first token that is not an integer makes toInt
        // throw NumberFormatException.
        val validDurations: Array<String> = TextUtils.split(it, " ")
        val duration = validDurations[0]
        val durationInt = duration.toInt()
        return LocationShareDuration(it, durationInt)
    }

    /**
     * This function will populate its layout only if information was retrieved from geocoder and API call.
     */
    fun setPoliceDetails(details: PSAPApiResponseModel.PSAPModel?) {
        // A non-null model stores the operator phone, binds the model and shows its contact text.
        // Null clears the phone and the binding and shows the error dialog.
        if (details != null) {
            operatorPhone = details.operatorPhone
            binding.phoneField.setPsapModel(details)
            binding.phoneField.submitText.text = details.getContact(requireContext())
        } else {
            operatorPhone = null
            //In case of any failure.
            binding.phoneField.setPsapModel(null)
            alertDialog.showCustomDialog(
                context, R.string.police_details_error_title,
                R.string.police_details_error_desccription, R.string.lbl_ok
            )
        }
    }

    /**
     * This function will initiate call to get police station details based on the provided search address.
     *
     * @param address    represents the street address.
     * @param postalCode represents the postal code in search address.
     * @param city       represents the city in search address.
     */
    private fun searchAddress(address: String, postalCode: String, city: String) {
        // This progress dialog is dismissed by onStationDetailsFound or handleFailure.
        alertDialog.showProgress(context, getString(R.string.loading))
        vehicleRecoveryViewModel.requestPsap(address, postalCode, city)
    }

    /**
     * This function will handle error scenario if error occurs during getting address from geocoder.
     *
     * @param failure represents the error callback during API response.
     */
    private fun handleGeoCodeFailure(failure: Failure?) {
        // Any geocoder failure, whatever its type, ends in the police-details error.
        showPoliceDetailsError()
    }

    /**
     * This function will handle the error scenario during api call to find police station details.
     *
     * @param failure represents the error callback during API response.
     */
    private fun handleFailure(failure: Failure?) {
        failure ?: return
        if (!isAdded) return
        alertDialog.dismissProgress()
        // A network failure gets the network dialog; every other failure is reported as missing
        // police details.
        if (failure == Failure.NetworkFailure) {
            alertDialog.showNetworkError(context)
        } else {
            showPoliceDetailsError()
        }
    }

    /**
     * This function will handle success callback with[AssetsCollection] during API response.
     *
     * @param it represents the success callback during API response.
     */
    private fun handleAssetSuccess(it: AssetsCollection?) {
        // Ignores results delivered while detached, then dismisses the initViews progress dialog
        // and redraws the vehicle card.
        if (!isAdded) return
        alertDialog.dismissProgress()
        updateVehicleDetails()
    }

    private fun showNoAssetError() {
        // The dashboard's enabled flag makes the dialog show once; setting it here suppresses
        // repeats until onAssetApiSuccess clears it.
        if (!dashboardViewModel.isEnabled()) {
            dashboardViewModel.setEnabled(true)
            alertDialog.showDialogWithButton(
                requireContext(),
                R.string.no_asset_error_title,
                R.string.no_asset_error_message,
                R.string.lbl_ok,
                null
            )
        }
    }

    /**
     * Resets the search hint and shows the police details error.
     */
    private fun showPoliceDetailsError() {
        // Restores the search hint so the field reads as empty after a failed lookup.
        binding.phoneField.notesInput.setHint(R.string.address_zip_city)
        setPoliceDetails(null)
        alertDialog.showCustomDialog(
            context, R.string.police_details_error_title,
            R.string.police_details_error_desccription, R.string.lbl_ok
        )
    }

    /**
     * Populate the cell values from API data.
     */
    private fun updateVehicleDetails() {
        val asset = userAccountManager.getCurrentAccount()
        val details: AssetDetails = vehicleRecoveryViewModel.getVehicleLiveData()
        val accounts: List<UserAccount>? = userAccountManager.getAccounts()
        // The colour index is the current account's position in the list modulo the palette size.
        // With three colours, position 4 gives index 1; a missing account gives -1 % 3 = -1, which
        // the next check sends to the default colour.
        val index = accounts?.indexOf(asset)!! % typedArray!!.length()
        val colorRes = if (index < (typedArray?.length() ?: 0) && index > -1)
            typedArray?.getResourceId(index, R.color.vehicle_account_1)
        else R.color.vehicle_account_1
        colorRes?.let {
            binding.avatarImage.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    requireContext(),
                    it
                )
            )
        }
        binding.bodyText.text = details.vehicleDetails
        binding.actionText.text = details.vin
        // Status text for the current account's asset, built with a fixed 0.0 argument and the
        // empty-value and last-known-time strings as fallbacks.
        binding.subtitleText.text =
            CommonUtils.buildAssetStatusText(
                asset?.asset,
                0.0,
                getString(R.string.info_empty_value),
                getString(R.string.svr_lkl_time_msg),
                requireContext()
            )
        binding.titleText.text = details.lastKnownLocation
    }

    /**
     * Populate time duration values in spinner
     */
    private fun setupTimeSpinner(options: ArrayList<String>) {
        // Spinner options come straight from the resource array, and the selected position maps
        // back to the same list to set the link expiry.
        val adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, options)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.addressField.regionSpinner.adapter = adapter
        binding.addressField.regionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            // Also called for the spinner's initial selection once its adapter is set, which gives
            // the expiry its first value.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long){
                val selectedDuration: String = options[position]
                selectedRecoveryLinkTimeExpiry = parseShareDuration(selectedDuration)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // The end icon of the link field copies the recovery link.
        binding.addressField.addressLayout.setEndIconOnClickListener { copyRecoveryLink() }
    }

    /**
     * Copy tiny url to clipboard and display toast
     */
    private fun copyRecoveryLink() {
        // An empty field means no link has been fetched yet, so nothing is copied or tracked.
        if (binding.addressField.addressInput.text.isNullOrEmpty()) {
            return
        }
        AnalyticsManager.getInstance().trackEvent("TAP_RECOVERY_LINK_COPY")
        ClipboardHelper.copyText(requireContext(), binding.addressField.addressInput.text.toString())
        Toast.makeText(context, getString(R.string.link_copied), Toast.LENGTH_SHORT).show()
    }

    fun getAssetsCollection(): AssetsCollection?
    {
        // Current value of the assets LiveData; null until the view model posts a result.
        return vehicleRecoveryViewModel.assetCollection.value
    }

    companion object {
        /**
         * Creates the fragment with no arguments; preferences must still be assigned before its
         * view is created.
         */
        fun newInstance(): VehicleRecoveryFragment
        {
            return VehicleRecoveryFragment()
        }
    }
}
