/*
 * Drives the geofence map screen: a bottom sheet over a child map fragment, a place-search bar,
 * and a three-step feature tour. Results from the view model arrive through three observers set up
 * in onViewCreated. errorState and resultState use matching numeric ids, so a failure for an id
 * retries the same call whose success is handled under that id. Place search leaves through the
 * Places Autocomplete activity and comes back through onActivityResult, which moves the map, names
 * the location and puts the sheet in state 2. Launch options come as argument flags, and each is
 * switched off once used so it fires only once.
 */
package geofence.map

import app.analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.pelritro.PelriTroKeys
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryActivity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.spireon.kahu.R
import app.config.AppConfig
import app.alerts.ui.SnackbarHelper
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.extensions.observe
import com.android.consumerapp.geofence.helper.GeoFenceMapFailure
import kotlin.math.roundToInt
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import discovery.FeatureDiscoveryManager
import app.util.AuthType
import app.util.AuthTypeMapper
import app.util.IntentUtils
import app.util.NotificationHelper
import app.util.ViewUtils

class GeofenceMapFragment : HiltBaseListFragment(), View.OnClickListener, FeatureDiscoveryManager.FeatureDiscoveryListener {

    /**
     * Tour steps 0, 1 and 2 each keep their shown target here. The field is set to null when the
     * discovery manager reports that step dismissed or its settings requested, which lets step 1
     * be shown again.
     */
    private var firstTapTarget: TapTargetView? = null
    private var secondTapTarget: TapTargetView? = null
    private var thirdTapTarget: TapTargetView? = null

