/*
 * Shows the cities in which the current account's asset has places, as one tab inside a parent
 * trip fragment with pull-to-refresh and an opt-in toggle. After the view is created, the
 * ViewModel's places and failure streams are observed, the asset id is passed in, and setupViews
 * starts the first load through refreshContent. refreshContent only loads while the user is opted
 * in: it shows the spinner, recomputes the week range for the parent's date label, and asks the
 * ViewModel to load. On success the list is filled from placesManager, and the returned data only
 * decides whether the empty state is shown. On failure a retry snackbar and an analytics event are
 * produced.
 */
package com.android.consumerapp.trips.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.places.CityListAdapter
import app.alerts.ui.SnackbarHelper
import app.analytics.AnalyticsManager
import app.cache.PrefsStore
import app.databinding.RefreshListBinding
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.trips.TripActivityInteractor
import com.android.consumerapp.core.extensions.failure
import com.android.consumerapp.core.extensions.observe
import app.trips.PlacesCache
import app.util.DateUtils
import app.util.ErrorFactory
import com.android.consumerapp.trips.model.CityPlaces
import com.android.consumerapp.trips.model.places.PlacesData
import com.android.consumerapp.trips.viewmodel.PlacesViewModel
import com.google.gson.Gson
import com.spireon.kahu.R
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class DirectionsView : TripSummaryFragmentBase(), CityListAdapter.CityListener {
    private lateinit var binding: RefreshListBinding
    private var placesAdapter: CityListAdapter? = null
    val viewModel: PlacesViewModel by viewModels()
    /**
     * Set in onAttach only when the parent fragment implements the interface, and cleared in
     * onDetach, so every call through it is skipped while detached.
     */
    private var tripInteractor: TripActivityInteractor? = null

    private lateinit var calendar:Calendar
    /**
     * Filled by updateWeekDates as ISO-formatted timestamps of the current range.
     */
    private var weekStartDate: String? = null
    private var weekEndDate: String? = null

    lateinit var placesManager: PlacesCache


    /**
     * Routes every swipe gesture to onRefresh, which logs analytics before reloading.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener { onRefresh() }

    /**
     * Handles every load error: it stops the spinner, and it shows the snackbar only when this tab
     * is the parent's current fragment. Both snackbar callbacks retry through refreshContent. The
     * parent fragment must be a TripActivityFragment, or the cast throws.
     */
    private fun handlePlacesFailure(failure: Failure?) {
        if (failure !is Failure.NetworkFailure) {
            binding.setEmpty(false)
        }
        bindContent()
        val parentFragment = parentFragment as TripActivityFragment
        if (parentFragment.getCurrentFragment() is DirectionsView) {
            showSnackbar(
                binding.root,
                failure,
                { _: View -> refreshContent() }
            ) { refreshContent() }
        }
        val params = HashMap<String, Any>()
        if (failure != null) {
            // When ErrorFactory yields null, Gson serializes the empty string, so the event still
            // carries an errorBody key.
            val errorBody = Gson().toJson(ErrorFactory.toErrorBody(failure) ?: "")
            params["errorBody"] = errorBody
        }
        Log.d("PLACES_LIST_FAILURE", params.toString())
        AnalyticsManager.getInstance().trackEventWithMap("PLACES_LIST_FAILURE", params)
    }

    /**
     * Called for first load, swipe, toggle-on, tab visibility and initViews. The order shows the
     * spinner, fixes the date range, clears any stale snackbar, then starts the load. When opted
     * out it only stops the spinner, and the list keeps its old contents.
     */
    private fun refreshContent() {
        if (viewModel.isPlacesOptedIn) {
            binding.setRefreshing(true)

            updateWeekDates()

            SnackbarHelper.dismiss()
            unbindContent()
            viewModel.loadPlaces()
        }else{
            binding.setRefreshing(false)
        }
    }

    private fun setupViews() {
        // The first spinner state and the swipe-enabled state come from the stored "places_opted"
        // preference, not from viewModel.isPlacesOptedIn.
        binding.setRefreshing(PrefsStore.Companion.getBoolean("places_opted", context))
        val colors = intArrayOf(
            ContextCompat.getColor(binding.root.context, R.color.status_bar_orange),
            ContextCompat.getColor(binding.root.context, R.color.blue_color)
        )
        binding.refreshLayout.setColorSchemeColors(*colors)
        binding.refreshLayout.setOnRefreshListener(refreshListener)
        binding.refreshLayout.isEnabled = PrefsStore.Companion.getBoolean("places_opted", context)
        setupAdapter()
        // Runs last, so the adapter already exists when results arrive.
        refreshContent()
    }

    private fun onRefresh() {
        val params = HashMap<String, Any>()
        params["selectedWeek"] = viewModel.dateRangeLabel
        AnalyticsManager.getInstance().trackEventWithMap("PULL_DOWN_REFRESH_PLACES", params)
        refreshContent()
    }

    private fun setupListeners() {
        binding.toggle.setOnCheckedChangeListener { buttonView, isChecked -> onOptedChanged(buttonView, isChecked) }
    }

    /**
     * Turning the toggle off only disables swiping and stops the spinner. It does not clear the
     * list or the empty state.
     */
    private fun onOptedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.isPlacesOptedIn = isChecked
        binding.setRefreshing(isChecked)
        if (isChecked) {
            refreshContent()
            binding.refreshLayout.isEnabled = true
        } else {
            binding.refreshLayout.isEnabled = false
        }
    }

    /**
     * The adapter is built once per fragment instance, and later calls do nothing. setEmpty(true)
     * is used throughout wherever the list is shown, and setEmpty(false) wherever the empty state
     * is shown.
     */
    private fun setupAdapter() {
        if (placesAdapter == null) {
            placesAdapter = CityListAdapter(context, ArrayList())
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.layoutManager?.isAutoMeasureEnabled = true
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.recyclerView.setHasFixedSize(false)
            binding.recyclerView.adapter = placesAdapter
            placesAdapter?.setListener(this)
            binding.setEmpty(true)
        }
    }

    private fun showEmpty() {
        binding.setEmpty(false)
        AnalyticsManager.getInstance().trackPage("SCREEN_EMPTY_PLACES")
    }

    /**
     * Does nothing once the fragment has no context. The empty state wins when the user is opted
     * out, even if data arrived. Otherwise the rows come from placesManager.getCityPlaces, not
     * from data, which only decides between empty and populated.
     */
    private fun showPlaces(data: PlacesData) {
        val context: Context? = context
        if (context != null) {
            binding.setEmpty(true)
            if (!viewModel.isPlacesOptedIn || data.placesByCities.isEmpty()) {
                showEmpty()
            } else {
                binding.setEmpty(true)
                binding.setRefreshing(false)

                val cityPlaces: ArrayList<CityPlaces>? =
                    placesManager.getCityPlaces(context)

                // The cast throws if getCityPlaces returns null.
                placesAdapter?.setCities(cityPlaces as ArrayList<CityPlaces>)
                placesAdapter?.notifyDataSetChanged()

            }
        }
    }

    /**
     * A null payload only stops the spinner and leaves the previous list or empty state on screen.
     */
    private fun handlePlacesSuccess(data: PlacesData?) {
        SnackbarHelper.dismiss()
        bindContent()
        if (data != null) {
            if (data.placesByCities.size > 0) {
                showPlaces(data)
            } else {
                showEmpty()
            }
        }
    }

    /**
     * Opens the city screen with the city name, which falls back to an empty string when the
     * adapter or name is null. It then stops the parent's timer.
     */
    override fun onCitySelected(cityIndex: Int) {
        val intent = Intent(activity, CityPlacesActivity::class.java)
        val cityName: String = placesAdapter?.cities?.get(cityIndex)?.cityName ?: ""
        intent.putExtra("city", cityName)
        if (context != null) {
            context!!.startActivity(intent)
        }
        tripInteractor?.stopTimer()
    }

    /**
     * The range starts at DateUtils' start of last week and ends at the end of today, both taken
     * from one Calendar snapshot. The formatted label goes to the parent, which shows it.
     */
    fun updateWeekDates() {
        calendar = Calendar.getInstance()

        val date = calendar.time
        val startOfLastWeek = DateUtils.getStartOfLastWeek(date)
        val endOfLastWeek = DateUtils.endOfDay(date)
        weekStartDate = DateUtils.formatMillisIso(startOfLastWeek.time)
        weekEndDate = DateUtils.formatMillisIso(endOfLastWeek.time)

        val rangeText = DateUtils.formatDateRange(startOfLastWeek, endOfLastWeek)
        tripInteractor?.updateDateText(rangeText)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment: Fragment? = parentFragment
        if (fragment is TripActivityInteractor) {
            tripInteractor = fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_places,
            container,
            false
        )
        setupListeners()

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        tripInteractor = null
    }

    /**
     * Runs on both hide and show. Auto-refresh follows whether an account is signed in, and the
     * asset id is re-sent before any reload so the load uses the current asset.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.setAutoRefresh(userAccountManager.currentAccount != null);
        viewModel.setAssetId(userAccount?.asset?.id)
        if (!isRefreshPaused()) {
            refreshContent()
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.getInstance().trackPage("SCREEN_PLACES")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered before setupViews triggers the first load, so its result is
        // delivered here.
        observe(viewModel.placesLiveData, ::handlePlacesSuccess)
        failure(viewModel.failure, ::handlePlacesFailure)
        viewModel.setAssetId(userAccount?.asset?.id)
        // The toggle listener is already attached in onCreateView, so this assignment calls
        // onOptedChanged whenever it changes the checked state, which can start a load before
        // setupViews starts another.
        binding.toggle.isChecked = viewModel.isPlacesOptedIn
        setupViews()
    }

    /**
     * Clears any snackbar left on screen, then reloads through the same opt-in check.
     */
    override fun initViews() {
        SnackbarHelper.dismiss()
        refreshContent()
    }

    /**
     * Stops the refresh spinner. It is called on both success and failure.
     */
    override fun bindContent() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Shows the refresh spinner while a load is in flight.
     */
    override fun unbindContent() {
        binding.refreshLayout.isRefreshing = true
    }
}
