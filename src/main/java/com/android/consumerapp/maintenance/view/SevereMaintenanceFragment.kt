/*
 * Shows the maintenance schedule for the "NormalAndSevere" type in an expandable list placed in a
 * scroll view, refreshed by pulling down. Pulling down shows the spinner and asks
 * MaintainanceScheduleActivity to reload. The reply reaches showMaintenanceSchedule, which stops
 * the spinner and fills a new MaintenanceAdapter or reveals the header layout as the empty state.
 * The list's height is set from measured rows at load time and again on every group click. A
 * default group is opened by a simulated click half a second after loading.
 */
package com.android.consumerapp.maintenance.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsManager
import app.databinding.ExpandableListBinding2
import app.maintenance.ui.MaintenanceAdapter
import com.android.consumerapp.core.base.BaseAssetFragment
import com.android.consumerapp.maintenance.model.GetMainTenanceResponse
import com.spireon.kahu.R
import com.android.consumerapp.core.exception.Failure
import java.util.TreeMap

class SevereMaintenanceFragment : BaseAssetFragment() {

    /**
     * Created in onCreateView; the methods that can run earlier check ::binding.isInitialized
     * before using it.
     */
    private lateinit var binding: ExpandableListBinding2

    /**
     * Remembers the adapter currently on the list so a later failure can leave a loaded schedule
     * visible.
     */
    private lateinit var rootAdapter: MaintenanceAdapter

