/*
 * Shows a trip dashboard: a ring chart of drive time by time of day, a line chart from `uiManager`
 * data, and three stat cards. The parent fragment, if it implements `TripActivityInteractor`, is
 * captured in `onAttach` and receives refresh requests from pull-down, `initViews` and unhiding.
 * New data arrives through `updateMetrics`, which hands the metrics to `uiManager` and redraws the
 * cards and charts. The swipe spinner is switched on by `unbindContent` when the view is inflated
 * and switched off by `bindContent`. `uiManager` must be assigned before `onViewCreated`, because
 * `setupSwipeRefresh` already reads it.
 */
package com.android.consumerapp.trips.view

import app.alerts.ui.SnackbarHelper
import app.analytics.AnalyticsManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.consumerapp.trips.TripActivityInteractor
import com.android.consumerapp.trips.model.DashboardMetrics
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.spireon.kahu.R
import app.trips.DashboardSummary
import app.databinding.DashboardBinding
import formatter.HourLabelFormatter
import formatter.MilesValueFormatter

class TripDashboardFragment : TripDetailFragmentBase() {
    /**
     * Assigned from outside this class; reading it before assignment throws
     * `UninitializedPropertyAccessException`, which the first draw in `onViewCreated` would
     * trigger.
     */
    lateinit var uiManager: DashboardSummary

    /**
     * Stays null when the parent fragment does not implement the interface, so every
     * `interactor?.` call becomes a no-op.
     */
    private var interactor: TripActivityInteractor? = null

    /**
     * Hex color strings used at index 0 for morning, 1 for midday and 2 for night; loaded in
     * `setupSwipeRefresh` before any category or pie setup reads them.
     */
    private var driveTimeColors: Array<String>? = null