    private val searchTextWatcher = object : TextWatcher{
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        // count is the number of characters inserted by this change. The cancel icon appears when
        // the edit added text, and is hidden when the edit only removed text.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if(count > 0){
                binding.layoutSearchBar.ivSearchCancel.visibility = View.VISIBLE
            }else{
                binding.layoutSearchBar.ivSearchCancel.visibility = View.GONE
            }
        }

    }
    private val seekBarListener = object: SeekBar.OnSeekBarChangeListener{
        // Programmatic progress changes are ignored, so only a user drag moves the radius and the
        // pending geofence.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!fromUser) return

            val appConfig: AppConfig = AppConfig.INSTANCE
            // The slider maps linearly onto a radius. For example, with discountRate 100 and
            // taxRate 50, progress 4 gives 100 + 4 × 50 = 300, keeping the current geofence
            // centre.
            val radius: Double = appConfig.discountRate + progress * appConfig.taxRate
            binding.lklBottomSheet.tvSeekProgress.text = IntentUtils.formatDistance(radius, null)
            viewModel.updateShapeAroundPoint(viewModel.geofence?.getCenter(), radius)
            mapCallbacks?.updatePendingGeofence(viewModel.geofence)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        // The full geofence view is refreshed only when the drag ends. During the drag, only the
        // label and the pending shape are updated.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            refreshGeofenceView()
        }
    }

    /**
     * Handles only the keyboard Done action; any other action returns false and falls through to
     * default handling. Returning true consumes Done even when the name is empty, so the snackbar
     * is shown instead.
     */
    private val editorActionListener = TextView.OnEditorActionListener { textView, actionId, keyEvent ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The trim drops every character up to and including space, so a name made only of
            // spaces or control characters counts as empty.
            val createNameText = binding.lklBottomSheet.etBottomSheetTitle.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(createNameText)) {
                ViewUtils.showSnackbar(binding.root, R.string.please_enter_a_geofence_name)
                return@OnEditorActionListener true
            }

            viewModel.geofence?.name = binding.lklBottomSheet.etBottomSheetTitle.text.toString().trim { it <= ' ' }
            // Saving is skipped once the activity is gone or finishing.
            if(activity != null && activity?.isFinishing == false){
                saveGeofence()
            }
            return@OnEditorActionListener true
        }
        false
    }

    private fun scheduleOpenPlaceSearch() {
        // The 200 ms delay is posted on a new main-thread Handler and is not tied to this
        // fragment's handler field.
        Handler(Looper.getMainLooper()).postDelayed({
            this@GeofenceMapFragment.openPlaceSearchIfRequested()
        }, 200)
    }

    private fun openPlaceSearchIfRequested() {
        val arguments = arguments
        // The flag is set to false before opening, so a later onScreenRefresh does not open the
        // search again.
        if (arguments != null && arguments.containsKey("IS_OPEN_PLACE_SEARCH")
            && arguments.getBoolean("IS_OPEN_PLACE_SEARCH")) {
            arguments.putBoolean("IS_OPEN_PLACE_SEARCH", false)
            openPlaceSearch()
        }
    }

    override fun onScreenRefresh() {
        // reverse geocode the asset's last known location
        val lat = currentAsset?.lastLocation?.lat
        val lng = currentAsset?.lastLocation?.lng
        // Nothing is geocoded, and no search is scheduled, unless both coordinates of the last
        // location are present.
        if (lat != null && lng != null) {
            val latLng = LatLng(lat, lng)
            viewModel.reverseGeocode(latLng, context)
            scheduleOpenPlaceSearch()
        }
    }

    override fun onSettingsRequested(code: Int) {
        // The codes are the tour step indices passed to buildTapTarget. Each branch forgets its
        // target and marks the step dismissed before running that step's follow-up action.
        when (code) {
            0 -> {
                firstTapTarget = null
                featureDiscoveryManager.markDismissed(code, false)
                mapCallbacks?.setFabsVisible(true)
                setSheetState(1)
            }

            1 -> {
                secondTapTarget = null
                featureDiscoveryManager.markDismissed(code, false)
                // With no asset, this falls through to the unavailable message. With an asset
                // whose location is available, the permission dialog is shown instead. The same
                // check guards rl_create_geofence in onClick.
                if (currentAsset != null) {
                    val vehicle = currentAsset
                    if (vehicle == null || vehicle.isLocationAvailable) {
                        showLocationPermissionDialog()
                        return
                    }
                }
                loadingHelper.showMessage(context, resources.getString(R.string.vehicle_location_unavailable))
            }

            2 -> {
                thirdTapTarget = null
                featureDiscoveryManager.markDismissed(code, false)
                clearSearchState()
                showCurrentAddressControls()
            }
        }
    }

    fun scheduleFeatureTour() {
        // Uses the shared handler field. It runs after one second so the expanded sheet has
        // settled; showSecondTourStep checks its own conditions again when it fires.
        handler.postDelayed({
            this@GeofenceMapFragment.showSecondTourStep()
        }, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ViewUtils.hideKeyboardFromFocus(activity)
        // The sheet is unhidden for every result, undoing the hide done by openPlaceSearch before
        // the search was launched.
        setSheetHidden(false)
        if (requestCode == mapRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> onPlaceSearchResult(data)
                // RESULT_FIRST_USER has the value 1. Code 2 below is the Autocomplete error
                // result.
                Activity.RESULT_FIRST_USER -> notifyPermissionFragment(resultCode)
                // autocomplete error
                2 -> {
                    data?.let {
                        val status = Autocomplete.getStatusFromIntent(it)
                        if ("release".equals("debug", true)) {
                            Log.i("RESULT_PLACE_AUTOCOMPLETE_ERROR", status.statusMessage ?: "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike onSettingsRequested, a plain dismissal only forgets the target and marks the step; it
     * takes no follow-up action.
     */
    override fun onFeatureDiscoveryDismissed(action: Int) {
        when (action) {
            0 -> {
                firstTapTarget = null
                featureDiscoveryManager.markDismissed(action, false)
            }

            1 -> {
                secondTapTarget = null
                featureDiscoveryManager.markDismissed(action, false)
            }

            2 -> {
                thirdTapTarget = null
                featureDiscoveryManager.markDismissed(action, false)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.et_search_text -> openPlaceSearch()

            R.id.iv_search_cancel -> {
                binding.layoutSearchBar.etSearchText.setText("")
                setSheetState(0)
            }

            R.id.tv_report -> {
                val intent = Intent(context, VehicleRecoveryActivity::class.java)
                startActivity(intent)
            }

            R.id.rl_create_geofence -> {
                // A name is required only in mode 3 with search enabled. In other modes, an empty
                // title field does not block creation.
                if (viewModel.mode == 3 && isSearchEnabled()) {
                    if (TextUtils.isEmpty(binding.lklBottomSheet.etBottomSheetTitle.text.toString().trim { it <= ' ' })) {
                        ViewUtils.showSnackbar(binding.root, R.string.please_enter_a_geofence_name)
                        return
                    }
                }
                if (currentAsset != null) {
                    val location = currentAsset
                    if (location == null || location.isLocationAvailable) {
                        showLocationPermissionDialog()
                        return
                    }
                }
                loadingHelper.showMessage(context, resources.getString(R.string.vehicle_location_unavailable))
            }
            R.id.fab_create_geofence -> {
                // In mode 1, the button does not create anything. It selects the account's asset
                // again and shows the refreshing-location dialog.
                if (viewModel.mode == 1) {
                    val account = userAccountManager.currentAccount
                    viewModel.selectAsset(account?.asset)
                    loadingHelper.showDialogWithButton(context, R.string.refreshing_location,
                        R.string.message_refreshing_location, R.string.lbl_ok, null)
                    return
                }
                if (viewModel.mode == 3 && isSearchEnabled()) {
                    if (TextUtils.isEmpty(binding.lklBottomSheet.etBottomSheetTitle.text.toString().trim { it <= ' ' })) {
                        ViewUtils.showSnackbar(binding.root, R.string.please_enter_a_geofence_name)
                        return
                    }
                }
                showLocationPermissionDialog()
            }
            R.id.rl_get_directions -> {
                (activity)?.let {
                    IntentUtils.openDirections(userAccountManager, mapCallbacks?.getCurrentLatLng(), loadingHelper, it)
                }
            }
            R.id.iv_nav -> {
                // The back arrow only acts when loaded is true, which is also the only case in
                // which setUpToolbar attaches this listener.
                if(loaded){
                    activity?.onBackPressed()
                }
            }
            R.id.tv_delete_geofence -> confirmDeleteGeofence()

            R.id.et_bottom_sheet_title ->{
                // The title toggles the sheet only while the title field is disabled. While it is
                // enabled, taps are left to editing.
                if(!binding.lklBottomSheet.etBottomSheetTitle.isEnabled){
                    if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
            R.id.rl_bottom_sheet_line1_2, R.id.bottom_sheet_main_content -> {
                if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            R.id.ll_share_location -> {
                (activity)?.let {
                    IntentUtils.shareLastKnownLocation(userAccountManager, it)
                }
            }
        }
    }

    private fun confirmDeleteGeofence(){
        // Only the positive button deletes. Its outcome returns through resultState id 2 or
        // errorState id 2.
        loadingHelper.showDialogWithTwoButtons(context, R.string.delete_geofence, R.string.sure_delete_geofence_message, R.string.confirm, R.string.cancel) {
                dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> viewModel.deleteGeofence(viewModel.geofence)
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read before super.onCreate, so editMode and accountType are already
        // set when the base class runs. Bundle defaults apply to missing keys: false for
        // EDIT_GEOFENCE and 0 for ACCOUNT_TYPE.
        arguments?.let {
            editMode = it.getBoolean("EDIT_GEOFENCE")
            val accountType = it.getInt("ACCOUNT_TYPE")
            this.accountType = AuthTypeMapper.companion.fromIndex(accountType)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated with attachToRoot false, because the fragment manager attaches
        // the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map, container, false)

        val arguments = arguments
        if (arguments != null) {
            if (arguments.containsKey("IS_OPEN_PLACE_SEARCH")) {
                if (arguments.getBoolean("IS_OPEN_PLACE_SEARCH")) {
                    binding.topContainer.visibility = View.GONE
                } else {
                    binding.topContainer.visibility = View.VISIBLE
                }

            } else {
                binding.topContainer.visibility = View.VISIBLE
            }
        }

        binding.topContainer.visibility = View.GONE

        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.hideKeyboardFromFocus(activity)
        mapCallbacks?.requestLocationUpdates()
        viewModel.onStart()

        // isViewDataLoaded is set true in onStop. After the fragment comes back from being
        // stopped, assets are fetched again under a progress dialog, and the flag is reset so
        // further resumes do not repeat the fetch.
        if (activity != null && activity?.isFinishing == false) {
            if(isViewDataLoaded){
                loadingHelper.showProgress(context, getString(R.string.loading))
                viewModel.fetchAssets(1L, 0L)
                setViewDataLoaded(false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Page tracking runs on every onStart, including returns from the autocomplete activity.
        AnalyticsManager.getInstance().trackPage("SCREEN_DASHBOARD_MAP_WITH_SEARCH_BAR")
    }

    override fun onStop() {
        super.onStop()
        setViewDataLoaded(true)
    }

    private fun handleApiFailure(apiResponse: GeoFenceMapFailure?){
        // The loading state is cleared before the null check, so even an empty failure stops the
        // spinner.
        showLoading(false)
        if(apiResponse == null) return

        // A network failure shows the network error for every apiId and skips the per-call
        // handling below.
        if(apiResponse.failure is Failure.NetworkFailure){
            loadingHelper.showNetworkError(activity)
            return
        }

        when (apiResponse.apiId) {
            0 -> {
                loadingHelper.dismissProgress()
                showSnackbar(binding.root, apiResponse.failure, { viewModel.fetchAssets(1L, 0L) }) { viewModel.fetchAssets(1L, 0L) }
            }
            1 -> {
                // For id 1, the save path, the floating buttons stay hidden whatever the failure
                // is.
                mapCallbacks?.setFabsVisible(false)
                if (apiResponse.failure is Failure.ServerErrorState) {
                    val body = (apiResponse.failure as Failure.ServerErrorState).errorBody
                    // Server error codes are matched by comparing the enum constant's name with
                    // the body code as a string.
                    if (PelriTroKeys.GeofenceError.NO_GEOFENCE_AVAILABLE.name.contentEquals(body.code.toString())) {
                        showNoGeofenceDialog()
                    } else if (PelriTroKeys.GeofenceError.DEVICE_CAPABILITY_NOT_SUPPORTED.name.contentEquals(body.code.toString())) {
                        loadingHelper.dismissProgress()
                        SnackbarHelper.showMessage("Sorry, unable to create Geofence, device does not support geofencing.", context, binding.root, null)
                    } else {
                        loadingHelper.dismissProgress()
                        // The same retry action is passed to both callbacks of showSnackbar, so
                        // either one calls saveGeofence again.
                        showSnackbar(binding.root, apiResponse.failure, { saveGeofence() }) { saveGeofence() }
                    }
                } else {
                    loadingHelper.dismissProgress()
                }
            }
            2 -> {
                loadingHelper.dismissProgress()
                // A 404 on delete or update is treated as the geofence no longer existing, and
                // shows the dialog instead of a retry.
                if ((apiResponse.failure as? Failure.ServerErrorState)?.statusCode == 404) {
                    showNoGeofenceDialog()
                } else {
                    showSnackbar(binding.root, apiResponse.failure, { viewModel.deleteGeofence(viewModel.geofence) }) { viewModel.deleteGeofence(viewModel.geofence) }
                }
            }
            3 -> {
                loadingHelper.dismissProgress()
                if ((apiResponse.failure as? Failure.ServerErrorState)?.statusCode == 404) {
                    showNoGeofenceDialog()
                } else {
                    showSnackbar(binding.root, apiResponse.failure, { saveGeofence() }) { saveGeofence() }
                }
            }
            4 -> {
                loadingHelper.dismissProgress()
                showSnackbar(binding.root, apiResponse.failure, { viewModel.fetchGeofences() }) { viewModel.fetchGeofences() }
            }
        }
    }

    private fun handleApiSuccess(apiResponse: Int?){
        // Each id here matches the apiId of the same call in handleApiFailure. Id 7 has no failure
        // branch and only asks appRater whether to prompt.
        showLoading(false)
        if(apiResponse == null )return

        when (apiResponse) {
            0 -> loadAssetState()
            1 -> onGeofenceCreated()
            2 -> onGeofenceDeleted()
            3 -> onGeofenceUpdated()
            4 -> onGeofencesLoaded()
            7 ->{
                activity?.let {
                    appRater.shouldPromptFor("on_demand_locate_request", it)
                }
            }
        }
    }

    private fun onGeofencesLoaded() {
        val arguments = arguments
        // Setting the flag to false before the simulated click makes the create action run only on
        // the first geofence load.
        if (arguments != null && arguments.containsKey("IS_CREATE_GEOFENCE")
            && arguments.getBoolean("IS_CREATE_GEOFENCE")) {
            arguments.putBoolean("IS_CREATE_GEOFENCE", false)
            onClick(binding.lklBottomSheet.rlCreateGeofence)
        }
        showGeofences()
        // A geofence handed on by the list is opened once, over the loaded list.
        initScreen(arguments)
        arguments?.remove("geofence")
    }

    private fun setUpBottomSheet() {
        behavior = BottomSheetBehavior.from(binding.bottomSheet)
        binding.bottomSheet.isNestedScrollingEnabled = true
        behavior.isHideable = true
        // The peek height is 130 dp converted to pixels. For example, at density 2.0 the sheet
        // peeks 260 px.
        behavior.peekHeight = (130 * resources.displayMetrics.density).toInt()
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (viewModel.mode == 1) {
                        activity?.let {
                            appRater.shouldPromptFor("home_page_info_tray", it)
                        }
                    }
                }
                // In mode 1, every state change picks the car icon when the user is far from the
                // asset location, and the walking icon otherwise.
                if(viewModel.mode == 1){
                    if(IntentUtils.isFarFromLocation(userAccountManager, mapCallbacks?.getCurrentLatLng())){
                        binding.lklBottomSheet.ivDirections.setImageResource(R.drawable.ic_directions_car)
                    }else{
                        binding.lklBottomSheet.ivDirections.setImageResource(R.drawable.ic_directionswalk)
                    }
                }
                binding.bottomSheet.requestLayout()
                binding.bottomSheet.invalidate()
                // Reaching the expanded state in mode 1 schedules tour step 1. Step 1 itself
                // checks again that the sheet is still expanded in mode 1.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (viewModel.mode == 1) {
                        scheduleFeatureTour()
                    }
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ViewUtils.hideKeyboardFromFocus(activity)
                    // Hiding the sheet returns the screen to state 0 unless it is already in mode
                    // 0.
                    if (viewModel.mode != 0) {
                        setSheetState(0)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // The sheet starts hidden and only appears when something sets a sheet state.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is registered before any tour step can be shown, so dismissals and settings
        // requests reach this fragment.
        featureDiscoveryManager.registerListener(this)
        featureDiscoveryManager.attachToActivity(activity as Activity)
        binding.clickListener = this
        binding.layoutSearchBar.etSearchText.setOnClickListener(this)
        binding.root.findViewById<View>(R.id.tv_delete_geofence).setOnClickListener(this)

        // setUpMapType runs before setUpBottomSheetState. That is because showChildFragment adds
        // whatever mapCallbacks holds to the container, and adds nothing when it is null.
        setUpMapType()
        setUpBottomSheetState()
        setUpToolbar()

        binding.layoutSearchBar.etSearchText.addTextChangedListener(searchTextWatcher)
        binding.lklBottomSheet.etBottomSheetTitle.setOnEditorActionListener(editorActionListener)
        // The slider maximum is chosen so that progress at max gives a radius of about surcharge.
        // For example, with surcharge 1000, discountRate 100 and taxRate 50, the max is (1000 −
        // 100) / 50 = 18, and 100 + 18 × 50 = 1000.
        binding.lklBottomSheet.sbDragBar.max = ((AppConfig.INSTANCE.surcharge - AppConfig.INSTANCE.discountRate) / AppConfig.INSTANCE.taxRate).roundToInt()

        binding.lklBottomSheet.sbDragBar.setOnSeekBarChangeListener(seekBarListener)
        binding.lklBottomSheet.tvSeekProgress.text = IntentUtils.formatDistance(AppConfig.INSTANCE.minimumCharge, null)
        setUpBottomSheet()

        binding.statusLayout.visibility = View.GONE
        setStatusVisible(false)

        clearLocationSettings()

        context?.let{ IntentUtils.showBatteryLevel(it, userAccountManager, binding.lklBottomSheet.tvBatteryVoltage) }

        val model = viewModel

        // The observers are attached before super.onViewCreated runs.
        observe(model.errorState, ::handleApiFailure)
        observe(model.resultState, ::handleApiSuccess)
        observe(model.addressState, ::onAddressFetchForLocation)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun clearLocationSettings(){
        // Cancels the notification with id 101 and empties the shared splashAlerts collection.
        NotificationHelper.cancelNotification(context, 101)
        NotificationHelper.splashAlerts.clear()
    }

    private fun setUpBottomSheetState() {
        showChildFragment()
    }

    private fun startFeatureTour() {
        // When tour step 0 may be shown, the floating buttons are hidden and the step appears one
        // second later. Otherwise, a collapsed sheet keeps the buttons hidden, and any other sheet
        // state shows them and moves the sheet to state 1.
        if(featureDiscoveryManager.canShowFeature(0)){
            mapCallbacks?.setFabsVisible(false)
            handler.postDelayed({ this@GeofenceMapFragment.showFirstTourStep() }, 1000)
        }else{
            val isOpen = isSheetCollapsed()
            mapCallbacks?.setFabsVisible(!isOpen)
            if(!isOpen) setSheetState(1)
        }
    }

    private fun clearPendingTour(){

    }

    private fun showFirstTourStep(){
        // The check runs when the delayed step fires. If the floating button was hidden during the
        // second's wait, step 0 is skipped.
        if(getFabView().visibility == View.VISIBLE){

            if(isTourPending()){
                clearPendingTour()
            }

            firstTapTarget = buildTapTarget(getFabView(), 0)
        }
    }

    private fun isTourPending(): Boolean{
        return false
    }

    private fun isBottomSheetExpandedForCreate(): Boolean{
        // Tour step 1 is only shown under this condition, both when it is scheduled and when it
        // fires.
        return behavior.state == BottomSheetBehavior.STATE_EXPANDED && viewModel.mode == 1
    }

    private fun getFabView(): View{
        // Requires mapCallbacks and its binding to be present; otherwise the cast to View fails.
        return mapCallbacks?.getBinding()?.fabInvisible as View
    }

    private fun buildTapTarget(t: View, i: Int): TapTargetView{

        // Index i picks the matching entries from the parallel title and description arrays, so it
        // must lie within both. Without a context, both texts fall back to empty strings.
        val titles = context?.resources?.getStringArray(R.array.feature_discovery_title)
        val title = titles?.get(i) ?: ""

        val descriptions = context?.resources?.getStringArray(R.array.feature_discovery_desc)
        val description = descriptions?.get(i) ?: ""

        val builder = TapTarget.forView(t, title, description)
        return featureDiscoveryManager.showFeatureTarget(i, builder)
    }

    private fun getCreateGeofenceView(): View{
        return binding.lklBottomSheet.ivCreateGeofence
    }

    private fun showSecondTourStep(){
        // Step 1 is not rebuilt while an earlier target is still held, or when the manager no
        // longer allows it.
        if (secondTapTarget != null || !featureDiscoveryManager.canShowFeature(1)) return

        if(!isBottomSheetExpandedForCreate()) return

        if(isTourPending()){
            clearPendingTour()
        }

        secondTapTarget = buildTapTarget(getCreateGeofenceView(), 1)
    }

    private fun onAddressFetchForLocation(result: String?){
        // A null result is stored as well. Assigning binding.asset again makes the layout pick up
        // the new address.
        showLoading(false)
        currentAsset?.address = result
        binding.asset = currentAsset
    }

    private fun loadAssetState(){
        // Without an asset, only the empty state is shown and the tour does not start.
        if(viewModel.asset == null){
            showEmptyState()
        }else{
            setAssetState(viewModel.lastKnownLocation)
            setMapState(viewModel.asset)
            showMapState()
            populateAddress()
            onAssetLoaded(viewModel.asset)
            // The pending geofence is cleared before the tour starts, so the slider and save paths
            // begin without a geofence.
            viewModel.geofence = null
            startFeatureTour()
        }
    }

    private fun onPlaceSearchResult(data: Intent?) {
        AnalyticsManager.getInstance().trackEvent("SEARCH_FOR_PLACE_SUCCESS")
        // Without data, only the success event is tracked and nothing on screen changes.
        if (data != null) {
            val place = Autocomplete.getPlaceFromIntent(data)
            selectedLatLng = place.latLng
            selectedAddress = place.address
            binding.layoutSearchBar.etSearchText.setText(selectedAddress)
            if (!TextUtils.isEmpty(place.name)) {
                viewModel.setLocationName(place.name)
            } else {
                viewModel.setLocationName("")
            }
            pushLatLngToMap(selectedLatLng)
            AnalyticsManager.getInstance().trackPage("SCREEN_MAP_CREATE_GEOFENCE")
            mapCallbacks?.setFabsVisible(false)
            // The transaction id from startTransaction is kept with setCreatedBySearchId for the
            // geofence created from this search.
            setCreatedBySearchId(AnalyticsManager.getInstance().startTransaction("GEOFENCE_CREATION_BY_SEARCH_PLACE"))
            viewModel.setMapCenter(selectedLatLng)
            setSearchEnabled(false)
            binding.lklBottomSheet.tvInfoValue.text = getString(R.string.info_empty_value)
            setSheetState(2)
        }
    }

    private fun openPlaceSearch() {
        try {
            AnalyticsManager.getInstance().trackPage("SCREEN_SEARCH_PLACES")
            val fields = listOf(Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.NAME)
            val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                .build(requireContext())
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            setSheetHidden(true)
            startActivityForResult(intent, mapRequestCode)
        } catch (e: GooglePlayServicesNotAvailableException) {
            AnalyticsManager.getInstance().logError("SEARCH_FOR_PLACE_FAIL")
        }
        // This runs whether or not the search activity started. Outside mode 0, search is disabled
        // and the sheet goes back to state 0.
        if (viewModel.mode != 0) {
            setSearchEnabled(false)
            setSheetState(0)
        }
    }

    private fun clearSearchState() {
    }

    @SuppressLint("RestrictedApi")
    private fun setUpToolbar() {
        ViewCompat.setElevation(binding.layoutSearchBar.searchToolbar, 8.0f)
        binding.layoutSearchBar.cardView.cardElevation = resources.getDimension(R.dimen.toolbar_elevation)
        binding.layoutSearchBar.cardView.preventCornerOverlap = false
        // setOptionalIconsVisible is a restricted MenuBuilder API; that is why
        // @SuppressLint("RestrictedApi") is on this method.
        binding.layoutSearchBar.searchToolbar.inflateMenu(R.menu.menu_spvehicle_list)
        binding.layoutSearchBar.searchToolbar.setOnMenuItemClickListener(this)
        if (binding.layoutSearchBar.searchToolbar.menu is MenuBuilder) {
            (binding.layoutSearchBar.searchToolbar.menu as MenuBuilder).setOptionalIconsVisible(true)
        }
        if (loaded) {
            binding.layoutSearchBar.ivNav.setOnClickListener(this)
            val drawable = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_back) }
            binding.layoutSearchBar.ivNav.setImageDrawable(drawable)
            binding.layoutSearchBar.ivNav.alpha = 0.5f
        }
        if (binding.layoutSearchBar.searchToolbar.overflowIcon != null) {
            // The overflow icon reflects the stored map_type preference, which defaults to 1.
            // Value 1 shows the map icon, and any other value shows the satellite icon.
            if (preferences.getIntOrDefault("map_type", 1) == 1) {
                context?.let {
                    binding.layoutSearchBar.searchToolbar.overflowIcon =
                        ResourcesCompat.getDrawable(it.resources, R.drawable.ic_menu_map, null)
                }
            } else {
                context?.let {
                    binding.layoutSearchBar.searchToolbar.overflowIcon =
                        ResourcesCompat.getDrawable(it.resources, R.drawable.ic_menu_satellite, null)
                }
            }
        }
    }

    // Blinks the alerts navigation item for a while to draw attention to it
    private fun showCurrentAddressControls() {
        // The item that blinks is the grandparent of nav_item_alerts; if either parent is missing,
        // nothing blinks.
        val alertsView = binding.root.findViewById<View>(R.id.nav_item_alerts)
        var navItem: View? = null
        if (alertsView?.parent != null && alertsView.parent.parent != null) {
            navItem = alertsView.parent.parent as View
        }
        alertsNavItem = navItem
        if (alertsNavItem == null) return
        // The timer runs 30 s and ticks every 2 s, about fifteen blinks. Each tick clears and then
        // sets the pressed state so the press is drawn again. onFinish leaves the item unpressed
        // and forgets the timer.
        alertsBlinkTimer = object : CountDownTimer(30000L, 2000L) {
            override fun onFinish() {
                alertsNavItem?.isPressed = false
                alertsBlinkTimer = null
            }

            override fun onTick(millisUntilFinished: Long) {
                alertsNavItem?.isPressed = false
                alertsNavItem?.isPressed = true
            }
        }.start()
    }

    private fun showChildFragment() {
        ActivityCompat.invalidateOptionsMenu(activity)
        val fragmentManager = childFragmentManager
        // The whole child back stack is popped first, so repeated calls do not pile up earlier map
        // fragment entries.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = fragmentManager.beginTransaction()

        val fragment = mapCallbacks

        if (fragment != null) {
            transaction.add(R.id.fl_fragment_container, fragment)
        }

        transaction.addToBackStack(null)
        transaction.commit()
        // Running the transaction right away means the child map fragment is attached before
        // onViewCreated goes on to later setup.
        fragmentManager.executePendingTransactions()
    }

    private fun setUpMapType() {
        // A null account type is passed on as NOT_SET.
        setMapCallbacks(GeofenceMapFragment2.newInstance(accountType ?: AuthType.NOT_SET))
    }

    companion object {
        fun newInstance(accountType: AuthType?): GeofenceMapFragment {
            val fragment = GeofenceMapFragment()
            val bundle = Bundle()
            // The account type is stored as its int type value. onCreate turns it back into an
            // AuthType with fromIndex, and a null type becomes NOT_SET.
            bundle.putInt("ACCOUNT_TYPE", (accountType ?: AuthType.NOT_SET).type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
