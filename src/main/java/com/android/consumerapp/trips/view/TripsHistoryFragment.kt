/*
 * Shows the trip history as a swipe-to-refresh list fed by a parent fragment that implements
 * TripActivityInteractor. Pull-down and initViews ask the interactor to refresh. The interactor
 * then pushes results back through showTrips, while bindContent and unbindContent stop and start
 * the refresh spinner. On resume, a pending update held by the interactor is applied without
 * scrolling. Tapping a row stores the current trips in TripCache under the trip params and opens
 * TripTimelineActivity at that index.
 */
package com.android.consumerapp.trips.view

import adapters.TripsAdapter
import app.analytics.AnalyticsManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.trips.TripCache
import com.android.consumerapp.trips.model.Trip
import com.spireon.kahu.R
import app.pelritro.PelriTroKeys
import app.databinding.SwipeListBinding
import app.alerts.ui.SnackbarHelper
import com.android.consumerapp.trips.TripActivityInteractor
import app.util.CommonUtils

class TripsHistoryFragment : TripListFragmentBase(), TripsAdapter.OnTripClickListener {

    lateinit var binding: SwipeListBinding
    private var adapter: TripsAdapter? = null
    private var selectedIndex: Int = 0
    private var interactor: TripActivityInteractor? = null
    /**
     * Must be set from outside before a row tap, since onTripRowClick reads it.
     */
    lateinit var tripsCacheManager: TripCache

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a parent fragment can act as interactor; with any other parent every interactor
        // call is skipped.
        if (parentFragment is TripActivityInteractor) {
            interactor = parentFragment as TripActivityInteractor
        }
    }

    private val refreshListener = SwipeRefreshLayout.OnRefreshListener { onPullDownRefresh() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trips, container, false)
        setupSwipeRefresh()
        return binding.root
    }

    override fun onDestroy() {
        // Stops the refresh timer on destroy whatever the preferences, unlike onStop.
        interactor?.stopTimer()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so later callbacks no longer reach the parent once detached.
        interactor = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) interactor?.refreshState()
    }

    override fun onResume() {
        super.onResume()
        if (hidden.not()) {
            // Only a visible fragment whose interactor reports a pending update re-reads the list;
            // the position is kept because scrollToTop is false.
            if (interactor?.getTripList() != null && (interactor?.hasPendingUpdate() == true)) {
                val trips = interactor?.getTripList()
                if (!trips.isNullOrEmpty()) {
                    binding.setLoading(true)
                }
                updateTripList(interactor?.getTripList()?.toMutableList(), false)
            }
        }
    }

    private fun refreshInteractor() {
        interactor?.refreshContent()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.getInstance().trackPage("SCREEN_VEHICLE_TRIPS_HISTORY")
    }

    override fun onStop() {
        // Auto refresh is stopped here only while attached, when isUpgradeRequired() is false and auto
        // refresh is enabled in preferences.
        if (context != null && !isUpgradeRequired() && CommonUtils.isAutoRefreshEnabled(preference)) {
            interactor?.stopTimer()
        }
        super.onStop()
    }

    override fun initViews() {
        SnackbarHelper.dismiss()
        refreshInteractor()
    }

    private fun setupSwipeRefresh() {
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                binding.root.context,
                R.color.status_bar_orange
            ), ContextCompat.getColor(binding.root.context, R.color.blue_color))

        // A swipe goes through onPullDownRefresh, which logs the event before refreshing.
        binding.refreshLayout.setOnRefreshListener(refreshListener)
        val metrics = DisplayMetrics()
        val display: Display? = activity?.windowManager?.defaultDisplay

        display?.getMetrics(metrics)
    }

    private fun onPullDownRefresh() {
        AnalyticsManager.getInstance().trackEvent("PULL_DOWN_REFRESH_TRIPS_HISTORY")
        refreshInteractor()
    }

    /**
     * A null list is ignored. The first list creates the adapter and layout manager; later lists
     * go to updateTrips, and the view jumps to the top only when asked and the adapter is
     * non-empty.
     */
    private fun updateTripList(tripList: List<Trip>?, scrollToTop: Boolean) {
        if (tripList != null) {
            if (adapter == null) {
                adapter = TripsAdapter(
                    tripList,
                    binding.root.context,
                    userAccountManager
                )
                adapter?.setListener(this)
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.adapter = adapter
            } else {
                adapter?.updateTrips(tripList, scrollToTop, binding.recyclerView)
                if ((adapter?.itemCount ?: -1) > 0 && scrollToTop)
                    binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun bindContent() {
        hideRefreshing()
    }

    override fun unbindContent() {
        showRefreshing()
    }

    fun scrollToTop() {
        if ((adapter?.itemCount ?: 0) > 0) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onTripRowClick(index: Int) {
        // Ignores indexes past the end, for example index 3 when the list holds 3 trips.
        if ((interactor?.getTripList()?.size ?: 0) > index) {
            val params = HashMap<String, Any>()
            val tripName = "${getString(R.string.lebel_trip)} ${interactor?.getTripList()?.get(index)?.number}"
            params["selectedTripName"] = tripName
            AnalyticsManager.getInstance().trackEventWithMap("TAP_ROW_TRIPS_HISTORY", params)
            val intent = Intent(activity, TripTimelineActivity::class.java)
            val tripParam = interactor?.getTripParams()
            // Trips are cached only when params exist and the cache has no entry for them yet, so
            // an existing entry is never replaced.
            if (tripParam != null && !tripsCacheManager.containsTrips(tripParam)&& (interactor?.getTripList() != null)) {
                val trips = interactor?.getTripList() ?: ArrayList()
                tripsCacheManager.putTrips(tripParam, trips)
            }
            intent.putExtra("current_trip_param", tripParam)
            intent.putExtra(PelriTroKeys.positionKey, index)
            // Marks the trip as today's when the interactor has selected trip params.
            intent.putExtra("today_trip", interactor?.getSelectedTripParams() != null)
            context?.startActivity(intent)
        }
    }

    /**
     * The binding checks make both spinner methods no-ops when called before onCreateView.
     */
    private fun hideRefreshing() {
        if (::binding.isInitialized) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    fun showRefreshing() {
        if (::binding.isInitialized) {
            binding.refreshLayout.isRefreshing = true
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun showTrips(trips: List<Trip>, scrollToTop: Boolean) {
        if (!::binding.isInitialized) return
        // An empty list leaves the adapter untouched and only clears the loading flag.
        if (trips.isEmpty()) {
            binding.setLoading(false)
        } else {
            updateTripList(trips.toMutableList(), scrollToTop)
            binding.setLoading(true)
        }
    }
}
