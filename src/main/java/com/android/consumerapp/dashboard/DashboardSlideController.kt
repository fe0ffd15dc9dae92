/*
 * Drives a dashboard screen in which a home content panel and a last-known-location (LKL) content
 * panel slide vertically, while two top layouts move with them like pulleys. Touch listeners on
 * the two scroll views turn the raw finger Y into a top margin for the dragged panel. Each event
 * then fans out to helpers that move the other panel and the top layouts by a ratio, and on
 * release snap everything to rest positions through animateMargin. The thresholds these helpers
 * compare against are measured in runnables posted from setupViews, so attach must run, and layout
 * must finish, before drags behave as intended. The class also fills the banners, the toolbar
 * map-type menu, click routing and the asset details on the LKL sheet, and reports screen changes
 * to the host through DashboardDragCallback.
 */
package com.android.consumerapp.dashboard

import account.AccountManager
import app.alerts.ui.AlertDialogFragment
import app.alerts.ui.SalesCardDialogFragment
import app.analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import app.cache.PrefsStore
import com.android.consumerapp.BooleanConstants
import com.android.consumerapp.appexperience.AppExperienceController
import com.android.consumerapp.core.model.Asset
import com.android.consumerapp.core.model.AssetData
import com.android.consumerapp.home.view.HomeActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.spireon.kahu.R
import app.config.AppConfig
import app.databinding.AssetDetailsBinding2
import app.util.IntentUtils
import app.util.ViewUtils
import kotlin.math.roundToInt

/**
 * Controls the sliding up and down Home and Last Known Locations on Home Screen.
 */
