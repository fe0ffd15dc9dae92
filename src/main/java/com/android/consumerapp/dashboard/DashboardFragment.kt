/*
 * Home tab that draws the vehicle on a child map fragment and leaves panel layout to
 * DashboardSlideController. Data arrives two ways. HomeActivity calls the public on… methods. The
 * fragment-scoped DashboardViewModel and MapViewModel publish results and failures to observers
 * registered in onCreateView. A loaded asset triggers the address fetch, the banner preference
 * fetch and the partner link fetch. updateBanner recomputes the banner choice whenever the
 * preference, subscription state or account changes, and the slide controller reads it back
 * through getBannerType.
 */
package com.android.consumerapp.dashboard

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.alerts.ui.AlertDialogFragment
import app.analytics.AnalyticsManager
import app.config.AppConfig
import app.databinding.AssetDetailsBinding2
import app.databinding.RecallCardBinding
import app.partnerlink.PartnerLinkHomeFragment
import app.recall.ui.RecallCardHomeFragment
import app.servicehistory2.ServiceHistoryEmptyCardFragment
import app.util.CommonUtils
import app.pelritro.PelriTroKeys
import com.android.consumerapp.signup.view.SignupStepOneActivity
import app.util.IntentUtils
import com.android.consumerapp.FragmentWrapperActivity
import com.android.consumerapp.alertSettings.model.Preference
import com.android.consumerapp.alerts.view.AlertsHomeFragment
import com.android.consumerapp.appexperience.AppExperienceController
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.extensions.failure
import com.android.consumerapp.core.extensions.observe
import com.android.consumerapp.core.model.Address
import com.android.consumerapp.core.model.Asset
import com.android.consumerapp.core.model.AssetsCollection
import com.android.consumerapp.core.model.PartnerLinkResponse
import com.android.consumerapp.core.model.user.UserAccount
import com.android.consumerapp.followme.model.FollowMeResponseModel
import com.android.consumerapp.followme.model.LocationShareDuration
import com.android.consumerapp.geofence.helper.GeoFenceMapFailure
import com.android.consumerapp.geofence.viewmodel.MapViewModel
import com.android.consumerapp.home.view.HomeActivity
import com.android.consumerapp.lorlatia.model.LorlaTia
import com.android.consumerapp.maintenance.view.MaintenanceEmptyCardFragment
import com.android.consumerapp.recall.activities.RecallDetailsActivity
import com.android.consumerapp.recall.model.RecallItem
import com.google.android.gms.maps.model.LatLng
import com.spireon.kahu.R
import dagger.hilt.android.AndroidEntryPoint
import followme.dialog.FollowMeBottomSheet
import home.HomeCardsView

/**
 * The home tab: the vehicle on the map, the sliding home and last known location panels with their
 * banners, and the home cards below them. HomeActivity feeds it assets, dealer, location and
 * subscription state.
 */