    /**
     * Only read in `setupMilesChart`, so the line chart animates on every redraw.
     */
    private var animateCharts = true


    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        onPullDownRefresh()
    }

    /**
     * Logs the analytics event, then asks the parent to reload; the spinner the layout shows stays
     * until `bindContent` clears it.
     */
    private fun onPullDownRefresh() {
        AnalyticsManager.getInstance().trackEvent("PULL_DOWN_REFRESH_TRIP_DASHBOARD")
        interactor?.refreshContent()
    }

    private lateinit var binding: DashboardBinding

    /**
     * Does nothing when there are no entries, so the chart keeps whatever it last drew. The colors
     * are applied to entries in order: first translucent grey, then night, midday and morning, so
     * the entry order from `getTimeOfDayEntries` must match.
     */
    private fun setupDriveChart() {
        val chart: PieChart = binding.pieChart
        val dataPoints = uiManager.getTimeOfDayEntries()

        if(dataPoints.size > 0){

            val dataSet = PieDataSet(dataPoints, "").apply {
                setDrawValues(true)
                setDrawIcons(false)
                setColors(
                    Color.parseColor("#73979797"),
                    Color.parseColor(driveTimeColors?.get(2)),  // Night
                    Color.parseColor(driveTimeColors?.get(1)),  // Midday
                    Color.parseColor(driveTimeColors?.get(0))  // Morning

                )
            }

            val pieData = PieData(dataSet)

            // Chart behavior
            chart.setRotationEnabled(false)
            // A 90 percent hole turns the pie into a thin ring with room for the center text.
            chart.setHoleRadius(90f)
            chart.setRotationAngle(0f)
            chart.setDrawEntryLabels(false)
            // If the duration text is "3h 20m", the result is "3h 20m\n12am-12am"; `indexOf("\n")`
            // is 6, so both spans below cover characters 0 to 5 only.
            val pieChartText: CharSequence = String.format(
                "%s\n%s", uiManager.getDurationText(), "12am-12am"
            )
            val style: Spannable = SpannableString(pieChartText)
            style.setSpan(
                RelativeSizeSpan(2f),
                0,
                pieChartText.indexOf("\n"),
                0
            ) // set the relative size
            style.setSpan(
                ForegroundColorSpan(requireActivity().getColor(R.color.text)),
                0,
                pieChartText.indexOf("\n"),
                0
            ) // set color
            chart.centerText = style
            // Base color for the whole center text, which matters for the second line because the
            // color span only covers the first.
            chart.setCenterTextColor(requireActivity().getColor(R.color.text))
            chart.setDrawCenterText(true)
            chart.setHoleColor(Color.TRANSPARENT)
            // Data is set before `invalidate` so the redraw uses it.
            chart.setData(pieData)

            // Data behavior
            chart.invalidate() // refresh

            // Interaction

            chart.setTouchEnabled(false)

            // View
            chart.setTransparentCircleAlpha(0)

            val description = chart.getDescription()
            description.setEnabled(false) // Remove description

            // Legend
            val legend = chart.getLegend()
            legend.setEnabled(false)
        }

    }

    /**
     * Configures and fills the chart only when `buildSpeedChartData` returns at least one data
     * set; an empty result leaves the previous drawing untouched.
     */
    private fun setupMilesChart() {
        val chart: LineChart = binding.lineChart
        val dataPoints = uiManager.buildSpeedChartData(context)

        if(dataPoints.size > 0){

            chart.setDrawGridBackground(true)
            chart.setBackgroundColor(Color.TRANSPARENT)
            chart.setGridBackgroundColor(Color.TRANSPARENT)
            chart.setDrawBorders(false)
            chart.setPinchZoom(false)
            chart.setTouchEnabled(false)

            // Create the data object
            val lineData = LineData(dataPoints)
              chart.setData(lineData)

            // remove side line
            val rightYAxis: YAxis = chart.axisRight
            rightYAxis.isEnabled = false

            // Y axis format side label
            val leftYAxis = chart.axisLeft

            leftYAxis.textSize = 12f
            leftYAxis.textColor = requireActivity().getColor(R.color.activity_detail_chart_point)
            leftYAxis.setDrawAxisLine(true)
            leftYAxis.setDrawGridLines(false)
            // The very fine granularity keeps it from moving the forced labels off their even
            // steps between 0 and the top of the data.
            leftYAxis.granularity = 0.0001f
            leftYAxis.axisMinimum = 0f
            // With `force` true, exactly `getDistanceBucket()` labels are spaced evenly over the
            // axis range.
            leftYAxis.setLabelCount(uiManager.getDistanceBucket(), true)
            leftYAxis.valueFormatter = MilesValueFormatter()
            leftYAxis.setDrawZeroLine(false)

            // X axis label format
            val xAxis = chart.xAxis
             xAxis.position = XAxis.XAxisPosition.BOTTOM
             xAxis.textSize = 12f
            xAxis.textColor = requireActivity().getColor(R.color.activity_detail_chart_point)  //label Color
             xAxis.setDrawAxisLine(true)
             xAxis.setDrawGridLines(false)
             xAxis.granularity = 1f
             // The x labels are hidden, so the formatter set next only matters if labels are
             // turned back on.
             xAxis.setDrawLabels(false)
              xAxis.valueFormatter = HourLabelFormatter()

            // Customize the chart
            val description = chart.description
            description.text = ""

            // Set padding
            chart.setExtraBottomOffset(10f)
            chart.setExtraLeftOffset(10f)
             chart.invalidate()
            if(animateCharts){
                // Animates both axes for 800 ms each.
                chart.animateXY(800, 800)
            }

            // Hide legend
            val legend: Legend = chart.getLegend()
            legend.isEnabled = false
        }



    }

    /**
     * Writes the same card mapping as `setupDriveTimeCategories`: card two is morning, card one
     * midday, card three night.
     */
    private fun bindSummaryValues() {
        binding.statCardTwo.primaryText.setText(uiManager.getMorningTimeText())
        binding.statCardOne.primaryText.setText(uiManager.getMidDayTimeText())
        binding.statCardThree.primaryText.setText(uiManager.getNightTimeText())
    }

    /**
     * Each index picks both the color and the category string, so both resource arrays need at
     * least three entries. This also fills the primary texts that `bindSummaryValues` refreshes
     * later.
     */
    private fun setupDriveTimeCategories() {
        val categories = context?.resources?.getStringArray(R.array.drive_time_category)
        for (i in 0..<3) {
            when (i) {
                0 -> {
                    // morning
                    binding.statCardTwo.separator.setBackgroundColor(Color.parseColor(driveTimeColors?.get(i)))
                    binding.statCardTwo.secondaryText.setText(categories?.get(i).toString())
                    binding.statCardTwo.primaryText.setText(uiManager.getMorningTimeText())
                }

                1 -> {
                    // midday
                    binding.statCardOne.separator.setBackgroundColor(Color.parseColor(driveTimeColors?.get(i)))
                    binding.statCardOne.secondaryText.setText(categories?.get(i).toString())
                    binding.statCardOne.primaryText.setText(uiManager.getMidDayTimeText())
                }

                2 -> {
                    // night
                    binding.statCardThree.separator.setBackgroundColor(Color.parseColor(driveTimeColors?.get(i)))
                    binding.statCardThree.secondaryText.setText(categories?.get(i).toString())
                    binding.statCardThree.primaryText.setText(uiManager.getNightTimeText())
                }
            }
        }
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parentFragment = parentFragment
        // Only the parent fragment is checked, not the host activity.
        if (parentFragment is TripActivityInteractor) {
            interactor = parentFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_details, container, false)
        // Runs right after `binding` is assigned, so the `isInitialized` guard passes and the
        // spinner shows until data is bound.
        unbindContent()

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        interactor = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Asks for a state refresh each time the fragment becomes visible again, but not when it
        // is hidden.
        if (!hidden) {
            interactor?.refreshState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsManager.getInstance().trackPage("SCREEN_TRIP_DASHBOARD")
        setupSwipeRefresh()
    }

    fun setupSwipeRefresh() {
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(binding.root.context, R.color.status_bar_orange),
            ContextCompat.getColor(binding.root.context, R.color.blue_color)
        )
        binding.refreshLayout.setOnRefreshListener(refreshListener)
        // Loaded before the three setup calls below, because the category and pie setups parse
        // these colors.
        driveTimeColors = binding.root.context.resources.getStringArray(R.array.drive_time_category_color)
        setupDriveTimeCategories()
        setupDriveChart()
        setupMilesChart()
    }

    override fun initViews() {
        // Clears any shown snackbar before asking the parent for fresh content.
        SnackbarHelper.dismiss()
        interactor?.refreshContent()
    }

    fun updateMetrics(metrics: DashboardMetrics?) {
        // Ignored while detached, since chart setup needs the activity for colors.
        if(context != null){
            // Stops the spinner first; the metrics are stored before rebinding and redrawing, so
            // the cards and charts read the new values.
            bindContent()
            uiManager.setMetrics(metrics)
            this.binding.setViewModel(uiManager)
            bindSummaryValues()
            setupMilesChart()
            setupDriveChart()
            setPendingRefresh(true)
            vehicleStatus
        }
    }

    override fun bindContent() {
        // Guards calls that arrive before `onCreateView` has inflated the layout.
        if (::binding.isInitialized) {
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.setRefreshing(false)
            }
        }
    }

    override fun unbindContent() {
        // Same guard; when it fails, the spinner is simply not shown.
        if (::binding.isInitialized) {
            binding.refreshLayout.setRefreshing(true)
        }
    }
}
