/*
 * Runs the trip screen: a pager of three pages (dashboard metrics, trip history, directions) under
 * a month title, loading trips for the current account's vehicle through TripViewModel.
 * refreshContent drops the cached trips, cancels the countdown, asks the view model to load and
 * unbinds the visible page. The activity-data or failure LiveData event then rebinds that page and
 * pushes trips and metrics into pages 0 and 1. refreshState decides whether the toolbar countdown
 * runs; when it ends, the next data event is treated as an automatic refresh that only pushes
 * trips differing from the held list. Accounts with a partial app experience get a dealer message
 * instead and never start loading.
 */
package com.android.consumerapp.trips.view

import app.analytics.AnalyticsManager
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.android.consumerapp.core.model.AssetData
import com.android.consumerapp.trips.model.ActivityData
import com.android.consumerapp.trips.model.Trip
import com.android.consumerapp.trips.model.TripParams
import com.android.consumerapp.trips.viewmodel.TripViewModel
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.spireon.kahu.R
import app.config.AppConfig
import app.databinding.HomeTabsBinding
import discovery.FeatureDiscoveryManager
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.trips.TripActivityInteractor
import app.cache.PrefsStore
import app.alerts.ui.SnackbarHelper
import app.trips.TripCache
import app.trips.TripMetricsCalculator
import app.util.CommonUtils
import app.util.DateUtils
import app.util.IntentUtils
import app.util.ErrorFactory
import app.util.ViewUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

/**
 * Child pages reach the shared trip list, trip params and counter view through the
 * TripActivityInteractor overrides below; pages are addressed by pager position, where 0 is the
 * dashboard, 1 is history and 2 is directions.
 */
