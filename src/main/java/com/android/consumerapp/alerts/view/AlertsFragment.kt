/*
 * Shows a paged history of alerts for the current account's asset, or a dealership empty state
 * when the account lacks the full app experience. The view model's alert LiveData feeds
 * handleApiSuccessForAlerts, which replaces or appends to the shared alerts list, decides whether
 * more pages remain (autoRefresh), renders through displayAlerts and advances pageOffset by the
 * page size. New pages are requested by the scroll listener when the last row settles into view,
 * by the adapter through canLoadMore, or by feature discovery actions. Swipe-to-refresh, account
 * changes and refreshAlertsFromStart all reset to offset zero. onCreateView wires observers and
 * the screen, onStart may post a feature discovery target, and onResume chooses between loading
 * alerts and the dealership state.
 */
package com.android.consumerapp.alerts.view

import app.alerthistory.AlertHistoryAdapter
import app.analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.consumerapp.alertSettings.view.AlertsSettingActivity
import com.android.consumerapp.alerts.model.Alert
import com.android.consumerapp.alerts.model.AlertsCollection
import com.android.consumerapp.core.model.user.UserAccount
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.spireon.kahu.R
import app.databinding.AlertHistoryBinding
import app.config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import com.android.consumerapp.core.extensions.observe
import com.android.consumerapp.core.exception.Failure
import discovery.FeatureDiscoveryManager
import app.cache.ValueCache
import app.alerts.ui.SnackbarHelper
import app.util.IntentUtils
import app.util.RatingPrompt
import app.util.SingleLiveEvent
import app.util.ViewUtils
import javax.inject.Inject