    /**
     * Records the pull-down in analytics, then follows the same reload path as initViews.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        AnalyticsManager.getInstance().trackEvent("PULL_DOWN_REFRESH_MAINTENANCE_SCHEDULE_SEVERE")
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_severe_maintenance, container, false)
        setupRefreshLayout()
        return binding.root
    }

    private fun setupRefreshLayout() {
        val refreshLayout = binding.swipeRefresh
        refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(binding.root.context, R.color.status_bar_orange),
            ContextCompat.getColor(binding.root.context, R.color.blue_color)
        )
        refreshLayout.setOnRefreshListener(refreshListener)
    }

    private fun stopRefreshing() {
        // No-op when the view is not yet created or the spinner is already off.
        if (::binding.isInitialized && binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun showRefreshing() {
        // Needs binding to be set; there is no initialization check here.
        binding.swipeRefresh.isRefreshing = true
    }

    override fun initViews() {
        // Does nothing while detached; a host other than MaintainanceScheduleActivity makes the
        // cast throw ClassCastException.
        if (activity != null) {
            showRefreshing()
            (activity as MaintainanceScheduleActivity).refreshData()
        }
    }

    private fun buildMaintenanceMap(getMainTenanceResponse: GetMainTenanceResponse): LinkedHashMap<String, TreeMap<String, ArrayList<String>>> {
        // Missing account, asset or odometer means a mileage of "0".
        val currentMileage = userAccountManager.getCurrentAccount()?.asset?.odometer ?: "0"
        // Reads only content[0]; null content or a null first entry gives an empty map and
        // therefore the empty state.
        return getMainTenanceResponse.content?.get(0)
            ?.getMaintenanceServiceItemBasedOnType(currentMileage, "NormalAndSevere", requireContext())
            ?: linkedMapOf()
    }

    private fun setEmptyStateVisible(empty: Boolean) {
        if (::binding.isInitialized) {
            if (empty) {
                binding.layoutHeader.visibility = View.VISIBLE
                binding.listView.visibility = View.GONE
            } else {
                binding.layoutHeader.visibility = View.GONE
                binding.listView.visibility = View.VISIBLE
            }
        }
    }

    fun showMaintenanceSchedule(getMainTenanceResponse: GetMainTenanceResponse?, failure: Failure?) {
        // Replies that come before onCreateView are discarded.
        if (!::binding.isInitialized) return
        stopRefreshing()

        // Null content is not rejected here (null != true) but produces an empty map below; an
        // empty list or any failure goes to the else branch.
        if (failure == null && getMainTenanceResponse != null && getMainTenanceResponse.content?.isEmpty() != true) {
            setEmptyStateVisible(false)

            val data = buildMaintenanceMap(getMainTenanceResponse)
            if (data.isEmpty()) {
                setEmptyStateVisible(true)
                return
            }

            val adapter = MaintenanceAdapter().also { it.setData(data) }
            rootAdapter = adapter
            binding.listView.setAdapter(adapter)
            // Height is recalculated before the list toggles the group; returning false leaves the
            // toggle itself to ExpandableListView.
            binding.listView.setOnGroupClickListener { expandableListView, _, groupPosition, _ ->
                setListHeightAroundExpanded(expandableListView, groupPosition)
                false
            }

            // All groups begin collapsed, so only group rows count toward the first height.
            setListHeightCollapsed(binding.listView)

            binding.scrollView.smoothScrollTo(0, 0)
            binding.listView.isFocusable = false

            // Shares buildMaintenanceMap's first-entry and mileage fallback; with no entry group 0
            // is opened.
            val defaultGroupPosition = getMainTenanceResponse.content?.get(0)?.let {
                val currentMileage = userAccountManager.getCurrentAccount()?.asset?.odometer ?: "0"
                it.getDefaultGroupTobeExapnded(currentMileage, "NormalAndSevere", requireContext())
            } ?: 0

            // performItemClick runs after 500 ms with a flat position equal to the group index,
            // since nothing is expanded yet. It triggers the group click listener, which resizes
            // the list for the opened group.
            @Suppress("MagicNumber")
            binding.listView.postDelayed({
                binding.listView.performItemClick(binding.listView, defaultGroupPosition, 0.toLong())
            }, 500.toLong())
        } else {
            // An earlier schedule with at least one group remains shown; otherwise the header
            // layout replaces the list.
            if (::rootAdapter.isInitialized && rootAdapter.groupCount > 0) {
                // Keep the previously loaded schedule instead of the empty state
            } else {
                setEmptyStateVisible(true)
            }
        }
    }

    private fun setListHeightCollapsed(expandableListView: ExpandableListView) {
        val expandableListAdapter = expandableListView.expandableListAdapter as ExpandableListAdapter
        // Measures each row at the list's width, letting its height be whatever it needs.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(expandableListView.width, View.MeasureSpec.EXACTLY)
        var totalHeight = 0
        for (i in 0 until expandableListAdapter.groupCount) {
            val groupView = expandableListAdapter.getGroupView(i, false, null, expandableListView)
            groupView.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
            totalHeight += groupView.measuredHeight
        }
        val params = expandableListView.layoutParams
        // Adds one divider per gap between groups. For example, 4 groups of 50 px and 1 px
        // dividers give 203. An empty adapter or tiny total below 10 is replaced by 200.
        var height = totalHeight + expandableListView.dividerHeight * (expandableListAdapter.groupCount - 1)
        if (height < 10) height = 200
        params.height = height
        expandableListView.layoutParams = params
        expandableListView.requestLayout()
    }

    private fun setListHeightAroundExpanded(expandableListView: ExpandableListView, position: Int) {
        val expandableListAdapter = expandableListView.expandableListAdapter as ExpandableListAdapter
        val widthSpec = View.MeasureSpec.makeMeasureSpec(expandableListView.width, View.MeasureSpec.EXACTLY)
        var totalHeight = 0
        for (i in 0 until expandableListAdapter.groupCount) {
            val groupView = expandableListAdapter.getGroupView(i, false, null, expandableListView)
            groupView.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
            totalHeight += groupView.measuredHeight
            // Includes children of groups that stay or become expanded after this click. Clicking
            // an expanded group leaves out its children; clicking a collapsed one adds them.
            if ((expandableListView.isGroupExpanded(i) && i != position) || (!expandableListView.isGroupExpanded(i) && i == position)) {
                for (j in 0 until expandableListAdapter.getChildrenCount(i)) {
                    val listItem = expandableListAdapter.getChildView(i, j, false, null, expandableListView)
                    listItem.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
                    totalHeight += listItem.measuredHeight
                }
            }
        }
        val params = expandableListView.layoutParams
        var height = totalHeight + expandableListView.dividerHeight * (expandableListAdapter.groupCount - 1)
        if (height < 10) height = 200
        params.height = height
        expandableListView.layoutParams = params
        expandableListView.requestLayout()
    }
}