class DashboardSlideController(
        val dashboardBinding: AssetDetailsBinding2,
        private val appContext: Context,
        private val userAccountManager: AccountManager,
        private val preference: PrefsStore,
        private val childFragmentManager: FragmentManager):
        View.OnClickListener,
        Toolbar.OnMenuItemClickListener {

    /**
     * Fixed pixel distance used to offset the snap points. Because it is 100 and not zero, the
     * zero checks in setupViews and computeHomeBottomBounds take their non-zero branch, e.g.
     * homeSnapPointPx = homeBannerBottom - 100.
     */
    private val SNAP_THRESHOLD: Float = 100f
    /**
     * Created once in init and passed to IntentUtils.openDirections on every directions click.
     */
    private val directionsOwner: AlertDialogFragment

    /**
     * Set in setupViews to 266dp in pixels and added to the header bottom to form
     * homeBannerBottom.
     */
    var searchBarHeightPx: Float = 0f
        private set

    /**
     * Header height plus spacingPx; the home top layout counts as hidden when its Y is
     * -homeTopHeight.
     */
    var homeTopHeight: Float = 0f
        private set

    /**
     * Last value from setCurrentLocation; may be null. It is used for directions and to pick the
     * car or walk icon.
     */
    private var currentLatLng: LatLng? = null
    private var dragCallback: DashboardDragCallback? = null

    /**
     * Search container height plus 60dp, known only after the posted runnable in setupViews runs
     * and zero before that. A home panel Y at or beyond it counts as the LKL screen.
     */
    private var maxSlideOffset: Float = 0f
    /**
     * 4dp in pixels, used as the gap between panels.
     */
    private var spacingPx: Float = 0f

    /**
     * Resting Y of the home top layout: 0 when no banner is shown, otherwise the banner container
     * height plus spacingPx.
     */
    private var homeTopOffsetY: Float = 0f

    /**
     * Every scale starts at 1, and 1 doubles as the "not computed yet" marker. The first move of a
     * gesture replaces it with a ratio from a calculate* method, and resetScaleFactors restores 1
     * on ACTION_UP. A ratio that comes out as exactly 1 is therefore recomputed on each move.
     */
    private var pulleyScale: Float = 1f
    private var bottomPulleyScale: Float = 1f
    private var topPanelScaleY: Float = 1f
    private var homePulleyScale: Float = 1f
    private var lklPulleyScale: Float = 1f
    private var homeMarginScale: Float = 1f

    /**
     * topPanelHeight is the LKL top layout height plus 8dp; that layout is shown at Y 0 and hidden
     * at -topPanelHeight. bottomPanelHeight is the measured LKL content height.
     */
    private var topPanelHeight: Float = 0f
    private var bottomPanelHeight: Float = 0f
    /**
     * maxSlideOffset plus spacingPx, the top margin the LKL panel parks at while the home screen
     * shows.
     */
    private var lklPanelLimit: Float = 0f

    /**
     * lklHomeThreshold = maxSlideOffset - bottomPanelHeight is the smallest top margin the LKL
     * panel may take, i.e. fully raised. topPanelSnapThreshold lies 100 px below that. For
     * example, with 1400 and 1000 they are 400 and 500.
     */
    private var lklHomeThreshold: Float = 0f
    private var topPanelSnapThreshold: Float = 0f
    /**
     * Gap between the home panel's resting top and maxSlideOffset.
     */
    private var pulleyLklDiff: Float = 0f

    /**
     * With SNAP_THRESHOLD at 100 and homeBannerBottom at 900, homeSnapPointPx is 800,
     * homeSnapThreshold is 1000 and homeBottomSnapPoint is 100. homeBannerBottom is the resting
     * top of the home panel, and past homeSnapThreshold a drag starts pulling the LKL screen in.
     */
    private var homeSnapPointPx: Float = 0f
    private var homeSnapThreshold: Float = 0f
    private var homeBottomSnapPoint: Float = 0f
    private var homeBannerBottom: Float = 0f

    /**
     * touchOffsetY and topMarginOffset hold the distance between the finger's raw Y and the
     * panel's top margin at ACTION_DOWN, for the LKL and home panel respectively. The margin
     * setters subtract them so the panel keeps the point where it was grabbed instead of jumping
     * to the finger.
     */
    private var touchOffsetY: Int = 0
    /**
     * Home panel Y from the previous event; the home drag delta is measured against it.
     */
    private var lastTopY: Float = 0f
    private var topMarginOffset: Int = 0
    /**
     * True while a home gesture is handed to the inner scroll view instead of moving the panel.
     */
    private var scrolledHome = false
    /**
     * Set to the inverse of isDraggingUp after all handlers run, so on ACTION_UP
     * snapPanelToPosition and updateLklPanel see the direction of the last move, not of the
     * release event.
     */
    private var wasDraggingDown: Boolean = false

    /**
     * Last screen reported to the host, changed only by release handlers, expand and collapse.
     * currentScreen instead reads the live panel position.
     */
    private var state: DashboardScreen = DashboardScreen.HOME_SCREEN
    /**
     * lastLklTouchY is the raw Y of the newest home-scroll event and touchEventY the one before
     * it; comparing them gives the drag direction.
     */
    private var lastLklTouchY: Int = 0
    private var touchEventY: Int = 0

    enum class DashboardScreen {
        HOME_SCREEN,
        LKL_SCREEN
    }

    /**
     * Reads the live home panel position. With maxSlideOffset 1400, a Y of 1400 gives LKL_SCREEN
     * and 1399 gives HOME_SCREEN.
     */
    private fun currentScreen() = if (dashboardBinding.homeBottomContentParent.y >= maxSlideOffset) {
        DashboardScreen.LKL_SCREEN
    } else {
        DashboardScreen.HOME_SCREEN
    }

    init {
        directionsOwner = AlertDialogFragment()
    }

    /**
     * Initiates the SlideupPanel (LKL - Last Known Location) configurations
     */
    fun attach(dashboardDragCallback: DashboardDragCallback) {
        // The callback is stored first because setupViews and the runnables it posts call
        // updateBanner and getBannerType on it. The click and touch handlers are registered only
        // after the views are configured.
        this.dragCallback = dashboardDragCallback
        setupToolbar()
        setupViews()
        dashboardBinding.setClickHandler(this@DashboardSlideController)
        dashboardBinding.homeScrollView.setTouchListener(::handleScrollViewEvents)
    }

    /**
     * Reflects the stored state, which can lag behind the panel position during a drag.
     */
    fun isLklScreen() = state == DashboardScreen.LKL_SCREEN

    /**
     * Updates the banner visibility.
     */
    fun updateBannerVisibility(bannerDisplayed: Boolean) {
        // Picks which banners to show from the host's banner type. The subscription combinations
        // hide the no-device banner first, and a null or unlisted type hides everything, as does
        // bannerDisplayed false.
        if (bannerDisplayed) {
            when(dragCallback?.getBannerType()){
                DashboardFragment.BannerType.APP_BANNER-> showAppBanner()
                DashboardFragment.BannerType.SUBSCRIPTION_BANNER->{
                    dashboardBinding.appAlerts.noDeviceInstalled.llNoDeviceBanner.visibility=View.GONE
                    showSubscriptionBanner()
                }
                DashboardFragment.BannerType.APP_N_SUBSCRIPTION_BANNER->{
                    dashboardBinding.appAlerts.noDeviceInstalled.llNoDeviceBanner.visibility=View.GONE
                    showAppBanner()
                    showSubscriptionBanner()

                }
                DashboardFragment.BannerType.NO_DEVICE_INSTALLED_BANNER->{
                    showNoDeviceInstalledBanner()
                }
                DashboardFragment.BannerType.APP_N_NO_DEVICE_BANNER->{
                    showAppBanner()
                    showNoDeviceInstalledBanner()
                }
                else -> hideAllBanners()
            }
        } else {
            hideAllBanners()
        }

        // Posted so that bannerContainer.height includes the banners just made visible. For
        // example, a height of 120 with spacingPx 12 puts the home top layout at 132.
        dashboardBinding.appAlerts.bannerContainer.post {
            if (bannerDisplayed) {
                homeTopOffsetY = dashboardBinding.appAlerts.bannerContainer.height + spacingPx
                dashboardBinding.homeTopLayout.setY(homeTopOffsetY)
                dashboardBinding.root.invalidate()
            }
        }

        // Applies the offset at once: 0 after hideAllBanners, or the previous value while a newly
        // shown banner waits for the post above.
        dashboardBinding.homeTopLayout.setY(homeTopOffsetY)
    }

    /**
     * Resetting the offset here lets the home top layout move back to Y 0 once every banner is
     * gone.
     */
    private fun hideAllBanners() {
        dashboardBinding.appAlerts.tvAppBanner.visibility=View.GONE
        dashboardBinding.appAlerts.subscriptionBannerContainer.visibility=View.GONE
        dashboardBinding.appAlerts.noDeviceInstalled.llNoDeviceBanner.visibility=View.GONE
        homeTopOffsetY = 0f
    }

    /**
     * Shows the pending invite code held by AppConfig as the app banner text.
     */
    private fun showAppBanner() {
        dashboardBinding.appAlerts.tvAppBanner.text = AppConfig.INSTANCE.pendingInviteCode
        dashboardBinding.appAlerts.tvAppBanner.visibility=View.VISIBLE

    }

    /**
     * Most measurements wait for layout through View.post. Later values build on earlier ones:
     * lklHomeThreshold reads maxSlideOffset, and the header runnable reads searchBarHeightPx and
     * maxSlideOffset, so the search container runnable needs to run before them.
     */
    private fun setupViews() {
        // Starts the home scroll content at its top after layout.
        dashboardBinding.homeScrollView.post { dashboardBinding.homeScrollView.scrollY = 0 ;dashboardBinding.homeScrollView.invalidate() }
        spacingPx = IntentUtils.dpToPx(4f, appContext).toFloat()

        dashboardBinding.searchContainer.post {
            //Initiate offsets
            maxSlideOffset = dashboardBinding.searchContainer.height.toFloat() + IntentUtils.dpToPx(60f, appContext)
            lklPanelLimit = maxSlideOffset + spacingPx
        }
        // Set synchronously so it is ready before the header runnable adds it to homeBannerBottom.
        searchBarHeightPx = IntentUtils.dpToPx(266f, appContext).toFloat()
        dashboardBinding.fabRefresh.visibility = View.INVISIBLE
        // Needs the LKL content height, so it waits for that view's layout. It then derives both
        // LKL thresholds and parks the panel through setLklBottomLayout.
        dashboardBinding.lklBottomContentParent.post {
            bottomPanelHeight = dashboardBinding.lklBottomContentParent.height.toFloat()
            lklHomeThreshold = maxSlideOffset - bottomPanelHeight
            topPanelSnapThreshold = lklHomeThreshold + SNAP_THRESHOLD
            setLklBottomLayout()
        }
        dashboardBinding.lklTopLayout.post {
            // Measures the LKL top layout, parks it just above the screen and only then makes it
            // visible, so it is not drawn at its laid-out position first.
            topPanelHeight = dashboardBinding.lklTopLayout.height.toFloat() + IntentUtils.dpToPx(8f, appContext)
            dashboardBinding.lklTopLayout.setY(-topPanelHeight)
            dashboardBinding.lklTopLayout.visibility = View.VISIBLE
        }
        dashboardBinding.homeHeader.headerContainer.post {
            // The home panel's resting top is the header bottom plus the search bar allowance.
            // computeHomeBottomBounds depends on homeBannerBottom, so it runs after that value is
            // set.
            homeBannerBottom = dashboardBinding.homeHeader.headerContainer.y +
                    dashboardBinding.homeHeader.headerContainer.height.toFloat() + searchBarHeightPx
            pulleyLklDiff = maxSlideOffset - homeBannerBottom
            computeHomeBottomBounds()
            homeSnapPointPx = if (SNAP_THRESHOLD == 0f) {
                homeBannerBottom / 2
            } else {
                homeBannerBottom - SNAP_THRESHOLD
            }
            setHomeBottomLayout()
        }
        // A second runnable on the same header, queued after the one above. It refreshes the
        // banners once sizes are known and sets homeTopHeight and homeBottomSnapPoint (100 here).
        dashboardBinding.homeHeader.headerContainer.post {
            if( dragCallback?.updateBanner(null)==true){
                updateBannerVisibility(true)
            }else{
                updateBannerVisibility(false)
            }
            homeTopHeight = dashboardBinding.homeHeader.headerContainer.height + spacingPx
            homeBottomSnapPoint = if (SNAP_THRESHOLD == 0f) homeBannerBottom / 2 else SNAP_THRESHOLD
        }
        // Also applies the banner state right away, before layout, from the host's answer to
        // updateBanner(null).
        if( dragCallback?.updateBanner(null)==true){
            updateBannerVisibility(true)
        }else{
            updateBannerVisibility(false)
        }
    }

    /**
     * Builds "<title> - <action>" with the title bold at 14dip and the action at 12dip; the true
     * flag in AbsoluteSizeSpan means the size is in dip. The click listener is set again on each
     * call, replacing the previous one.
     */
    private fun showNoDeviceInstalledBanner(){
        dashboardBinding.appAlerts.noDeviceInstalled.llNoDeviceBanner.visibility=View.VISIBLE
        val resources = dashboardBinding.root.context.resources
        val noKahuDeviceInstalled = SpannableString(
                resources.getString(R.string.lbl_no_kahu_device_installed))
        val scheduledInstallNow = SpannableString(
                resources.getString(R.string.lbl_schedule_install_now))
        noKahuDeviceInstalled.setSpan(AbsoluteSizeSpan(14, true), 0,
                noKahuDeviceInstalled.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        noKahuDeviceInstalled.setSpan(StyleSpan(Typeface.BOLD), 0, noKahuDeviceInstalled.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        scheduledInstallNow.setSpan(AbsoluteSizeSpan(12, true), 0, scheduledInstallNow.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        dashboardBinding.appAlerts.noDeviceInstalled.tvNoDeviceBanner.text =
                TextUtils.concat(noKahuDeviceInstalled, " - ", scheduledInstallNow)
        val noDeviceBanner = dashboardBinding.appAlerts.noDeviceInstalled.llNoDeviceBanner
        setupNoDeviceInstalledContainerClick(noDeviceBanner)

    }

    /**
     * Sets click on the NoKahuDeviceInstalled container.
     */
    private fun setupNoDeviceInstalledContainerClick(layout: LinearLayout) {
        layout.setOnClickListener {
            showPartialSalesDialog()
        }
    }

    private fun showPartialSalesDialog() {
        // Shows the sales card dialog on the child fragment manager under a fixed tag.
        SalesCardDialogFragment.create().show(childFragmentManager, "PartialSalesDialog")
    }


    private fun showSubscriptionBanner() {
        // Fills the texts only for the expiring-soon and grace-period states, each logging its own
        // analytics event. Other states, or a null banner type, keep whatever text was there, yet
        // the container is still made visible below. A missing daysLeft is shown as 0.
        dragCallback?.getBannerType()?.appExperience?.let { appExperienceState->
            when(appExperienceState){
                AppExperienceController.AppExperienceState.EXPIRING_SOON->{
                    AnalyticsManager.getInstance().trackEvent("SHOW_SUBSCRIPTION_BANNER_ENDING_SOON")
                    dashboardBinding.appAlerts.tvSubscriptionDescription.text = String.format(dashboardBinding.root.context.
                    getString(R.string.subscription_home_banner_expiring_description),
                            appExperienceState.endDate)
                    dashboardBinding.appAlerts.tvSubscriptionOptions.text =
                            dashboardBinding.root.context.getString(R.string.subscription_home_banner_options)
                }
                AppExperienceController.AppExperienceState.EXPIRED_IN_GRACE_PERIOD->{
                    dashboardBinding.appAlerts.tvSubscriptionDescription.text =
                            dashboardBinding.root.context.getString(R.string.subscription_home_banner_expired_description)
                    dashboardBinding.appAlerts.tvSubscriptionOptions.text = String.format(dashboardBinding.root.context.
                    getString(R.string.subscription_home_banner_info),
                            appExperienceState.daysLeft ?: 0)
                    AnalyticsManager.getInstance().trackEvent("SHOW_SUBSCRIPTION_BANNER_IN_GRACE_PERIOD")
                }
                else ->{ }
            }
        }
        dashboardBinding.appAlerts.subscriptionBannerContainer.visibility=View.VISIBLE
    }

    /**
     * Sets up the top Toolbar.
     */
    @SuppressLint("RestrictedApi")
    private fun setupToolbar() {
        // Gives the search card its elevation and turns off corner-overlap padding.
        dashboardBinding.searchPanelToolbar.cardView.cardElevation = appContext.resources
                .getDimension(R.dimen.toolbar_elevation)
        dashboardBinding.searchPanelToolbar.cardView.setPreventCornerOverlap(false)
        dashboardBinding.searchPanelToolbar.searchToolbar.inflateMenu(R.menu.menu_spvehicle_list)
        dashboardBinding.searchPanelToolbar.searchToolbar.setOnMenuItemClickListener(this@DashboardSlideController)
        // Casting to the restricted MenuBuilder lets overflow items show their icons, hence the
        // RestrictedApi suppression.
        if (dashboardBinding.searchPanelToolbar.searchToolbar.menu is MenuBuilder) {
            val menu = dashboardBinding.searchPanelToolbar.searchToolbar.menu as MenuBuilder
            menu.setOptionalIconsVisible(true)
        }
        dashboardBinding.searchPanelToolbar.ivNav.setOnClickListener(this)
        val icon = ContextCompat.getDrawable(
                appContext, R.drawable.ic_back)
        dashboardBinding.searchPanelToolbar.ivNav.setImageDrawable(icon)
        // Nav shows a back icon at half opacity; clicks on it reach onClick as iv_nav and collapse
        // the LKL panel.
        dashboardBinding.searchPanelToolbar.ivNav.alpha = 0.5f
        updateMapTypeIcon()
    }

    /**
     * Performs click operation.
     *
     * @see View.OnClickListener.onClick
     */
    override fun onClick(view: View?) {
        // Routes clicks by view id; ids not listed are ignored. Directions use currentLatLng,
        // which may still be null. A subscription banner click opens the subscription flow only
        // for the expiring or grace-period states and only when the context is a HomeActivity.
        when (view?.id) {
            R.id.fl_nav, R.id.tv_title, R.id.et_search_text -> dragCallback?.onSearchClick()
            R.id.rl_get_directions -> IntentUtils.openDirections(userAccountManager,
                    currentLatLng, directionsOwner, appContext)
            R.id.ll_share_location -> IntentUtils.shareLastKnownLocation(userAccountManager, appContext)
            R.id.fab_create_geofence -> dragCallback?.onCreateGeofenceFabClicked()
            R.id.rl_create_geofence -> dragCallback?.onCreateGeofenceRequested()
            R.id.iv_nav ->  collapseLklPanel()
            R.id.llSubscriptionBannerContainer->{
                if (dragCallback?.getBannerType()?.appExperience == AppExperienceController.AppExperienceState.EXPIRING_SOON ||
                        dragCallback?.getBannerType()?.appExperience == AppExperienceController.AppExperienceState.EXPIRED_IN_GRACE_PERIOD) {
                    (appContext as? HomeActivity)?.launchSubscriptionWrapper()
                }
            }

        }
    }

    /**
     * Handles click selection of the Toolbar menu.
     *
     * @see Toolbar.OnMenuItemClickListener.onMenuItemClick
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The normal item selects MAP_TYPE_NORMAL and the satellite item MAP_TYPE_HYBRID, each
        // swapping the overflow icon and telling the host. Any other item only redraws the menu as
        // normal. Every call returns true, marking the click handled.
        item?.let {
            when (it.itemId) {
                R.id.action_normal -> {
                    dashboardBinding.searchPanelToolbar.searchToolbar.overflowIcon = ResourcesCompat.getDrawable(
                            appContext.resources, R.drawable.ic_menu_map, null)
                    dragCallback?.onMapTypeSelected(GoogleMap.MAP_TYPE_NORMAL)
                    ViewUtils.updateMapTypeMenu(dashboardBinding.searchPanelToolbar.searchToolbar.menu,
                            GoogleMap.MAP_TYPE_NORMAL, appContext)
                }
                R.id.action_satellite -> {
                    dashboardBinding.searchPanelToolbar.searchToolbar.overflowIcon = ResourcesCompat.getDrawable(
                            appContext.resources, R.drawable.ic_menu_satellite, null)
                    dragCallback?.onMapTypeSelected(GoogleMap.MAP_TYPE_HYBRID)
                    ViewUtils.updateMapTypeMenu(dashboardBinding.searchPanelToolbar.searchToolbar.menu,
                            GoogleMap.MAP_TYPE_HYBRID, appContext)
                }
                else -> ViewUtils.updateMapTypeMenu(dashboardBinding.searchPanelToolbar.searchToolbar.menu,
                        GoogleMap.MAP_TYPE_NORMAL, appContext)
            }
        }
        return true
    }

    /**
     * Updates the menu icon on the Toolbar.
     *
     * @param selectedItemId
     */
    fun updateMenuItem(selectedItemId: Int) {
        // Passes the id straight to ViewUtils.updateMapTypeMenu, so callers supply a map type
        // value such as GoogleMap.MAP_TYPE_NORMAL.
        val menu: Menu = dashboardBinding.searchPanelToolbar.searchToolbar.menu
        ViewUtils.updateMapTypeMenu(menu, selectedItemId, appContext)
    }

    /**
     * Sets the current location.
     *
     * @param latlng location
     */
    fun setCurrentLocation(latlng: LatLng?) {
        // Stores the location before refreshing, so the car or walk icon and later directions use
        // the new value.
        this.currentLatLng = latlng
        updateAssetInfo()
    }

    /**
     * Refreshes the asset info.
     */
    fun refreshAssetInfoPublic(){
        // Public entry point for hosts that need the LKL sheet redrawn without a location change.
        updateAssetInfo()
    }

    /**
     * Updates the overflow icon and the menu according to the saved map type.
     */
    fun updateMapTypeIcon() {
        // Works only once the toolbar has an overflow icon. The "map_type" preference defaults to
        // 1, which is GoogleMap.MAP_TYPE_NORMAL; any other stored value shows the satellite icon
        // and hybrid selection.
        if (dashboardBinding.searchPanelToolbar.searchToolbar.overflowIcon != null) {
            if (preference.getIntOrDefault("map_type", 1) == 1) {
                dashboardBinding.searchPanelToolbar.searchToolbar.overflowIcon = ResourcesCompat.getDrawable(
                        appContext.resources, R.drawable.ic_menu_map, null)
                ViewUtils.updateMapTypeMenu(dashboardBinding.searchPanelToolbar.searchToolbar.menu,
                        GoogleMap.MAP_TYPE_NORMAL, appContext)
            } else {
                dashboardBinding.searchPanelToolbar.searchToolbar.overflowIcon = ResourcesCompat.getDrawable(
                        appContext.resources, R.drawable.ic_menu_satellite, null)
                ViewUtils.updateMapTypeMenu(dashboardBinding.searchPanelToolbar.searchToolbar.menu,
                        GoogleMap.MAP_TYPE_HYBRID, appContext)
            }
        }
    }

    /**
     * Updates the asset info on the dashboard's lower panel.
     */
    private fun updateAssetInfo() {

        // Fills the LKL sheet from the current account's asset, which may be null. The title is
        // made from make, model, year and colour. The address comes from the host or is blank. The
        // battery row is hidden when there is no voltage, and the directions icon is a car when
        // the asset is far from currentLatLng and a walker otherwise.
        val asset: Asset? = userAccountManager.currentAccount?.asset
        val data = AssetData()
        data.setAssetData(asset?.make, asset?.model, asset?.year, asset?.color)
        setLklTitle(R.string.last_known_location)
        dashboardBinding.fabRefresh.setImageResource(R.drawable.ic_fab_refresh_dashboard)
        dashboardBinding.setAsset(userAccountManager.currentAccount?.asset)
        // Binds the sheet now, so its asset address does not later replace the one set below.
        dashboardBinding.executePendingBindings()

        // Written after executePendingBindings so the binding cannot overwrite these texts.
        dashboardBinding.lklBottomSheet.tvAssetName.text = data.assetData
        dashboardBinding.lklBottomSheet.tvAddress.text = dragCallback?.getLastKnownAddress() ?:""
        if (asset?.batteryVoltage != null) {
            dashboardBinding.lklBottomSheet.tvBatteryVoltage.visibility = View.VISIBLE
            IntentUtils.showBatteryLevel(appContext, userAccountManager, dashboardBinding.lklBottomSheet.tvBatteryVoltage)
        } else {
            dashboardBinding.lklBottomSheet.tvBatteryVoltage.visibility = View.GONE
        }

        val isFarLocation = IntentUtils.isFarFromLocation(userAccountManager, currentLatLng)
        if (isFarLocation) {
            dashboardBinding.lklBottomSheet.ivDirections.setImageResource(R.drawable.ic_directions_car)
        } else {
            dashboardBinding.lklBottomSheet.ivDirections.setImageResource(R.drawable.ic_directionswalk)
        }
    }

    fun setLklTitle(titleId: Int) {
        // Takes a string resource id and resolves it through the root view's context.
        val title = dashboardBinding.root.context.getString(titleId)
        dashboardBinding.lklBottomSheet.tvTitle.text = title
    }

    /**
     * Moves the last known location panel while the home panel is dragged.
     */
    private fun handleLklScroll(isDraggingUp: Boolean, deltaY: Float, action: Int) {

        // Runs while the home panel is dragged. Once the panel is past homeSnapThreshold, a
        // release switches state to LKL and tells the host, and a move pulls the LKL panel along.
        // In every other position the LKL panel is parked at lklPanelLimit and the refresh button
        // hidden.
        if (action == MotionEvent.ACTION_UP && dashboardBinding.homeBottomContentParent.y > homeSnapThreshold) {

            touchOffsetY = 0
            state = DashboardScreen.LKL_SCREEN
            dragCallback?.onScreenChanged(state)
            dashboardBinding.fabRefresh.visibility = View.VISIBLE

        } else if (action == MotionEvent.ACTION_MOVE && dashboardBinding.homeBottomContentParent.y > homeSnapThreshold) {

            // pulleyScale = remaining distance / LKL height, e.g. (1400 - 1100) / 600 = 0.5, so a
            // home delta of -10 lifts the LKL margin by 20 px, twice as fast as the home panel.
            if (pulleyScale == 1f) pulleyScale = calculatePulleyScaleOnDrag()

            val lp = dashboardBinding.lklBottomContentParent.layoutParams as CoordinatorLayout.LayoutParams
            val scaledTop = lp.topMargin + deltaY / pulleyScale
            // When the home panel sits exactly on maxSlideOffset the scale is 0, and a zero delta
            // divided by it gives NaN; the margin then stays as it was.
            lp.topMargin = if (scaledTop.isNaN()) lp.topMargin else scaledTop.roundToInt()
            // Keeps the LKL panel from rising above its fully raised margin.
            if (lp.topMargin < maxSlideOffset - bottomPanelHeight) {
                lp.topMargin = (maxSlideOffset - bottomPanelHeight).roundToInt()
            }
            dashboardBinding.lklBottomContentParent.layoutParams = lp
            dashboardBinding.fabRefresh.visibility = View.VISIBLE

        } else {

            setLklBottomTopMargin(lklPanelLimit.toInt())
            dashboardBinding.fabRefresh.visibility = View.INVISIBLE

        }

    }

    private fun handleTopPanelScroll(isDraggingUp: Boolean, deltaY: Float, action: Int) {

        // Brings the LKL top layout down from -topPanelHeight toward 0 as the home panel moves
        // past homeSnapThreshold, kept within [-topPanelHeight, 0]; releasing there shows it
        // fully.
        if (dashboardBinding.homeBottomContentParent.y > homeSnapThreshold) {

            if (action == MotionEvent.ACTION_MOVE) {

                // Scale = (maxSlideOffset - home Y) / topPanelHeight, e.g. 300 / 200 = 1.5, so the
                // top layout moves 1 px for each 1.5 px of home delta.
                if (this.topPanelScaleY == 1f) this.topPanelScaleY = calculateHomePullyScaleOnDrag()

                dashboardBinding.lklTopLayout.y = dashboardBinding.lklTopLayout.y - deltaY / this.topPanelScaleY

                if (dashboardBinding.lklTopLayout.y > 0) {

                    dashboardBinding.lklTopLayout.y = 0f

                }

                if (dashboardBinding.lklTopLayout.y < -topPanelHeight) {

                    dashboardBinding.lklTopLayout.y = -topPanelHeight

                }

            } else if (action == MotionEvent.ACTION_UP) {

                dashboardBinding.lklTopLayout.y = 0f

            }

        }

    }

    /**
     * Moves the home top panel while the last known location panel is dragged.
     */
    private fun handleBottomPulley(isDraggingUp: Boolean, action: Int, deltaY: Float) {

        // Runs while the LKL panel is dragged. Once it is pulled below topPanelSnapThreshold, the
        // home top layout comes back down by deltaY times the scale, never below homeTopOffsetY,
        // and a release puts it exactly there. Above the threshold it stays hidden at
        // -homeTopHeight.
        if (dashboardBinding.lklBottomContentParent.y > topPanelSnapThreshold) {

            // Scale = (homeTopHeight plus converted spacing) / remaining LKL distance, so the top
            // layout finishes its travel just as the LKL panel reaches maxSlideOffset.
            if (lklPulleyScale == 1f) lklPulleyScale = calculatePulleyScale()

            when (action) {

                MotionEvent.ACTION_UP -> {
                    dashboardBinding.homeTopLayout.y = homeTopOffsetY
                }

                MotionEvent.ACTION_MOVE -> {

                    dashboardBinding.homeTopLayout.y -= deltaY * lklPulleyScale

                    if (dashboardBinding.homeTopLayout.y > homeTopOffsetY) {

                        dashboardBinding.homeTopLayout.y = homeTopOffsetY

                    }
                }

            }

        } else {

            dashboardBinding.homeTopLayout.y = -homeTopHeight

        }

    }

    /**
     * Snaps the View to its position based according to the its current position
     */
    private fun snapPanelToPosition(isDraggingUp: Boolean, deltaY: Float, action: Int) {

        // Acts only on release, and only when the inner scroll view is off, that is when the
        // finger was moving the panel itself rather than scrolling its content.
        if (action != MotionEvent.ACTION_UP || dashboardBinding.homeScrollView.isScrollingEnabled()) {

            return

        }

        // Clears the grab offset so the setHomeBottomTopMargin and animateMargin calls below land
        // on exact margins.
        topMarginOffset = 0
        val homeY = dashboardBinding.homeBottomContentParent.y

        // Using banner bottom 900, snap point 800, threshold 1000, bottom snap 100 and
        // maxSlideOffset 1400: after a move with wasDraggingDown set, 850 snaps to 900, 950 also
        // snaps to 900, 1150 animates to 1400 (LKL) and 500 animates to 0.
        if (wasDraggingDown) {

            if (homeY >= homeSnapPointPx && homeY >= homeBottomSnapPoint) {

                // The narrow band just above the resting top returns to rest without animation.
                if (homeY > homeSnapPointPx && homeY <= homeBannerBottom) {

                    setHomeBottomTopMargin(homeBannerBottom.toInt())
                    return

                }

                if (homeY < homeSnapThreshold) {

                    setHomeBottomTopMargin(homeBannerBottom.toInt())

                } else if (homeY > homeSnapThreshold) {

                    animateMargin(dashboardBinding.homeBottomContentParent, homeY, maxSlideOffset - homeY, maxSlideOffset)

                }

            } else {

                // Below the snap points the panel animates up to margin 0, the fully expanded home
                // position.
                animateMargin(dashboardBinding.homeBottomContentParent, homeY - homeBannerBottom, -homeY, 0f)

            }

        } else if (homeY >= homeSnapThreshold) {

            animateMargin(dashboardBinding.homeBottomContentParent, homeY, maxSlideOffset - homeY, maxSlideOffset)

        } else if (homeY >= homeBannerBottom && homeY < homeSnapThreshold) {

            setHomeBottomTopMargin(homeBannerBottom.toInt())

        } else {

            if (homeY >= homeSnapPointPx && homeY < homeBannerBottom) {

                setHomeBottomTopMargin(homeBannerBottom.toInt())
                return

            }

            if (homeY < homeBottomSnapPoint) {

                setHomeBottomTopMargin(0)

            } else if (homeY > homeBottomSnapPoint) {

                animateMargin(dashboardBinding.homeBottomContentParent, homeY, homeBannerBottom - homeY, homeBannerBottom)

            }

        }

    }

    private fun updateLklPanel(isDraggingUp: Boolean, deltaY: Float, action: Int) {

        // Positions the home top layout for a home-panel drag. Past homeSnapThreshold, for
        // accounts with full app experience, it moves by the delta divided by homePulleyScale
        // within [-homeTopHeight, homeTopOffsetY], is hidden on release, and the method returns
        // early.
        if (dashboardBinding.homeBottomContentParent.y > homeSnapThreshold) {
            val account = userAccountManager.currentAccount
            if (account != null && !account.hasPartialAppExperience()) {
                // Scale = remaining distance / (homeTopHeight plus converted spacing), e.g. 600 /
                // 300 = 2, so the layout moves half as far as the panel.
                if (homePulleyScale == 1f) homePulleyScale = calculateLklPullyScale()
                dashboardBinding.homeTopLayout.y += deltaY / homePulleyScale
                if (dashboardBinding.homeTopLayout.y < -homeTopHeight) {
                    dashboardBinding.homeTopLayout.y = -homeTopHeight
                }
                if (dashboardBinding.homeTopLayout.y > homeTopOffsetY) {
                    dashboardBinding.homeTopLayout.y = homeTopOffsetY
                }
                if (action == MotionEvent.ACTION_UP) {
                    dashboardBinding.homeTopLayout.y = -homeTopHeight
                }
                return
            }
        }

        // While the home panel's top is above the bottom edge of the top layout area, the top
        // layout is pushed up with it by the same delta, but not beyond -homeTopHeight. Otherwise
        // it sits at its resting offset.
        if (homeTopOffsetY + homeTopHeight + spacingPx > dashboardBinding.homeBottomContentParent.y) {
            dashboardBinding.homeTopLayout.y -= deltaY
            if (dashboardBinding.homeTopLayout.y < -homeTopHeight) {
                dashboardBinding.homeTopLayout.y = -homeTopHeight
            }
        } else {
            dashboardBinding.homeTopLayout.y = homeTopOffsetY
        }

        // On release, the last direction and the panel position decide whether the top layout
        // animates out to -homeTopHeight over 200 ms or returns to homeTopOffsetY.
        if (action == MotionEvent.ACTION_UP) {
            if (wasDraggingDown) {
                if (dashboardBinding.homeBottomContentParent.y <= homeSnapPointPx) {
                    animateBottomSheetY(0f, -homeTopHeight, 200, -homeTopHeight, false)
                } else {
                    dashboardBinding.homeTopLayout.y = homeTopOffsetY
                }
            } else {
                if (dashboardBinding.homeBottomContentParent.y >= homeBottomSnapPoint) {
                    dashboardBinding.homeTopLayout.y = homeTopOffsetY
                } else {
                    animateBottomSheetY(0f, -homeTopHeight, 200, -homeTopHeight, false)
                }
            }
        }

    }

    private fun updateTopPanel(isDraggingUp: Boolean, action: Int, deltaY: Float) {
        // The LKL top layout rises out of view as the LKL panel is pulled below
        // topPanelSnapThreshold, moving by deltaY times the scale and not above -topPanelHeight.
        // Release hides it, and above the threshold it is shown at Y 0.
        if (dashboardBinding.lklBottomContentParent.y > topPanelSnapThreshold) {
            if (bottomPulleyScale == 1f) bottomPulleyScale = calculateBottomPullyScale()
            when (action) {
                MotionEvent.ACTION_UP -> {
                    dashboardBinding.lklTopLayout.y = -topPanelHeight
                }
                MotionEvent.ACTION_MOVE -> {
                    dashboardBinding.lklTopLayout.y += deltaY * bottomPulleyScale
                    if (dashboardBinding.lklTopLayout.y < -topPanelHeight) {
                        dashboardBinding.lklTopLayout.y = -topPanelHeight
                    }
                }
            }
        } else {
            dashboardBinding.lklTopLayout.y = 0f
        }
    }

    private fun calculateBottomPullyScale(): Float {
        // Ratio of the top layout's travel (topPanelHeight plus spacingPx passed through
        // IntentUtils.dpToPx) to the LKL panel's remaining distance to maxSlideOffset.
        val maxY = maxSlideOffset - dashboardBinding.lklBottomContentParent.y
        val bottomPullyVisibleHeight = topPanelHeight + IntentUtils.dpToPx(spacingPx, appContext)
        return bottomPullyVisibleHeight / maxY
    }

    private fun calculateHomePullyScaleOnDrag(): Float {
        // Remaining home distance to maxSlideOffset divided by topPanelHeight; callers divide the
        // delta by it.
        val differenceInY = maxSlideOffset - dashboardBinding.homeBottomContentParent.y
        return differenceInY / topPanelHeight
    }

    private fun calculateLklPullyScale(): Float {
        // Remaining home distance divided by the home top layout's travel; callers divide the
        // delta by it.
        val differenceInY = maxSlideOffset - dashboardBinding.homeBottomContentParent.y
        val pullyVisibleHeight = homeTopHeight + IntentUtils.dpToPx(spacingPx, appContext)
        return differenceInY / pullyVisibleHeight

    }

    private fun calculatePulleyScaleOnDrag(): Float {
        // Remaining home distance divided by the LKL panel height; handleLklScroll divides the
        // delta by it.
        val differenceInY = maxSlideOffset - dashboardBinding.homeBottomContentParent.y
        return differenceInY / bottomPanelHeight

    }

    private fun calculatePulleyScale(): Float {
        // The inverse form of the others: travel over remaining LKL distance, which
        // handleBottomPulley multiplies with the delta.
        val differenceInY = maxSlideOffset - dashboardBinding.lklBottomContentParent.y
        val pullyVisibleHeight = homeTopHeight + IntentUtils.dpToPx(spacingPx, appContext)
        return pullyVisibleHeight / differenceInY

    }

    private fun calculateHomeMarginScale(): Float {
        // Home panel travel over remaining LKL distance, e.g. (1400 - 900) / (1400 - 600) = 0.625,
        // so each 8 px of LKL movement shifts the home margin 5 px.
        val differenceInY = maxSlideOffset - dashboardBinding.lklBottomContentParent.y
        return (maxSlideOffset - homeBannerBottom) / differenceInY
    }

    /**
     * Defines Top Margin for the SlideUp Last Known Location.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setLklBottomLayout() {
        // touchOffsetY is cleared first because setLklBottomTopMargin subtracts it. The panel is
        // parked just below maxSlideOffset with its inner scroll disabled, so touches reach the
        // pulley listener that moves it.
        touchOffsetY = 0
        setLklBottomTopMargin(maxSlideOffset.roundToInt() + spacingPx.toInt())
        dashboardBinding.lklBottomContentParent.visibility = View.VISIBLE
        dashboardBinding.lklScrollView.enableScrolling(false)
        dashboardBinding.lklScrollView.setTouchListener(::lklBottomLayoutPulleyTouchListener)
        updateAssetInfo()
    }

    private fun setLklBottomTopMargin(topMargin: Int) {
        // Margin = target minus grab offset, never below lklHomeThreshold. For example, rawY 1000
        // with offset 150 gives 850, and a result of 300 against a threshold of 400 becomes 400.
        val parms = dashboardBinding.lklBottomContentParent.layoutParams as CoordinatorLayout.LayoutParams
        parms.topMargin = topMargin - touchOffsetY
        if (parms.topMargin < lklHomeThreshold) {
            parms.topMargin = lklHomeThreshold.roundToInt()
        }
        dashboardBinding.lklBottomContentParent.layoutParams = parms
    }

    private fun handleScrollViewEvents(event: MotionEvent) {
        // Touch listener of the home scroll view. It decides per event whether the inner scroll or
        // the panel follows the finger, then passes the home panel's Y change on to
        // handleAdditionalUpdates.
        lastLklTouchY = event.rawY.toInt()
        var isDraggingUp = false
        var deltaY = 0f
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                val lp = dashboardBinding.homeBottomContentParent.layoutParams as CoordinatorLayout.LayoutParams
                // Stores the finger's distance from the current margin so the panel does not jump
                // on the first move.
                topMarginOffset = lastLklTouchY - lp.topMargin
                // Zero doubles as "unset", so this records the starting Y only the first time.
                if (lastTopY == 0f) lastTopY = dashboardBinding.homeBottomContentParent.y
                scrolledHome = false
                touchEventY = lastLklTouchY
                // A panel already at the top (Y ≤ 0) lets the inner content scroll.
                if (dashboardBinding.homeBottomContentParent.y <= 0f) {
                    dashboardBinding.homeScrollView.enableScrolling(true)
                    scrolledHome = true
                }
            }
            MotionEvent.ACTION_UP -> {
                resetScaleFactors()
            }
            MotionEvent.ACTION_MOVE -> {
                // True when raw Y grew since the previous event, i.e. the finger moved down the
                // screen.
                isDraggingUp = touchEventY < lastLklTouchY
                if (isDraggingUp) {
                    //When the user drags down
                    if (dashboardBinding.homeScrollView.scrollY > 0) {
                        dashboardBinding.homeScrollView.enableScrolling(true)
                        scrolledHome = true
                    } else {
                        scrolledHome = false
                        dashboardBinding.homeScrollView.enableScrolling(false)
                    }
                } else {
                    //when the user drags up
                    if (dashboardBinding.homeBottomContentParent.y <= 0f) {
                        dashboardBinding.homeScrollView.enableScrolling(true)
                        scrolledHome = true
                    } else {
                        scrolledHome = false
                        dashboardBinding.homeScrollView.enableScrolling(false)
                    }
                }
                // When the inner view is not scrolling, the panel top follows the finger, less the
                // grab offset.
                if (!scrolledHome) {
                    setHomeBottomTopMargin(lastLklTouchY)
                }

                // Delta of the home panel, used to move the pulleys along with the scrollview
                deltaY = lastTopY - dashboardBinding.homeBottomContentParent.y
                lastTopY = dashboardBinding.homeBottomContentParent.y
                touchEventY = lastLklTouchY
            }
        }
        // Receives the unmasked action. deltaY stays 0 for down and up events, so only moves shift
        // the pulleys.
        handleAdditionalUpdates(isDraggingUp, event.action, deltaY)
        dashboardBinding.root.invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun lklBottomLayoutPulleyTouchListener(event: MotionEvent) {
        // Touch listener of the LKL scroll view: the grab offset is taken on down, the margin
        // follows the finger on move, and the scales are reset on up.
        val tLastTouchY = event.rawY.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {

            MotionEvent.ACTION_UP -> {
                resetScaleFactors()
            }

            MotionEvent.ACTION_DOWN -> {

                val lp = dashboardBinding.lklBottomContentParent.layoutParams as CoordinatorLayout.LayoutParams
                touchOffsetY = tLastTouchY - lp.topMargin

                // Like lastTopY, zero marks "unset", so the starting Y is taken only once.
                if (lastBottomY == 0f) lastBottomY = dashboardBinding.lklBottomContentParent.y
            }

            MotionEvent.ACTION_MOVE -> {
                setLklBottomTopMargin(tLastTouchY)
            }

        }

        // Runs for every action, down and up included. isDragging is true when the LKL panel moved
        // down since the last event, and deltaY is positive when it moved up.
        val isDragging = lastBottomY < dashboardBinding.lklBottomContentParent.y
        val deltaY = lastBottomY - dashboardBinding.lklBottomContentParent.y
        lastBottomY = dashboardBinding.lklBottomContentParent.y
        handleBottomPullyAdditionalUpdates(isDragging, event.action, deltaY)
        dashboardBinding.root.invalidate()
    }

    private var lastBottomY: Float = 0f

    private fun handleBottomPullyAdditionalUpdates(isDragging: Boolean, action: Int, deltaY: Float) {

        // Order matters on release: the LKL panel is snapped first, then the home panel and both
        // top layouts react to the LKL position they read.
        updateBannerPosition(isDragging, action, deltaY)
        updateHomeBottomMargin(isDragging, action, deltaY)
        handleBottomPulley(isDragging, action, deltaY)
        updateTopPanel(isDragging, action, deltaY)

    }

    /**
     * Snaps the last known location panel once the pulley is released.
     */
    private fun updateBannerPosition(isDragging: Boolean, action: Int, deltaY: Float) {
        // With topPanelSnapThreshold 500, a release at Y 620 collapses the LKL panel to
        // maxSlideOffset and hides the refresh button. A release at 450 raises it to
        // lklHomeThreshold and shows the button.
        if (action == MotionEvent.ACTION_UP) {

            if (dashboardBinding.lklBottomContentParent.y >= topPanelSnapThreshold) {

                touchOffsetY = 0
                setLklBottomTopMargin(maxSlideOffset.roundToInt())
                dashboardBinding.fabRefresh.visibility = View.INVISIBLE

            } else if (dashboardBinding.lklBottomContentParent.y < topPanelSnapThreshold) {

                touchOffsetY = 0
                setLklBottomTopMargin(lklHomeThreshold.roundToInt())
                dashboardBinding.fabRefresh.visibility = View.VISIBLE

            }

        }

    }

    private fun updateHomeBottomMargin(isDragging: Boolean, action: Int, deltaY: Float) {

        val lp = dashboardBinding.homeBottomContentParent.layoutParams as CoordinatorLayout.LayoutParams
        // Once the LKL panel is pulled below topPanelSnapThreshold, the home panel follows it down
        // to homeBannerBottom, and a release returns to the home screen with an animation.
        // Otherwise the home margin is held at maxSlideOffset.
        if (dashboardBinding.lklBottomContentParent.y > topPanelSnapThreshold) {

            if (homeMarginScale == 1f) homeMarginScale = calculateHomeMarginScale()

            when (action) {

                MotionEvent.ACTION_UP -> {
                    state = DashboardScreen.HOME_SCREEN
                    animateMargin(dashboardBinding.homeBottomContentParent, dashboardBinding.homeBottomContentParent.y,
                            homeBannerBottom - dashboardBinding.homeBottomContentParent.y, homeBannerBottom)
                    dragCallback?.onScreenChanged(state)
                }

                MotionEvent.ACTION_MOVE -> {

                    // When homeMarginScale is infinite or zero, the product can be NaN; the margin
                    // then stays as it was.
                    var scaleY = lp.topMargin + deltaY * homeMarginScale

                    if (scaleY.isNaN()) {

                        scaleY = lp.topMargin.toFloat()

                    }

                    lp.topMargin = scaleY.roundToInt()
                    // The home panel may not rise above its resting top during this drag.
                    if( lp.topMargin < homeBannerBottom){ lp.topMargin = homeBannerBottom.toInt() }

                    dashboardBinding.homeBottomContentParent.layoutParams = lp

                }

            }

        } else setHomeBottomTopMargin(maxSlideOffset.toInt())

    }

    private fun handleAdditionalUpdates(isDraggingUp: Boolean, action: Int, deltaY: Float) {

        // Accounts with partial app experience skip the LKL panel and LKL top layout moves
        // entirely. The home top layout and snapping still run, and the direction is saved last
        // for the next event.
        val account = userAccountManager.currentAccount
        if (account != null && !account.hasPartialAppExperience()) {
            handleLklScroll(isDraggingUp, deltaY, action)
            handleTopPanelScroll(isDraggingUp, deltaY, action)
        }
        updateLklPanel(isDraggingUp, deltaY, action)
        snapPanelToPosition(isDraggingUp, deltaY, action)
        wasDraggingDown = !isDraggingUp

    }

    private fun resetScaleFactors() {
        // Restores the "not computed" marker on every scale so the next gesture computes fresh
        // ratios from its own start position.
        pulleyScale = 1f
        topPanelScaleY = 1f
        bottomPulleyScale = 1f
        lklPulleyScale = 1f
        homePulleyScale = 1f
        homeMarginScale = 1f
    }

    fun computeHomeBottomBounds(){
        // With SNAP_THRESHOLD 100 and homeBannerBottom 900, the threshold is 1000. Public, and it
        // reads the current account at call time, so a host can call it again after the account
        // changes.
        homeSnapThreshold =
            if (SNAP_THRESHOLD == 0f) {
                homeBannerBottom + pulleyLklDiff / 2
            } else {
                SNAP_THRESHOLD + homeBannerBottom
            }

        // Accounts with partial app experience can't slide to the last known location.
        val account = userAccountManager.currentAccount
        if (account != null && account.hasPartialAppExperience()) {
            // maxSlideOffset + 1000 keeps every "past homeSnapThreshold" check false unless the
            // panel goes more than 1000 px beyond maxSlideOffset.
            homeSnapThreshold = maxSlideOffset + 1000
        }

    }

    /**
     * Defines Top Margin for the SlideUp Home Screen.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setHomeBottomLayout() {
        // Clears the grab offset so the panel lands exactly on homeBannerBottom before it is made
        // visible.
        topMarginOffset = 0
        setHomeBottomTopMargin(homeBannerBottom.roundToInt())
        dashboardBinding.homeBottomContentParent.setVisibility(View.VISIBLE)
    }

    fun setHomeBottomTopMargin(newTop: Int) {

        val lp = dashboardBinding.homeBottomContentParent.layoutParams as CoordinatorLayout.LayoutParams

        // Margin = target minus grab offset, never below 0. For example, rawY 700 with offset 100
        // gives 600, and rawY 50 gives 0.
        lp.topMargin = newTop - topMarginOffset
        if (lp.topMargin < 0) {
            lp.topMargin = 0
        }

        dashboardBinding.homeBottomContentParent.layoutParams = lp
    }

    /**
     * Collapses the Last Known Location Panel.
     *
     * @return true if the panel was collapsed or else false.
     */
    fun collapseLklPanel(): Boolean {
        // Acts only when the live position is the LKL screen and returns false otherwise, so
        // callers can fall back to their own handling. The LKL panel animates down by
        // bottomPanelHeight to maxSlideOffset. Reaching it chains, in animateMargin, the home
        // panel back to homeBannerBottom.
        if (currentScreen() == DashboardScreen.LKL_SCREEN) {
            val scrollView = dashboardBinding.lklBottomContentParent
            animateMargin(scrollView, lklPanelLimit, bottomPanelHeight, maxSlideOffset)
            topMarginOffset = 0
            touchOffsetY = 0
            state = DashboardScreen.HOME_SCREEN
            dragCallback?.onScreenChanged(state)
            dashboardBinding.fabRefresh.visibility = View.GONE
            // Slides the LKL top layout up by homeTopHeight over 200 ms. Its end listener puts the
            // home top layout at its resting offset and parks the LKL top layout above the screen.
            val topAnimation2 = TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                    0.0f, Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, -homeTopHeight)
            topAnimation2.duration = 200
            topAnimation2.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    dashboardBinding.homeTopLayout.y = homeTopOffsetY
                    dashboardBinding.lklTopLayout.y = -topPanelHeight
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            dashboardBinding.lklTopLayout.startAnimation(topAnimation2)
            return true
        }
        return false
    }

    /**
     * Expands the Last Known Location Panel.
     */
    fun expandLklPanel() {
        // Runs only from the stored home state and for accounts with full app experience. The home
        // panel animates to maxSlideOffset, and animateMargin then chains the LKL panel upward.
        // Grab offsets are zeroed because the final margin setters subtract them.
        if (state == DashboardScreen.HOME_SCREEN) {
            val account = userAccountManager.currentAccount
            if (account != null && !account.hasPartialAppExperience()) {
                animateMargin(dashboardBinding.homeBottomContentParent, homeBannerBottom,
                        maxSlideOffset - homeBannerBottom, maxSlideOffset)
                topMarginOffset = 0
                touchOffsetY = 0
                state = DashboardScreen.LKL_SCREEN
                dragCallback?.onScreenChanged(state)
                dashboardBinding.fabRefresh.visibility = View.VISIBLE
                // Slides the home top layout up over 400 ms. Its end listener leaves it hidden and
                // shows the LKL top layout at Y 0.
                val topAnimation2 = TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                        0.0f, Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, -homeTopHeight)
                topAnimation2.duration = 400
                topAnimation2.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {
                        dashboardBinding.homeTopLayout.y = -homeTopHeight
                        dashboardBinding.lklTopLayout.y = 0f
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
                dashboardBinding.homeTopLayout.startAnimation(topAnimation2)
            }
        }
    }

    /**
     * Slides the home top panel vertically and, unless the animation is kept, places it at `endY` afterwards.
     */
    private fun animateBottomSheetY(fromY: Float, toY: Float, duration: Long, endY: Float, fillAfter: Boolean) {
        // X stays at 0, and the Y offsets are absolute pixels added to the view's current position
        // for drawing only. Without fillAfter, the end listener moves the real Y to endY.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.ABSOLUTE, fromY,
                Animation.ABSOLUTE, toY)
        animation.duration = duration
        if (fillAfter) {
            animation.fillAfter = true
        }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                if (!fillAfter) {
                    dashboardBinding.homeTopLayout.y = endY
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        dashboardBinding.homeTopLayout.startAnimation(animation)
    }

    private fun animateMargin(view: View, start: Float, end: Float, margin: Float) {
        // Not time-based: each frame adds end / 15, truncated, to the margin until the clamps
        // below stop it, and the end listener then sets the exact target. For example, end 500
        // gives a step of 33. A distance under 15 px gives a step of 0, and the margin jumps at
        // the end. The start argument is not read.
        val step = (end / 15).toInt()
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

                layoutParams.topMargin += step
                // Per-view floors: the home panel never goes above margin 0 and the LKL panel
                // never above its fully raised margin.
                if (view == dashboardBinding.homeBottomContentParent) {

                    if (layoutParams.topMargin < 0) {

                        layoutParams.topMargin = 0

                    }

                } else if (view == dashboardBinding.lklBottomContentParent) {

                    if (layoutParams.topMargin < (maxSlideOffset - bottomPanelHeight)) {

                        layoutParams.topMargin = (maxSlideOffset - bottomPanelHeight).toInt()

                    }

                }

                // The direction of travel decides which side of the target the margin is capped
                // at.
                if (end > 0f && layoutParams.topMargin.toFloat() > margin) {
                    layoutParams.topMargin = margin.toInt()
                }

                if (end < 0f && layoutParams.topMargin.toFloat() < margin) {
                    layoutParams.topMargin = margin.toInt()
                }
                view.layoutParams = layoutParams
            }
        }
        animation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                if (view == dashboardBinding.homeBottomContentParent) {
                    setHomeBottomTopMargin(margin.toInt())

                    // Reaching maxSlideOffset starts the reverse pairing after 50 ms. When the
                    // home panel gets there, the LKL panel animates up. When the LKL panel gets
                    // there, the home panel animates back to its resting top.
                    if (margin == maxSlideOffset) {
                        view.handler.postDelayed({
                            animateMargin(dashboardBinding.lklBottomContentParent, maxSlideOffset,
                                    -bottomPanelHeight,
                                    lklPanelLimit - bottomPanelHeight - dashboardBinding.lklBottomContentParent.y)

                            dashboardBinding.root.invalidate()
                        }, 50)
                    }
                }

                if (view == dashboardBinding.lklBottomContentParent) {
                    setLklBottomTopMargin(margin.toInt())

                    if (margin == maxSlideOffset) {
                        view.handler.postDelayed({
                            animateMargin(dashboardBinding.homeBottomContentParent, maxSlideOffset,
                                    homeBannerBottom - dashboardBinding.homeBottomContentParent.y, homeBannerBottom)
                            dashboardBinding.root.invalidate()

                        }, 50)
                    }

                }

            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        animation.duration = 300
        view.startAnimation(animation)
    }

    /**
     * A single instance, so removeCallbacks can cancel a pending auto-hide.
     */
    private val hideBannerRunnable = Runnable { toggleBannerVisibility(false) }

    fun toggleBannerVisibility(isVisible: Boolean) {
        // Does nothing unless BooleanConstants.DEFAULT_VALUE is true.
        if (!BooleanConstants.DEFAULT_VALUE) {
            return
        }

        // Showing slides the notification banner down by its height less 8dp over 400 ms, marks it
        // visible, then schedules the auto-hide after the configured poll interval. Hiding
        // reverses the slide and sets it to GONE. Each direction acts only if the banner is not
        // already in that visibility.
        if (isVisible) {
            if (dashboardBinding.notificationBanner.visibility != View.VISIBLE) {
                val topAnimation = TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                        0.0f, Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, dashboardBinding.notificationBanner.height - IntentUtils.dpToPx(8f, appContext).toFloat())
                topAnimation.duration = 400
                // Drops an earlier pending auto-hide on this handler, so the hide timer restarts
                // from this show.
                dashboardBinding.lklTopLayout.handler.removeCallbacks(hideBannerRunnable)
                topAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        dashboardBinding.notificationBanner.visibility = View.VISIBLE

                        dashboardBinding.lklTopLayout.handler.postDelayed(hideBannerRunnable,
                                AppConfig.INSTANCE.getPollIntervalMillis())
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                dashboardBinding.notificationBanner.startAnimation(topAnimation)
            }
        } else {
            if (dashboardBinding.notificationBanner.visibility == View.VISIBLE) {
                val topAnimation = TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                        0.0f, Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, -(dashboardBinding.notificationBanner.height - IntentUtils.dpToPx(8f, appContext).toFloat()))
                topAnimation.duration = 400
                topAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {
                        dashboardBinding.notificationBanner.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
                dashboardBinding.notificationBanner.startAnimation(topAnimation)
            }
        }
    }

    /**
     * A callback to inform the host of the [DashboardSlideController] for specific updates.
     */
    interface DashboardDragCallback {
        /**
         * Called with the new state after releases, expand and collapse; the same state can be
         * reported more than once.
         */
        fun onScreenChanged(state: DashboardScreen)

        /**
         * Called with null from setupViews; true makes the controller show banners chosen by
         * getBannerType.
         */
        fun updateBanner(appExperienceState: AppExperienceController.AppExperienceState?):Boolean

        fun onSearchClick()

        /**
         * Read on each banner update and subscription-banner click; its appExperience carries the
         * endDate and daysLeft shown in the subscription text.
         */
        fun getBannerType(): DashboardFragment.BannerType?

        fun onMapTypeSelected(selectedMapType: Int)

        /**
         * Used as the LKL sheet address text each time the asset info is refreshed.
         */
        fun getLastKnownAddress(): String

        fun onCreateGeofenceRequested()

        fun onCreateGeofenceFabClicked()
    }
}