@AndroidEntryPoint
class DashboardFragment : HiltDashboardBaseFragment(), DashboardSlideController.DashboardDragCallback,
        DashboardMapsFragment.DashboardListener, HomeCardsView {

    /**
     * Set in onCreateView; lateinit, so any access before then throws.
     */
    private lateinit var binding: AssetDetailsBinding2

    /**
     * Created in onCreateView and null before it. Other classes can only read it.
     */
    var dashboardScreen: DashboardSlideController? = null
        private set

    /**
     * Looked up in onViewCreated. It is null when the map slot holds no DashboardMapsFragment, so
     * every use is null-safe.
     */
    private var mapFragment: DashboardMapsFragment? = null
    /**
     * Set only when setupCards added the sales card. updateDealerCard relies on that.
     */
    private var salesCard: SalesCardFragment? = null
    /**
     * One dialog shows progress and OK messages. Each result handler dismisses progress, so a
     * spinner started by refreshDashboard ends on any outcome.
     */
    private val alertDialog = AlertDialogFragment()
    /**
     * Read from arguments. When true, onViewCreated loads right away and the alerts card receives
     * the same flag.
     */
    private var callApiOnInit = false
    /**
     * True only while a fetched preference enables the app banner. An account switch or a
     * preference failure clears it.
     */
    private var appBannerShown = false
    /**
     * Holds the last non-null subscription state, so updateBanner(null) keeps showing it.
     */
    private var subscriptionState: AppExperienceController.AppExperienceState? = null
    private var bannerType: BannerType? = null

    val isLklShown: Boolean
        get() = dashboardScreen?.isLklScreen() == true

    /**
     * Both view models are scoped to this fragment.
     */
    private val owner: Lazy<ViewModelStoreOwner> =
            lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))

    /**
     * The store, factory and creation extras all resolve through the same owner.
     */
    val viewModel: DashboardViewModel by ViewModelLazy(DashboardViewModel::class,
            ViewModelStoreProvider(owner), FragmentFactoryResolver(this, owner), CreationExtrasResolver(null, owner))

    private val mapOwner: Lazy<ViewModelStoreOwner> =
            lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerSupplier(FragmentSupplier(this)))

    /**
     * Uses its own lazy owner, separate from the one DashboardViewModel uses.
     */
    val mapViewModel: MapViewModel by ViewModelLazy(MapViewModel::class,
            ViewModelStoreSupplier(mapOwner), ActivityOwnerFactoryResolver(this, mapOwner), CreationExtrasResolverAlt(null, mapOwner))

    /**
     * Banners the home panel shows; appExperience carries the subscription state for the
     * subscription banner's text.
     */
    enum class BannerType {
        // appExperience is a mutable field on each enum constant, shared by every holder of that
        // constant; updateBanner overwrites it each time it picks a banner.
        APP_BANNER,
        SUBSCRIPTION_BANNER,
        APP_N_SUBSCRIPTION_BANNER,
        NO_DEVICE_INSTALLED_BANNER,
        APP_N_NO_DEVICE_BANNER;

        var appExperience: AppExperienceController.AppExperienceState? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the flag is false, so nothing loads in onViewCreated.
        callApiOnInit = arguments?.getBoolean("CALL_API_ON_INIT") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false)
        // A new controller is built each time the view is created, bound to this binding.
        dashboardScreen = DashboardSlideController(binding, requireActivity(), userAccountManager, preference,
                childFragmentManager)
        // The fragment itself is the lifecycle owner for these observers.
        with(viewModel) {
            observe(assetLiveData, ::onAssetApiSuccess)
            observe(addressLiveData, ::onAddressSuccess)
            observe(preferenceLiveData, ::onAppBannerPreferenceFetched)
            observe(followMeResponse, ::onFollowMeSuccess)
            observe(partnerLinkResponse, ::handlePartnerLinkSuccess)
            failure(failure, ::onFailure)
            failure(addressFailure, ::onAddressApiFailure)
            failure(preferenceFailure, ::onAppBannerPerferenceFailure)
            failure(followMeFailure, ::onFollowMeFailure)
            failure(partnerLinkFailure, ::handlePartnerLinkFailures)
        }
        // Map results and errors only end progress or show a snackbar.
        observe(mapViewModel.errorState, ::handleMapApiFailure)
        observe(mapViewModel.resultState, ::handleMapApiSuccess)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapFragment = childFragmentManager.findFragmentById(R.id.fragment_map) as? DashboardMapsFragment
        mapFragment?.setListener(this)
        // Attached after the map lookup, so the controller works with a view that is already set
        // up.
        dashboardScreen?.attach(this)
        binding.ivShareLocation.setOnClickListener {
            // The bottom sheet hands the chosen duration to onLiveLocationTimeSelected.
            FollowMeBottomSheet.Companion.show(::onLiveLocationTimeSelected)
                    .show(childFragmentManager, "FollowMeBottomSheet")
        }
        // The header's account selector opens the account switch sheet, with the distances from the user.
        binding.homeHeader.accountSelector.setOnClickListener {
            (activity as? HomeActivity)?.showMapFragment(viewModel.userLatLng)
        }
        setupCards()
        // Without the flag, nothing is fetched here.
        if (callApiOnInit) {
            setupViews()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? HomeActivity)?.onBadgeRefresh()
    }

    override fun initViews() {}

    override fun setupViews() {
        refreshDashboard()
        (activity as? HomeActivity)?.checkContactInfo()
    }

    override fun showsToolbar(): Boolean = false

    override fun initScreen(savedInstanceState: Bundle?) {}

    /**
     * Back first closes the last known location panel.
     */
    override fun handleBackPressed(): Boolean = dashboardScreen?.collapseLklPanel() == true

    private fun setupCards() {
        // All cards go in through replace in one transaction, so running it again swaps the cards
        // rather than stacking them.
        val transaction = childFragmentManager.beginTransaction()
        // Accounts without an installed device get the sales card in place of the alerts card.
        if (userAccountManager.currentAccount?.hasPartialAppExperience() == true) {
            val card = SalesCardFragment.FACTORY.create()
            salesCard = card
            transaction.replace(R.id.fragment_partial_sale, card)
        } else {
            transaction.replace(R.id.fragment_alert, AlertsHomeFragment.Companion.newInstance(callApiOnInit))
        }
        transaction.replace(R.id.fragment_empty_recall, RecallCardHomeFragment.Companion.create())
        transaction.replace(R.id.fragment_maintenance_schedule, MaintenanceEmptyCardFragment.Companion.newInstance())
        transaction.replace(R.id.fragment_service_history, ServiceHistoryEmptyCardFragment.Companion.newInstance())
        transaction.commit()
    }

    fun refreshDashboard() {
        // Progress shows only while visible, but the fetch is always requested. onAssetsLoaded or
        // onAssetFailure dismisses it.
        if (isVisible) {
            alertDialog.showProgress(context, getString(R.string.loading))
        }
        (activity as? HomeActivity)?.fetchAssetInfo()
    }

    fun onAssetsLoaded(response: AssetsCollection?) {
        alertDialog.dismissProgress()
        // A dashboard not yet shown has no view model; it loads its vehicle when it is shown.
        if (!isAdded) return
        // A null response still dismisses progress but leaves the view model unchanged.
        response?.let { viewModel.handleAssetsResponse(it) }
    }

    fun onAssetFailure(failure: Failure?) {
        alertDialog.dismissProgress()
        if (!isAdded) return
        // A null failure is ignored after progress is dismissed.
        failure?.let { viewModel.reportLocationFailure(it) }
    }

    fun onLocationUpdate(location: Location) {
        val latLng = LatLng(location.latitude, location.longitude)
        // The view model keeps the user's position for distances, and the map and panels mark it.
        viewModel.setUserLatLng(latLng)
        mapFragment?.setCurrentLocation(latLng)
        dashboardScreen?.setCurrentLocation(latLng)
    }

    fun applyAppExperienceState(state: AppExperienceController.AppExperienceState?) {
        subscriptionState = state
        // The controller receives whether any banner applies; the type itself is read through
        // getBannerType.
        dashboardScreen?.updateBannerVisibility(updateBanner(state))
    }

    fun onAccountSwitched(account: UserAccount) {
        userAccount = account
        // The new account's asset is set before the overlays are cleared and the reload starts, so
        // the panels do not show the old vehicle.
        viewModel.setAsset(account.asset)
        mapFragment?.clearOverlays()
        dashboardScreen?.collapseLklPanel()
        // Cleared before the banner is recomputed. The null argument keeps the stored subscription
        // state.
        appBannerShown = false
        dashboardScreen?.updateBannerVisibility(updateBanner(null))
        refreshDashboard()
    }

    fun openSignIn() {
        val intent = Intent(requireContext(), SignupStepOneActivity::class.java)
        // Passes the ADD_SELECT_ACCOUNT ordinal, where the accounts list passes ADD_ACCOUNT.
        intent.putExtra("caller_id", PelriTroKeys.AccountAction.ADD_SELECT_ACCOUNT.ordinal)
        startActivity(intent)
    }

    fun onDealerLoaded(dealer: LorlaTia) {
        (activity as? HomeActivity)?.checkRecallPostpone()
        (activity as? HomeActivity)?.requestServiceHistory()
    }

    fun updateDealerCard(dealer: LorlaTia) {
        // Runs only when the sales card exists and its view has been created.
        if (salesCard?.view != null) {
            salesCard?.updateDealerName()
        }
    }

    fun onDealerFailure(failure: Failure?) {
        handleDealerFailure(failure)
    }

    fun handleDealerFailure(failure: Failure?) {
        alertDialog.dismissProgress()
    }

    fun onAssetApiSuccess(asset: Asset?) {
        alertDialog.dismissProgress()
        // A null asset only dismisses progress. Nothing else is fetched or drawn.
        if (asset == null) return
        viewModel.fetchAddress(context)
        // The map sets its camera using the header and search bar heights, or 0 when the
        // controller is absent.
        mapFragment?.updateVehicleState(viewModel.lastKnownLatLng, dashboardScreen?.homeTopHeight ?: 0f,
                dashboardScreen?.searchBarHeightPx ?: 0f, viewModel.latLngList, false, asset)
        dashboardScreen?.refreshAssetInfoPublic()
        // The app banner preference applies to wire-free devices only, and not with premium.
        if (userAccountManager.currentAccount?.hasWireFreeDevice() == true && !AppConfig.INSTANCE.isPremiumActive()) {
            viewModel.fetchPreference()
        }
        // The partner link is fetched for every loaded asset, whatever the device type.
        viewModel.fetchPartnerLink()
    }

    fun onFailure(failure: Failure?) {
        alertDialog.dismissProgress()
        // Both snackbar actions retry the full dashboard load.
        snackbar = showSnackbar(binding.root, failure, { refreshDashboard() }, { refreshDashboard() })
    }

    fun onAddressSuccess(address: Address?) {
        dashboardScreen?.refreshAssetInfoPublic()
    }

    fun onAddressApiFailure(failure: Failure?) {
        dashboardScreen?.refreshAssetInfoPublic()
    }

    fun onAppBannerPreferenceFetched(preference: Preference?) {
        // Only the configured banner key with a true value shows the app banner.
        appBannerShown = preference != null && AppConfig.INSTANCE.bannerAlertKey == preference.key && preference.value
        // Example: key matches and value true shows the banner; the same key with value false
        // hides it; a missing preference hides it.
        dashboardScreen?.updateBannerVisibility(updateBanner(null))
    }

    fun onAppBannerPerferenceFailure(failure: Failure?) {
        appBannerShown = false
        dashboardScreen?.updateBannerVisibility(updateBanner(null))
    }

    fun onLiveLocationTimeSelected(duration: LocationShareDuration) {
        AnalyticsManager.getInstance().trackEventWithProperty("TAP_ON_FOLLOW_ME", "selectedTimeFrequency", duration.timeToDisplay)
        alertDialog.showProgress(requireContext(), getString(R.string.please_wait))
        // The current account's asset is set first, so the share uses the current vehicle.
        viewModel.setAsset(userAccountManager.currentAccount?.asset)
        viewModel.startLocationShare(duration)
    }

    fun onFollowMeSuccess(response: FollowMeResponseModel?) {
        alertDialog.dismissProgress()
        // Without a short link, progress is dismissed and nothing is shared.
        val url = response?.tinyUrl ?: return
        IntentUtils.shareText(requireContext(), url, getString(R.string.my_lkl_share))
    }

    fun onFollowMeFailure(failure: Failure?) {
        alertDialog.dismissProgress()
        // Any follow-me failure shows the same general error, whatever its type.
        alertDialog.showOkMessage(requireActivity(), R.string.error, getString(R.string.error_message_general))
    }

    fun handlePartnerLinkSuccess(response: PartnerLinkResponse?) {
        response ?: return
        // replace swaps out the previous partner card when a new response arrives.
        childFragmentManager.beginTransaction()
                .replace(R.id.fragment_partner_link, PartnerLinkHomeFragment.Companion.newInstance(response))
                .commit()
    }

    fun handlePartnerLinkFailures(failure: Failure?) {
        // On failure the partner slot is hidden rather than left empty.
        binding.fragmentPartnerLink.visibility = View.GONE
    }

    fun handleMapApiSuccess(apiId: Int?) {
        alertDialog.dismissProgress()
    }

    fun handleMapApiFailure(mapFailure: GeoFenceMapFailure?) {
        alertDialog.dismissProgress()
        // The wrapped failure goes through onFailure, so its retry reloads the dashboard.
        mapFailure?.let { onFailure(it.failure) }
    }

    /**
     * Shows the geofence picked on the map in the last known location panel.
     */
    fun showGeofenceEditor(index: Int, viewModel: MapViewModel) {
        // Indexes the passed view model's list, which throws for an out-of-range index. The
        // geofence is then stored in this fragment's mapViewModel.
        val geofence = viewModel.geofences[index]
        mapViewModel.setGeofence(geofence)
        dashboardScreen?.setLklTitle(R.string.lbl_geo_fences)
        binding.lklBottomSheet.tvAddress.text = geofence.name
    }

    fun hideSecondaryHeader() {
        // Clearing the geofence and refreshing puts the vehicle info back in the panel.
        mapViewModel.setGeofence(null)
        dashboardScreen?.refreshAssetInfoPublic()
    }

    override fun onReset() {
        dashboardScreen?.refreshAssetInfoPublic()
    }

    override fun onScreenChanged(state: DashboardSlideController.DashboardScreen) {
        // Back on the home screen the overlays are cleared. On other screens the camera moves to
        // the last known position, if one is known.
        if (state == DashboardSlideController.DashboardScreen.HOME_SCREEN) {
            mapFragment?.clearOverlays()
        } else {
            viewModel.lastKnownLatLng?.let {
                mapFragment?.moveCameraToVehicle(it, dashboardScreen?.homeTopHeight ?: 0f,
                        dashboardScreen?.searchBarHeightPx ?: 0f)
            }
        }
    }

    /**
     * Works out which banners show from the app banner preference, the subscription state and
     * whether a device is installed. A null state keeps the last one.
     */
    override fun updateBanner(appExperienceState: AppExperienceController.AppExperienceState?): Boolean {
        // Priority runs top to bottom. Example: app banner on, EXPIRED_IN_GRACE_PERIOD and no
        // device gives APP_N_SUBSCRIPTION_BANNER, so no-device is not shown. App banner off,
        // ACTIVE-like state and no device gives NO_DEVICE_INSTALLED_BANNER.
        if (appExperienceState != null) {
            subscriptionState = appExperienceState
        }
        val subscription = subscriptionState == AppExperienceController.AppExperienceState.EXPIRING_SOON ||
                subscriptionState == AppExperienceController.AppExperienceState.EXPIRED_IN_GRACE_PERIOD
        val noDevice = userAccountManager.currentAccount?.hasPartialAppExperience() == true
        bannerType = when {
            appBannerShown && subscription -> BannerType.APP_N_SUBSCRIPTION_BANNER
            appBannerShown && noDevice -> BannerType.APP_N_NO_DEVICE_BANNER
            subscription -> BannerType.SUBSCRIPTION_BANNER
            noDevice -> BannerType.NO_DEVICE_INSTALLED_BANNER
            appBannerShown -> BannerType.APP_BANNER
            else -> null
        }
        // The chosen constant carries the current state, including null.
        bannerType?.appExperience = subscriptionState
        return bannerType != null
    }

    /**
     * The slide controller reads this after updateBanner returns true.
     */
    override fun getBannerType(): BannerType? = bannerType

    override fun onSearchClick() {
        openHomeMap("IS_OPEN_PLACE_SEARCH")
    }

    override fun onMapTypeSelected(selectedMapType: Int) {
        // The map type is saved under "map_type" before it is applied to the map.
        preference.putInt("map_type", selectedMapType)
        mapFragment?.setMapType(selectedMapType)
    }

    override fun getLastKnownAddress(): String = viewModel.getLocationText(context)

    override fun onCreateGeofenceRequested() {
        openHomeMap("IS_CREATE_GEOFENCE")
    }

    override fun onCreateGeofenceFabClicked() {
        refreshDashboard()
    }

    private fun openHomeMap(flag: String) {
        // The wrapper activity is told to show HOME_MAP, and the boolean extra named by flag picks
        // the action.
        val intent = Intent(context, FragmentWrapperActivity::class.java)
        intent.putExtra("fragment_wrapper_extra", "HOME_MAP")
        intent.putExtra(flag, true)
        startActivity(intent)
    }

    override fun setServiceHistoryVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so the hidden card takes no space.
        binding.fragmentServiceHistory.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The card of the highest-risk recall: its name, risk type and rank; a tap opens its details.
     */
    override fun showRecallNotice(recall: RecallItem?) {
        // Visibility switches before the null check. With a null recall, the container keeps
        // whatever it held.
        binding.fragmentRecall.visibility = View.VISIBLE
        binding.fragmentEmptyRecall.visibility = View.GONE
        recall ?: return
        val card: RecallCardBinding = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_recall_content_card_home, binding.fragmentRecall, false)
        card.vinText.text = recall.name
        card.modelText.text = CommonUtils.getRiskTypeLabel(requireContext(), recall)
        card.makeText.text = CommonUtils.formatRiskRankLabel(requireContext(), recall)
        val icon = CommonUtils.getRiskTypeIcon(recall)
        // -1 means no icon for this risk type, so the layout's image stays.
        if (icon != -1) card.iconRight.setImageResource(icon)
        card.setClickListener {
            // The details screen gets the recall itself and its effective date as separate extras.
            startActivity(Intent(context, RecallDetailsActivity::class.java)
                    .putExtra("BUNDLE_KEY_RECALLS", recall)
                    .putExtra("BUNDLE_KEY_RECALL_EFFECTIVE_DATE", recall.effective_date))
        }
        // Old views are removed first, so the container only ever holds one card.
        binding.fragmentRecall.removeAllViews()
        binding.fragmentRecall.addView(card.root)
    }

    override fun hideRecallNotice() {
        binding.fragmentRecall.visibility = View.GONE
        binding.fragmentEmptyRecall.visibility = View.VISIBLE
    }

    companion object {
        fun newInstance(callApiOnInit: Boolean): DashboardFragment {
            val fragment = DashboardFragment()
            val args = Bundle()
            // Kept in arguments, which the framework restores when it recreates the fragment.
            args.putBoolean("CALL_API_ON_INIT", callApiOnInit)
            fragment.arguments = args
            return fragment
        }
    }
}