@AndroidEntryPoint
class AlertsFragment : AlertsFragmentInjectedA(), View.OnClickListener,
    FeatureDiscoveryManager.FeatureDiscoveryListener, AlertHistoryAdapter.LoadMoreChecker {

    @Inject
    lateinit var featureDiscoveryManager: FeatureDiscoveryManager

    @Inject
    lateinit var appRater: RatingPrompt

    lateinit var binding: AlertHistoryBinding
    /**
     * Set back to true on every onResume and cleared after the first non-empty render, so the
     * rating prompt is requested at most once per resume.
     */
    private var isFirstVisit = true
    private var alertsAdapter: AlertHistoryAdapter? = null
    /**
     * Null means no discovery target is showing; checkFeatureDiscovery posts only while it is
     * null, and the dismiss and settings callbacks reset it to null.
     */
    private var featureDiscoveryTarget: TapTargetView? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    @SuppressLint("NotifyDataSetChanged")
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        handleRefreshRequest()
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // A page loads only when scrolling has stopped, no request is in flight, more items
            // remain and the last visible position equals itemCount - 1; with 20 rows, position 19
            // must be visible.
            val lastItemReached =
                newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && autoRefresh && layoutManager?.findLastVisibleItemPosition() == (binding.recyclerView.adapter?.itemCount ?: 0) - 1

            if (lastItemReached) loadMoreAlerts()
        }
    }

    /**
     * Runs once from onCreateView and only for full-experience accounts: it registers for feature
     * discovery, sets the query to the current asset id (possibly null), wires the list and builds
     * the toolbar menu.
     */
    private fun initializeScreen() {
        // attach and register as listener for feature discovery
        activity?.apply {
            featureDiscoveryManager.attachToActivity(this)
            featureDiscoveryManager.registerListener(this@AlertsFragment)
        }

        viewModel.setQuery(userAccountManager.currentAccount?.asset?.id)
        setupRecyclerView()
        showSupportButtons()
        binding.apply {
            emptyInclude.toolbar.inflateMenu(R.menu.alert_menu)
            // Returns true for every item, so menu clicks are consumed even when they are not the
            // settings item.
            emptyInclude.toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
                if (menuItem.itemId == R.id.menu_item_setting) {
                    val intent = Intent(getUnwrappedContext(), AlertsSettingActivity::class.java)
                    activity?.apply {
                        // Started from the activity rather than the fragment, so any result is
                        // delivered to the activity's onActivityResult.
                        startActivityForResult(intent, 10)
                    }
                }
                true
            }
            userAccountManager.currentAccount?.asset?.apply {
                // Asset fields are copied before the title is read; with no account or asset, the
                // title shows whatever assetData already holds.
                assetData.setAssetData(make, model, year, color)
            }
            titleText.text = assetData.assetData
        }
    }

    private fun setupRecyclerView() {
        // Kept in the shared layoutManager field because the scroll listener reads the last
        // visible position from it.
        layoutManager = LinearLayoutManager(context)
        binding.apply {
            recyclerView.layoutManager = layoutManager
            recyclerView.setHasFixedSize(true)
            recyclerView.addOnScrollListener(scrollListener)
            refreshLayout.setOnRefreshListener(refreshListener)
            emptyInclude.textTitle.text = getString(R.string.alerts)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleRefreshRequest() {
        SnackbarHelper.dismiss()
        pageOffset = 0
        autoRefresh = true
        alerts.clear()
        alertsAdapter?.notifyDataSetChanged()
        loadMoreAlerts()
    }

    private fun getUnwrappedContext(): Context? {
        val currentContext = context
        // Hilt wraps the fragment context; its base context is returned instead, and the result is
        // null while the fragment is detached.
        return if (currentContext is FragmentContextWrapper) {
            (currentContext as FragmentContextWrapper).baseContext
        } else {
            currentContext
        }
    }

    private fun isFullAppExperienceAvailable(): Boolean {
        // True only for a non-null account that does not report a partial experience;
        // onCreateView, onStart and onResume use it to choose between the list and the dealership
        // state.
        return userAccountManager.currentAccount != null && !userAccountManager.currentAccount!!.hasPartialAppExperience()
    }

    private fun showDealershipEmptyState() {
        binding.apply {
            refreshLayout.visibility = View.GONE
            constraintRoot.visibility = View.VISIBLE
            val dealershipName = userAccount?.lorlaTia?.dealershipName
            // Falls back to the generic dealer string when the name is null or empty, then
            // substitutes it into the description format.
            val dealerName: CharSequence? =
                if (dealershipName.isNullOrEmpty()) getString(R.string.your_dealer) else dealershipName
            headerInclude.labelOne.text =
                String.format(requireContext().getString(R.string.no_kahu_device_sell_description), dealerName)
            emptyInclude.toolbar.visibility = View.GONE
            headerInclude.setClickListener(this@AlertsFragment)
        }
    }

    /**
     * Posts the feature discovery target for the alert settings menu item with a delay
     * when all of the following hold:
     *
     * - [featureDiscoveryTarget] is null
     * - [TripRepository.canShowFeature] is true for the alert history feature
     * - the screen was not opened from feature discovery
     */
    private fun checkFeatureDiscovery() {
        // Nullable because the activity may be absent; comparing with == false means a missing
        // activity also prevents the post.
        val triggeredFromFeatureDiscovery: Boolean? =
            activity?.intent?.getBooleanExtra("alert_history_triggered_from_feature_discovery", false)
        if (featureDiscoveryTarget == null && featureDiscoveryManager.canShowFeature(3) && triggeredFromFeatureDiscovery == false) {
            // After the one-second delay, showFeatureDiscoveryTarget checks again that the
            // activity is still present and not finishing.
            mainHandler.postDelayed({ this.showFeatureDiscoveryTarget() }, 1000)
        }
    }

    /**
     * Shows the feature discovery target for the alert settings menu item while the activity is still alive.
     * See [checkFeatureDiscovery] for the conditions checked before posting it.
     */
    private fun showFeatureDiscoveryTarget() {
        val activityObj: Activity? = activity
        if (activityObj == null || activityObj.isFinishing) {
            return
        }
        // The same index 3 is used for the feature id and for both the title and description
        // string arrays.
        featureDiscoveryTarget = featureDiscoveryManager.showFeatureTarget(
            3,
            TapTarget.forToolbarMenuItem(
                binding.emptyInclude.toolbar, R.id.menu_item_setting,
                resources.getStringArray(R.array.feature_discovery_title)[3],
                resources.getStringArray(R.array.feature_discovery_desc)[3]
            )
        )
    }


    private fun showSupportButtons() {
        // The back image is shown and made clickable only when loaded is true.
        if (loaded) {
            binding.emptyInclude.imageBack.visibility = View.VISIBLE
            binding.emptyInclude.imageBack.setOnClickListener(this)
        }
    }

    private fun refreshOrLoadAlerts() {
        // A refresh from the start is used only once geofences have been delivered and the screen
        // is not loaded or is hidden; otherwise the first page is fetched again without clearing
        // the current list.
        if (viewModel.geofencesLiveData.value != null && (!loaded || isHidden)) {
            refreshAlertsFromStart()
        } else {
            pageOffset = 0
            fetchAlerts()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun handleApiSuccessForAlerts(alertsCollection: AlertsCollection?) {
        // Loading and progress are cleared for every emission, but a null collection leaves the
        // refresh spinner running and pageOffset unchanged.
        isLoading = false
        progress.dismissProgress()
        if (alertsCollection != null) {
            binding.refreshLayout.isRefreshing = false
            // On the first page the asset's counter is reset, the list is replaced and
            // notifications are marked read; later pages are only appended.
            if (pageOffset == 0) {
                ValueCache.INSTANCE.resetCounter(userAccountManager.currentAccount?.asset?.id)
                alerts.clear()
                alertsAdapter?.notifyDataSetChanged()
                alerts.addAll(alertsCollection.content)
                markNotificationsRead(alertsCollection)
            } else {
                alerts.addAll(alertsCollection.content)
            }

            // Paging stops once every item is held and stays on while fewer are held; with total
            // 45 and a page size of 20, sizes 20 and 40 keep it on and 45 turns it off. If the
            // size exceeds total, the flag is left unchanged.
            if (alerts.size == alertsCollection.total)
                autoRefresh = false
            else if (alerts.size < alertsCollection.total)
                autoRefresh = true

            displayAlerts(alerts)
            // currentPage is an item offset, not a page number. It advances by the page size after
            // each successful response, so if AppConfig.INSTANCE.getMaxHistoryItems() returns 20, requests
            // start at 0, 20, 40.
            pageOffset += AppConfig.INSTANCE.getMaxHistoryItems()
        }
    }

    override fun onSettingsRequested(feature: Int) {
        // Acts only while the fragment is added and its activity is neither destroyed nor
        // finishing; it clears the target, marks the feature dismissed and opens the settings
        // screen.
        if (isAdded() && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
            featureDiscoveryTarget = null
            featureDiscoveryManager.markDismissed(feature, false)
            if (context != null) {
                startActivity(Intent(context, AlertsSettingActivity::class.java))
            }
        }
    }

    //On Refresh Alerts from the beginning.
    @SuppressLint("NotifyDataSetChanged")
    override fun refreshAlertsFromStart() {
        // When isNeedsRefresh is false nothing happens and the current list is kept.
        if (isNeedsRefresh) {
            pageOffset = 0
            alerts.clear()
            alertsAdapter?.notifyDataSetChanged()
            autoRefresh = true
            fetchAlerts()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onAccountChanged(userAccount: UserAccount?) {
        // A null account is ignored, and a missing asset id becomes an empty query. View-model
        // work is cancelled before the list is cleared and the first page is fetched.
        userAccount?.let {
            viewModel.setQuery(it.asset?.id ?: "")
            pageOffset = 0
            viewModel.cancelAll()
            alerts.clear()
            alertsAdapter?.notifyDataSetChanged()
            fetchAlerts()
        }
    }

    override fun onFeatureDiscoveryAction(feature: Int) {
        // Feature 1 loads the next page at the current offset, feature 2 fetches; any other value
        // is ignored.
        when (feature) {
            1 -> loadMoreAlerts()
            2 -> fetchAlerts()
        }
    }

    override fun onFeatureDiscoveryDismissed(feature: Int) {
        featureDiscoveryTarget = null
        featureDiscoveryManager.markDismissed(feature, false)
    }

    override fun onFeatureDiscoveryRefresh(failure: Failure?) {
        binding.refreshLayout.isRefreshing = false
    }

    override fun loadMoreAlerts() {
        // Cancellation happens even when no load follows. The load starts only with a context and
        // a live activity, and isLoading stays true until handleApiSuccessForAlerts clears it.
        viewModel.cancelAll()
        val context: Context? = this.context
        val activityObj: Activity? = activity

        if (context != null && activityObj != null && !activityObj.isFinishing) {
            progress.showProgress(context, getString(R.string.fetching_alerts))
            isLoading = true
            viewModel.loadAlerts(pageOffset, scrollPosition)
        }
    }

    override fun getEmptyStateView(): View {
        // displayAlerts makes this footer visible when the list is empty.
        return binding.footerLayout
    }

    override fun getErrorView(): View {
        return binding.root
    }

    override fun onClick(v: View) {
        val userAccount: UserAccount? = userAccountManager.currentAccount

        when (v.id) {
            // The dealer phone number may be null; it is passed as is to dialOrDefault.
            R.id.action_call_support -> IntentUtils.dialOrDefault(context, userAccount?.lorlaTia?.getDealerPhoneNumber())

            R.id.action_email_support -> IntentUtils.openUrl(requireContext(), userAccount?.lorlaTia?.serviceUrl)

            R.id.tv_manage_alerts -> startActivity(
                Intent(
                    context,
                    AlertsSettingActivity::class.java
                )
            )

            R.id.iv_nav -> {
                // Back navigation runs only when loaded is true, matching the condition that shows
                // the back image.
                if (loaded) activity?.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts at offset zero, and scrollPosition is set to the page size, which is passed with
        // every loadAlerts request.
        pageOffset = 0
        scrollPosition = AppConfig.INSTANCE.getMaxHistoryItems()
    }

    override fun canLoadMore(): Boolean {
        // The adapter asks here whether to offer more rows; the answer is the same autoRefresh
        // flag that gates the scroll listener.
        return autoRefresh
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_alerts,
            container, false
        )

        // The binding is inflated before the observers are registered, because the handlers write
        // to it.
        binding.setClickListener(this)
        viewModel.apply {
            observe(geofencesLiveData, this@AlertsFragment::handleGeofences)
            observe(alertsLiveData, this@AlertsFragment::handleApiSuccessForAlerts)
            observe(failureLiveData, this@AlertsFragment::handleApiFailure)
        }

        if (isFullAppExperienceAvailable()) {
            initializeScreen()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        activity?.apply {
            ViewUtils.applyStatusBarColor(window, R.color.tool_bar_color)
        }
        isFirstVisit = true

        if (alertsAdapter != null) {
            // Reattaches an adapter built during an earlier visit before any new data arrives.
            binding.recyclerView.adapter = alertsAdapter
        }

        // Resets the stored push notification count to zero and re-reads the alert settings flag
        // on every resume.
        preferences.putInt("alert_push_notification_count", 0)
        isSettingsUpdated = preferences.getBooleanOrDefault("settings_updated_for_alert", false)

        if (isFullAppExperienceAvailable()) {
            refreshOrLoadAlerts()
        } else {
            showDealershipEmptyState()
        }
    }

    override fun onStart() {
        super.onStart()
        syncNotificationState()
        AnalyticsManager.getInstance().trackPage("SCREEN_ALERTS")

        if (isFullAppExperienceAvailable()) {
            checkFeatureDiscovery()
        }
    }

    override fun onStop() {
        SnackbarHelper.dismiss()
        progress.dismissProgress()
        // A fresh SingleLiveEvent replaces the alert stream and is observed with the view
        // lifecycle owner, so later emissions still reach handleApiSuccessForAlerts. This runs
        // before super.onStop.
        viewModel.alertsLiveData = SingleLiveEvent()
        viewModel.alertsLiveData.observe(viewLifecycleOwner) { handleApiSuccessForAlerts(it) }
        super.onStop()
    }

    override fun hideAlerts() {
        binding.buttonText.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun displayAlerts(alerts: List<Alert>) {
        // The adapter is created on the first non-empty list and only updated afterwards; an empty
        // list hides the rows and shows the footer instead.
        if (alerts.isNotEmpty()) {
            if (alertsAdapter == null) {
                alertsAdapter =
                    AlertHistoryAdapter(alerts, context, assetData, this)
                binding.recyclerView.adapter = alertsAdapter
            } else {
                alertsAdapter?.updateAlerts(alerts, assetData)
            }

            binding.buttonText.visibility = View.VISIBLE
            // The label joins the asset description with the day-history text, formatted with the
            // configured trial days.
            binding.buttonText.text = assetData.getAssetData() +
                    "- ${context?.getString(R.string.day_history, AppConfig.INSTANCE.getTrialDays())}"
            binding.recyclerView.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
            activity?.let {
                if (isFirstVisit) {
                    appRater.shouldPromptFor("alerts_visited", it)
                    isFirstVisit = false
                }
            }
        } else {
            hideAlerts()
            binding.footerLayout.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(callApiOnInit: Boolean): AlertsFragment {
            val fragment = AlertsFragment()
            val args = Bundle()
            // The flag is stored in the arguments bundle under CALL_API_ON_INIT.
            args.putBoolean("CALL_API_ON_INIT", callApiOnInit)
            fragment.arguments = args
            return fragment
        }
    }
}