class TripActivityFragment : ScreenFragmentBase(), TripActivityInteractor, FeatureDiscoveryManager.FeatureDiscoveryListener,
    View.OnClickListener {

    /**
     * Assigned in onCreateView, so every method that touches the views must run after it.
     */
    private lateinit var binding: HomeTabsBinding

    @Inject
    lateinit var featureDiscoveryManager: FeatureDiscoveryManager

    @Inject
    lateinit var preferences: PrefsStore

    @Inject
    lateinit var tripsCacheManager: TripCache

    /**
     * Observed in setupObservers; false while tab 2 is selected or the fragment is not added and
     * visible.
     */
    private val actionsEnabled = MutableLiveData(true)

    /**
     * Follows the same rule as actionsEnabled and drives the binding's visible flag.
     */
    private val fabVisible = MutableLiveData(true)

    /**
     * Recomputed at the end of each refreshState from the counter view's visibility; gates the
     * back control together with actionsEnabled.
     */
    private var isTapTargetVisible = false

    /**
     * Non-null while a feature-discovery target is shown, which blocks showing another; the two
     * discovery callbacks clear it.
     */
    private var tapTargetView: TapTargetView? = null

    /**
     * Read once in onViewCreated; when true the observers are never set up, so no trips are
     * loaded.
     */
    private var partialAppExperience = false

    /**
     * Set when changed trips arrive while the fragment is not visible; exposed through
     * hasPendingUpdate().
     */
    private var hasPendingUpdate = false

    /**
     * Becomes true after the first successful trip push; until then refreshCurrentTab and onResume
     * skip refreshState.
     */
    private var hasTrips = false

    /**
     * Set to true when trips or a failure arrive, and cleared by refreshContent.
     */
    private var refreshNeeded = false

    /**
     * Starts as an empty list, so the first comparison in updateTrips(trips) sees a change unless
     * the loaded list is also empty.
     */
    private var trips: List<Trip>? = ArrayList()

    val viewModel: TripViewModel by viewModels()
    /**
     * Set by the countdown's onFinish and consumed by the next activity-data event.
     */
    private var awaitingInitialLoad = false

    /**
     * Marks a refresh as needed even when nothing is shown; the snackbar appears only for a
     * non-null failure while the fragment is visible, and both of its callbacks reload through
     * refreshContent.
     */
    fun showFailureSnackbar(failure: Failure?) {
        refreshNeeded = true
        if (failure != null && isVisible) {
            showSnackbar(binding.root, failure, { refreshContent() }, {
                refreshContent()
            })
        }
    }

    /**
     * Path for an automatic-refresh result. When visible, it always rebinds the current page, then
     * pushes the trips only if they differ from the held list. When hidden, changed trips are
     * stored and flagged as pending instead of pushed. Equal lists do nothing while hidden.
     */
    private fun updateTrips(
        trips: List<Trip>,
    ) {
        val noChange = this.getTripList() == trips
        if (isVisible) {
            onStopRefresh()
            if (!noChange)
                updateTrips(trips, cachedResponse = false)
        } else if (!noChange) {
            this.trips = trips
            hasPendingUpdate = true
        }
    }

    /**
     * Example: with the directions tab (position 2) selected, the back control and the floating
     * action are both hidden; any other tab shows them.
     */
    private fun updateTabVisibility() {
        val showControls: Boolean = binding.tabLayout.selectedTabPosition != 2
        actionsEnabled.value = showControls
        fabVisible.value = showControls
    }

    /**
     * Called from onPageScrolled, so it runs repeatedly during a swipe. On pages 0 and 1 it
     * expands the header and re-derives the title and month range from the selected date. On page
     * 2 it collapses the header, updates the week dates and stops the countdown, but only once
     * that page's fragment is registered.
     */
    private fun refreshCurrentTab() {
        when (binding.tabLayout.selectedTabPosition) {
            0, 1 -> {
                binding.setExpanded(true)
                val calendar = Calendar.getInstance()
                calendar.time = viewModel.selectedDate
                updateDateText(calendar)

                if (hasTrips)
                    refreshState()
            }

            2 -> {
                (findFragment(2) as? DirectionsView)?.let {
                    binding.setExpanded(false)
                    it.updateWeekDates()
                    stopTimer()
                }
            }
        }
    }

    /**
     * Selecting the history tab scrolls its list to the top; instantiateItem returns the page the
     * pager already holds at position 1, which getItem always builds as TripsHistoryFragment.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (binding.tabLayout.selectedTabPosition == 1) {
                (binding.viewPager.adapter?.instantiateItem(
                    binding.viewPager,
                    1
                ) as TripsHistoryFragment).scrollToTop()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        // Only reselection recomputes control visibility here; normal tab changes do it through
        // the page-change listener.
        override fun onTabReselected(tab: TabLayout.Tab) {
            updateTabVisibility()
        }
    }

    /**
     * Order matters: observers are attached before refreshContent at the end starts the load.
     * setupTabs must run before anything that looks up pages through the adapter. The date range
     * is reset to the current month before the first load.
     */
    private fun setupObservers() {
        viewModel.refreshTrips()
        viewModel.activityLiveData.observe(viewLifecycleOwner) { data ->
            onActivityDataEvent(data)
        }
        viewModel.failureLiveData.observe(viewLifecycleOwner) { failure ->
            onTripsErrorEvent(failure)
        }


        activity?.apply {
            featureDiscoveryManager.attachToActivity(this)
            featureDiscoveryManager.registerListener(this@TripActivityFragment)
        }

        // A missing asset yields an empty vehicle id rather than null.
        val accountId = userAccount?.asset?.id ?: ""

        viewModel.setVehicleId(accountId)

        resetDateRange()
        setupTabs()

        attachAutoRefreshToggle()

        // Tapping the month control opens the date picker seeded with the view model's selected
        // date.
        binding.setClickListener {
            showDatePicker()
        }

        binding.setVisible(fabVisible.value)
        binding.toolbarInclude.setShowBack(actionsEnabled.value)
        binding.tabLayout.addOnTabSelectedListener(tabListener)

        val asset = userAccount?.asset
        assetData?.setAssetData(
            asset?.make,
            asset?.model,
            asset?.year,
            asset?.color
        )

        binding.toolbarInclude.subtitleText.text = assetData?.assetData


        // Bind LiveData to the View
        actionsEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.toolbarInclude.setShowBack(enabled && isTapTargetVisible)
        }
        fabVisible.observe(viewLifecycleOwner) { visible ->
            binding.setVisible(visible)
        }

        refreshContent()
    }

    /**
     * An automatic-refresh result only goes through the change check and leaves metrics, cache and
     * analytics untouched. A regular load stores the metrics, pushes the trips marked as a cached
     * response, caches them under the current params when those exist and logs the trip count. A
     * null event with no pending refresh only rebinds and refreshes state.
     */
    private fun onActivityDataEvent(data: ActivityData?) {
        if (awaitingInitialLoad) {
            data?.trips?.let { updateTrips(it) }
            awaitingInitialLoad = false
        } else if (data != null) {
            viewModel.setDashboardMetrics(data.metrics)

            // Copies the event's trips into a new list; a null trip list becomes an empty list,
            // giving a count of 0.
            val trips = mutableListOf<Trip>().apply {
                data.trips?.let { addAll(it) }
            }
            updateTrips(trips, cachedResponse = true)
            viewModel.currentTripParams?.let { tripsCacheManager.putTrips(it, trips) }
            AnalyticsManager.getInstance().trackEventWithProperty(
                "GET_VEHICLE_TRIPS_SUCCESS",
                "countOfTrips",
                trips.size.toString()
            )
        }
        onStopRefresh()
        refreshState()
        showFeatureDiscovery(context)
    }

    private fun onTripsErrorEvent(failure: Failure?) {
        // A null failure logs a fixed message instead of a serialized error body.
        val errorDetails = if (failure != null) {
            Gson().toJson(ErrorFactory.toErrorBody(failure))
        } else {
            "Get vehicle Trips failed"
        }
        AnalyticsManager.getInstance().logErrorWithProperty(
            "GET_VEHICLE_TRIPS_FAIL",
            "errorBody",
            errorDetails
        )
        onStopRefresh()
        showFailureSnackbar(failure)

        refreshState()
    }

    override fun hasPendingUpdate(): Boolean {
        return hasPendingUpdate
    }

    /**
     * Rebinds the visible page after a load completes; it pairs with the unbind in
     * refreshCurrentFragment. The directions page is excluded from both.
     */
    private fun onStopRefresh() {
        val fragment = getCurrentFragment()
        if (fragment != null && fragment !is DirectionsView) {
            fragment.bindContent()
        }
    }

    /**
     * Requires the fragment to be both attached and visible; a hidden fragment counts as not
     * ready.
     */
    private fun isReadyForUpdates(): Boolean {
        return isAdded && isVisible
    }

    /**
     * Hides the vehicle subtitle, shows the status panel and fills in the dealer name. A null or
     * empty dealer name falls back to the generic dealer string. This fragment handles clicks in
     * that panel through onClick.
     */
    private fun showPartialExperience() {
        binding.toolbarInclude.subtitleText.visibility = View.GONE
        binding.statusLayout.visibility = View.VISIBLE

        var dealer: String? = userAccount?.lorlaTia?.dealershipName
        if (dealer.isNullOrEmpty()) {
            dealer = getString(R.string.your_dealer)
        }
        binding.tabContent.subtitleText.text = String.format(
            requireContext().getString(R.string.no_kahu_device_sell_description), dealer
        )
        binding.tabContent.setClickListener(this)
    }

    /**
     * The picker allows dates from the same day six months ago up to now; its selection is
     * delivered to the listener passed in.
     */
    private fun showDatePickerDialog(listener: DatePickerDialog.OnDateSetListener, c: Calendar) {
        val dialog = DatePickerDialog(
            binding.root.context, R.style.DatePickerTheme,
            listener,
            c[Calendar.YEAR],
            c[Calendar.MONTH],
            c[Calendar.DAY_OF_MONTH]
        )

        c[Calendar.HOUR_OF_DAY] = c.getMaximum(Calendar.HOUR_OF_DAY)
        c[Calendar.MINUTE] = c.getMaximum(Calendar.MINUTE)
        c[Calendar.SECOND] = c.getMaximum(Calendar.SECOND)
        c[Calendar.MILLISECOND] = c.getMaximum(Calendar.MILLISECOND)
        dialog.datePicker.maxDate = Date().time

        val minMonth = c[Calendar.MONTH] - 6
        c[Calendar.HOUR_OF_DAY] = c.getMinimum(Calendar.HOUR_OF_DAY)
        c[Calendar.MINUTE] = c.getMinimum(Calendar.MINUTE)
        c[Calendar.SECOND] = c.getMinimum(Calendar.SECOND)
        c[Calendar.MILLISECOND] = c.getMinimum(Calendar.MILLISECOND)
        c[Calendar.MONTH] = minMonth

        // Dates can be picked back to six months before today
        val calendar = Calendar.getInstance()
        // Calendar is lenient by default, so a negative month rolls into the previous year.
        // Example: in February (month 1), 1 - 6 = -5 becomes August of the year before.
        calendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH) - 6)
        dialog.datePicker.minDate = calendar.timeInMillis

        dialog.setTitle(null)
        dialog.show()

        // Button colours are applied after show(), since the dialog's buttons are only available
        // once it is shown.
        val textColor = requireActivity().getColor(R.color.text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(textColor)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(textColor)
    }


    /**
     * Keeps all three pages alive off screen. Any scroll of the pager recomputes control
     * visibility and refreshes the current tab; page selection and scroll-state events are
     * ignored.
     */
    private fun setupTabs() {
        tabsAdapter = TabsAdapter(childFragmentManager)
        binding.viewPager.adapter = tabsAdapter
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateTabVisibility()
                refreshCurrentTab()
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    private fun showDatePicker() {
        val c = Calendar.getInstance()
        c.time = viewModel.selectedDate
        showDatePickerDialog(dateSetListener, c)
    }

    /**
     * Writes the month-and-year title and sets the view model's range to the first and last day of
     * that month. A null calendar formats millisecond 0 and leaves the range unchanged.
     */
    private fun updateDateText(c: Calendar?) {
        val sdf = SimpleDateFormat(DateUtils.MMMM_YYYY, Locale.getDefault())
        binding.titleText.text = sdf.format(c?.time ?: 0)
        c?.let { calendar ->
            viewModel.setStartDate(
                DateUtils.formatMillisIso(DateUtils.startDayOfMonth(calendar.time).time)
            )
            viewModel.setEndDate(
                DateUtils.formatMillisIso(DateUtils.endDayOfMonth(calendar.time).time)
            )
        }
    }


    /**
     * Always returns to the current month and today's date; it runs on setup and when the
     * account's vehicle changes.
     */
    private fun resetDateRange() {
        val c = Calendar.getInstance()
        val date = c.time
        viewModel.setStartDate(DateUtils.formatMillisIso(DateUtils.startDayOfMonth(date).time))
        viewModel.setEndDate(DateUtils.formatMillisIso(DateUtils.endDayOfMonth(date).time))
        viewModel.setSelectedDate(Date())
        updateDateText(c)
    }

    /**
     * The picked day keeps the current time of day. The title, range and selected date are updated
     * before refreshContent, so the load uses the new month. Only the day of month is sent to
     * analytics.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            stopTimer()
            val c = Calendar.getInstance()
            c[Calendar.YEAR] = year
            c[Calendar.MONTH] = monthOfYear
            c[Calendar.DATE] = dayOfMonth
            updateDateText(c)
            viewModel.setSelectedDate(c.time)
            refreshContent()

            val properties = HashMap<String, Any>()
            properties["selectedDate"] = "" + dayOfMonth
            AnalyticsManager.getInstance().trackEventWithMap(
                "TAP_BUTTON_DATE_SELECTION",
                properties
            )
        }

    /**
     * The listener is attached to whatever getCounterView returns at setup time. Each tap flips
     * the stored auto-refresh flag, which defaults to true: an absent flag reads true and is
     * written as false. Taps while the view is not visible do nothing, and taps while offline only
     * show the network snackbar.
     */
    private fun attachAutoRefreshToggle() {
        getCounterView()?.setOnClickListener { v: View ->
            if (v.visibility == View.VISIBLE)
                context?.let { ctx ->
                    if (IntentUtils.isNetworkConnected(ctx)) {
                        val addAutoRefresh = !preferences.getBooleanOrDefault("AUTO_REFRESH_ENABLED", true)
                        if (addAutoRefresh) {
                            AnalyticsManager.getInstance()
                                .trackEvent("TURN_ON_AUTO_REFRESH_TRIP_ACTIVITY")
                        } else {
                            AnalyticsManager.getInstance()
                                .trackEvent("TURN_OFF_AUTO_REFRESH_TRIP_ACTIVITY")
                        }
                        preferences.putBoolean("AUTO_REFRESH_ENABLED", addAutoRefresh)
                        refreshState()
                    } else {
                        showFailureSnackbar(Failure.NetworkFailure)
                    }
                }
        }
    }

    private var tabsAdapter: TabsAdapter? = null

    /**
     * Page count comes from the tab-title array. Each page fragment built by getItem is recorded
     * by position, so lookups return null for a position this adapter has not built.
     */
    private inner class TabsAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(
        fm,
        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        /**
         * Must be constructed while the fragment has a context, since the cast to a non-null array
         * fails otherwise.
         */
        private val tabTitles = context?.resources?.getStringArray(
            R.array.vehicle_details_tab_header
        ) as Array<String>

        private val fragments = SparseArray<TripDetailsBaseFragment>()

        override fun getCount(): Int {
            return tabTitles.size
        }


        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }

        /**
         * Any position from 2 up builds a DirectionsView.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    val fragment = TripDashboardFragment()
                    fragments.put(position, fragment)
                    fragment
                }

                1 -> {
                    val fragment = TripsHistoryFragment()
                    fragment.setSelectedIndex(R.color.trip_calendar_color)
                    fragments.put(position, fragment)
                    fragment
                }

                else -> {
                    val fragment = DirectionsView()
                    fragments.put(position, fragment)
                    fragment
                }
            }
        }

        fun getFragment(position: Int): TripDetailsBaseFragment? {
            return fragments[position]
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            // A failing restore of saved pager state is logged and otherwise ignored
            try {
                super.restoreState(state, loader)
            } catch (ex: Exception) {
                if ("release".equals("debug", ignoreCase = true)) {
                    Log.e("TripActivityFragment", "Error Restore State of Fragment : " + ex.message, ex)
                }
            }
        }

    }

    override fun initViews() {
    }

    override fun setupViews() {
    }

    override fun showsToolbar(): Boolean {
        return false
    }

    override fun initScreen(savedInstanceState: Bundle?) {
        AnalyticsManager.getInstance().trackEvent("SCREEN_ACTIVITY")
    }

    /**
     * Rebuilds the vehicle description, reloads trips and then shows the new description in the
     * toolbar subtitle.
     */
    override fun refreshAssetData() {
        val asset = userAccount?.asset
        assetData?.setAssetData(
            asset?.make,
            asset?.model,
            asset?.year,
            asset?.color
        )
        refreshContent()
        binding.toolbarInclude.subtitleText.text = assetData?.assetData
    }

    /**
     * Start of every load: the cached trips for the current params are dropped so the result
     * replaces them, and the countdown is cancelled so it cannot fire during the load.
     */
    override fun refreshContent() {
        refreshNeeded = false
        viewModel.currentTripParams?.let { tripsCacheManager.removeTrips(it) }

        countDownTimer.cancel()
        viewModel.loadTrips(userAccount?.token ?: "", TripMetricsCalculator.getTrackedEventTypes())
        refreshCurrentFragment()
    }

    /**
     * Tells the visible non-directions page that its content is stale while a load runs.
     */
    fun refreshCurrentFragment() {
        val fragment = getCurrentFragment()
        if (fragment != null && fragment !is DirectionsView) {
            fragment.unbindContent()
        }
    }

    override fun getTripList(): List<Trip>? {
        return trips
    }

    override fun getTripParams(): TripParams? {
        return viewModel.currentTripParams
    }

    override fun getSelectedTripParams(): TripParams? {
        return viewModel.todayTripParams
    }

    /**
     * Records that trips are loaded, replaces the held list, then updates the dashboard metrics
     * and the history list; either page is skipped if it has not been built yet.
     */
    private fun updateTrips(trips: List<Trip>, cachedResponse: Boolean) {
        hasTrips = true
        this.trips = trips
        refreshNeeded = true
        updateSummaryTab()
        updateCalendarTab(trips, cachedResponse)
    }

    private fun updateSummaryTab() {
        (findFragmentSafe(0) as? TripDashboardFragment)?.updateMetrics(viewModel.dashboardMetrics)
    }

    private fun updateCalendarTab(trips: List<Trip>, cachedResponse: Boolean) {
        (findFragmentSafe(1) as? TripsHistoryFragment)?.showTrips(trips, cachedResponse)
    }

    /**
     * Title changes from children apply only while the directions page is current, so they do not
     * overwrite the month title.
     */
    override fun updateDateText(dateText: String) {
        if (getCurrentFragment() is DirectionsView)
            binding.titleText.text = dateText
    }

    override fun stopTimer() {
        stopCounterAndShowMessage()
    }

    /**
     * Clearing tapTargetView lets showFeatureDiscovery consider a target again.
     */
    override fun onFeatureDiscoveryDismissed(tabIndex: Int) {
        tapTargetView = null
        featureDiscoveryManager.markDismissed(tabIndex, false)
    }

    override fun onSettingsRequested(tabIndex: Int) {
        tapTargetView = null
        featureDiscoveryManager.markDismissed(tabIndex, false)
    }

    /**
     * The toolbar title doubles as the countdown view on every page except directions, where this
     * returns null and countdown text updates are skipped.
     */
    override fun getCounterView(): AppCompatTextView? {
        return if (getCurrentFragment() !is DirectionsView)
            binding.toolbarInclude.titleText
        else
            null
    }

    /**
     * Cancels the countdown and shows the status text, which is enabled only when today's trip
     * params exist.
     */
    private fun stopCounterAndShowMessage() {
        countDownTimer.cancel()
        ViewUtils.bindTripStatusText(
            context,
            getCounterView(),
            viewModel.todayTripParams,
            viewModel.todayTripParams != null,
            preference
        )
    }

    /**
     * First shows the offline snackbar or dismisses any snackbar. The countdown restarts only if
     * bindTripStatusText reports it should run and a counter view exists; otherwise the status
     * message is shown. When the fragment is not attached and visible, controls are disabled and
     * the countdown stopped regardless of the earlier outcome.
     */
    override fun refreshState() {
        if (!CommonUtils.isNetworkConnected(binding.root.context)) {
            showSnackbar(binding.root, Failure.NetworkFailure, { refreshContent() }, {
                refreshContent()
            })
        } else SnackbarHelper.dismiss()
        if (ViewUtils.bindTripStatusText(
                context,
                getCounterView(),
                viewModel.todayTripParams,
                viewModel.todayTripParams != null && getCurrentFragment() !is DirectionsView,
                preference
            ) && getCounterView() != null
        ) {
            countDownTimer.cancel()
            startCountdown()
        } else
            stopCounterAndShowMessage()

        if (!isReadyForUpdates()) {
            actionsEnabled.value = false
            fabVisible.value = false
            stopCounterAndShowMessage()
        }
        isTapTargetVisible = getCounterView()?.visibility == View.VISIBLE
    }

    /**
     * Runs for retryLimit + 1 seconds, ticking each second. Example: a retryLimit of 29 gives
     * 30000 ms, so the counter shows about 29 down to 1 and then 0.
     */
    private val countDownTimer = object : CountDownTimer(
        (AppConfig.INSTANCE.retryLimit + 1) * 1000.toLong(),
        1000
    ) {
        override fun onTick(l: Long) {
            if ("release".equals("debug", ignoreCase = true)) {
                Log.e("Counter ===> ", " " + (l / 1000))
            }
            // Shows the remaining whole seconds; the division drops the fractional part.
            getCounterView()?.text = (l / 1000).toString()
        }

        override fun onFinish() {
            getCounterView()?.text = "0"
            // The next activity data event is the result of this automatic refresh
            awaitingInitialLoad = true

            // Asks the page at the current pager position to initialize its views again.
            findCurrentFragment(binding.viewPager.currentItem)?.initViews()
        }
    }

    private fun startCountdown() {
        countDownTimer.start()
    }

    private fun showFeatureDiscovery(context: Context?) {
        // Feature 4 is shown only when no tap target is already up; onFeatureDiscoveryDismissed and
        // onSettingsRequested clear it. Both string arrays need at least five entries.
        if (tapTargetView == null && featureDiscoveryManager.canShowFeature(4)) {
            val resources = context?.resources
            if (resources != null) {
                val view = binding.iconImage
                val title = resources.getStringArray(R.array.feature_discovery_title)[4]
                val desc = resources.getStringArray(R.array.feature_discovery_desc)[4]
                tapTargetView = featureDiscoveryManager.showFeatureTarget(4, TapTarget.forView(view, title, desc))
            }
        }
    }

    /**
     * Reloads the current account on every hide or show. The date range is reset only when the
     * account's vehicle differs from the one the view model holds, which is checked before the new
     * id is set. Visible fragments refresh the countdown state and hidden ones stop it.
     * notifyHiddenChanged then forwards the state to all three pages and reloads trips.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        updateTabVisibility()
        userAccount = userAccountManager.getCurrentAccount()

        if (viewModel.vehicleId != userAccount?.asset?.id) {
            resetDateRange()
        }

        val accountId = userAccount?.asset?.id ?: ""

        viewModel.setVehicleId(accountId)

        val asset = userAccount?.asset
        assetData?.setAssetData(
            asset?.make,
            asset?.model,
            asset?.year,
            asset?.color
        )

        binding.toolbarInclude.subtitleText.text = assetData?.assetData

        if (!hidden)
            refreshState()
        else
            stopCounterAndShowMessage()
        notifyHiddenChanged(hidden)
    }

    /**
     * Refreshes state on pause; since the fragment is then counted as not ready only when it is
     * not visible, this is also where controls may be disabled.
     */
    override fun onPause() {
        super.onPause()
        if (!partialAppExperience) {
            refreshState()
        }
    }

    /**
     * Nothing runs until trips have loaded; after that the base's autoRefresh flag chooses between
     * restarting the countdown and showing the static message.
     */
    override fun onResume() {
        super.onResume()
        activity?.let { ViewUtils.applyStatusBarColor(it.window, R.color.tool_bar_color) }
        if (hasTrips) {
            if (autoRefresh) {
                refreshState()
            } else
                stopCounterAndShowMessage()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_activity, container, false)
        return binding.root
    }

    /**
     * Partial-experience accounts get only the dealer panel; all other accounts set up observers,
     * tabs and the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        partialAppExperience = userAccountManager.getCurrentAccount()?.hasPartialAppExperience() ?: false

        if (partialAppExperience) {
            showPartialExperience()
        } else {
            setupObservers()
        }
    }

    /**
     * All the lookup helpers below check that the adapter is a TabsAdapter and that the position
     * is under its count, and return null otherwise.
     */
    private fun findFragment(position: Int): TripDetailsBaseFragment? {
        return if (binding.viewPager.adapter is TabsAdapter && position < (binding.viewPager.adapter?.count ?: 0)) {
            (binding.viewPager.adapter as? TabsAdapter)?.getFragment(position)
        } else {
            null
        }
    }

    private fun findFragmentSafe(position: Int): TripDetailsBaseFragment? {
        return if (binding.viewPager.adapter is TabsAdapter && position < (binding.viewPager.adapter?.count ?: 0)) {
            (binding.viewPager.adapter as? TabsAdapter)?.getFragment(position)
        } else {
            null
        }
    }

    private fun findCurrentFragment(position: Int): TripDetailsBaseFragment? {
        return if (binding.viewPager.adapter is TabsAdapter && position < (binding.viewPager.adapter?.count ?: 0)) {
            (binding.viewPager.adapter as? TabsAdapter)?.getFragment(position)
        } else {
            null
        }
    }

    /**
     * Uses the pager's current item. This is null before setupTabs installs the adapter, and null
     * for a page that has not been built.
     */
    fun getCurrentFragment(): TripDetailsBaseFragment? {
        return if (binding.viewPager.adapter is TabsAdapter && binding.viewPager.currentItem < (binding.viewPager.adapter?.count ?: 0)) {
            (binding.viewPager.adapter as? TabsAdapter)?.getFragment(binding.viewPager.currentItem)
        } else {
            null
        }
    }

    /**
     * Forwards to each built page, then reloads trips regardless of the new hidden state.
     */
    private fun notifyHiddenChanged(hidden: Boolean) {
        findFragment(0)?.onHiddenChanged(hidden)
        findFragment(1)?.onHiddenChanged(hidden)
        findFragment(2)?.onHiddenChanged(hidden)
        refreshContent()
    }

    override fun onDestroy() {
        // Detaches the tab listener added in setupObservers before the fragment is destroyed.
        binding.tabLayout.removeOnTabSelectedListener(tabListener)
        super.onDestroy()
    }

    companion object {

        /**
         * Stores the flag in the arguments under CALL_API_ON_INIT; the arguments survive fragment
         * recreation.
         */
        fun newInstance(callApiOnInit: Boolean): TripActivityFragment {
            val fragment = TripActivityFragment()
            val args = Bundle()
            args.putBoolean("CALL_API_ON_INIT", callApiOnInit)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Handles the support actions from the partial-experience panel using the account's dealer
     * phone number and service page; any other view id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_call_support -> {
                IntentUtils.dialNumber(
                    requireContext(),
                    userAccount?.lorlaTia?.mainPhoneNumber
                )
            }

            R.id.action_email_support -> {
                IntentUtils.openUrl(
                    requireContext(),
                    userAccount?.lorlaTia?.serviceUrl
                )
            }

            else -> {
            }
        }
    }
}
