/*
 * Shows one recall passed in through the launching intent, with a risk-rank indicator, an
 * expandable list of recall sections and a bottom sheet of dealer contact actions. onCreate binds
 * the recall text first, then builds the list, then starts the dealer profile request when the
 * user account has a VIN. The view model's dealer and failure results come back to
 * handleLorlaTiaSuccess and handleLorlaTiaFailure, and both end in showDealerContact to fill the
 * bottom sheet. Layout-dependent sizing is posted to the views so that it runs once widths are
 * measured.
 */
package com.android.consumerapp.recall.activities

import app.alerts.ui.AlertDialogFragment
import app.analytics.AnalyticsManager
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.android.consumerapp.WebViewActivity
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.lorlatia.model.LorlaTia
import com.android.consumerapp.recall.adapter.RecallDetailAdapter
import com.android.consumerapp.recall.model.RecallItem
import com.android.consumerapp.recall.viewmodel.RecallDetailViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.spireon.kahu.R
import app.databinding.ExpandableActivityBinding
import com.android.consumerapp.core.extensions.observe
import app.util.CommonUtils
import app.util.IntentUtils
import app.util.ErrorFactory
import app.util.ViewUtils

/**
 * Handles clicks on both the main layout and the bottom sheet, routing each dealer action to a
 * dial, web view or navigation intent.
 */
class RecallDetailsActivity : RecallBaseActivity(), View.OnClickListener {
    private lateinit var binding: ExpandableActivityBinding
    private lateinit var vin: String
    private var loadingDialog: AlertDialogFragment? = null
    /**
     * Starts as an empty LorlaTia rather than null, so the bottom sheet binding and the
     * PARTNERSHIP_NOT_FOUND path always have an object to show.
     */
    private var dealer: LorlaTia? = LorlaTia()
    private val viewModel: RecallDetailViewModel by viewModels()
    private lateinit var recall: RecallItem
    /**
     * Stays empty when the intent carries no effective date, and is handed to the list adapter
     * unchanged.
     */
    private var effectiveDate: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recall_details)
        setupToolbar()
        // recall is only assigned when this extra is present, and setupViews and
        // setupExpandableList both read it, so they must run after this assignment.
        val recallItem = intent.getParcelableExtra("BUNDLE_KEY_RECALLS") as RecallItem?
        effectiveDate = intent.getStringExtra("BUNDLE_KEY_RECALL_EFFECTIVE_DATE") ?: ""
        recallItem?.let { recall = it }
        BottomSheetBehavior.from(binding.bottomDetails.actionLayout).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the fully expanded state is tracked, so dragging or collapsing the sheet
                // records nothing.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) AnalyticsManager.getInstance().trackPage("SCREEN_RECALL_ACTION") //Track Event
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        /*These observers handle the state of the dealer view model*/
        viewModel.run {
            this@RecallDetailsActivity.observe(dealer, ::handleLorlaTiaSuccess)
            this@RecallDetailsActivity.observe(profileFailure, ::handleLorlaTiaFailure)
        }
        // setupViews assigns vin, so it has to run before the isNotEmpty check below.
        setupViews()
        setupExpandableList()
        // An account without an asset VIN never requests the dealer profile, and the bottom sheet
        // keeps the initial empty dealer.
        if (vin.isNotEmpty()) {
            loadDealerProfile()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.getInstance()
            .trackPage("SCREEN_RECALL_DETAILS")
    }

    /**
     * Handle the success case, when vehicle has a dealer.
     */
    fun handleLorlaTiaSuccess(dealer: LorlaTia?) {
        // The loading dialog is dismissed and the success event is logged even when the result is
        // null; only a non-null dealer replaces the field and refreshes the sheet.
        hideLoading()
        AnalyticsManager.getInstance().trackEvent("GET_DEALER_PROFILE_SUCCESS")
        if (dealer != null) {
            this.dealer = dealer
            showDealerContact()
        }
    }


    /**
     * Hide loading API loading dialog.
     */
    fun hideLoading() {
        loadingDialog?.dismissProgress()
    }

    /**
     * Sets up the initial layout and binds the dealer views.
     */
    fun setupViews() {
        // A new dialog is created here, so showLoading only works after setupViews has run.
        loadingDialog = AlertDialogFragment()
        vin = userAccount?.asset?.vin ?: ""
        binding.clickListener = this
        binding.bottomDetails.setDealer(dealer)
        binding.bottomDetails.setViewModel(viewModel)
        binding.bottomDetails.setClickListener(this)
        bindRecallText()
    }
    private fun bindRecallText() {
        binding.statusText.text = CommonUtils.formatRiskRankLabel(this,recall)
        binding.emptyText.text= CommonUtils.getRiskRankDescription(this,recall)
        binding.regularText.text = CommonUtils.capitalizeRiskType(recall)
        binding.titleText.text = CommonUtils.getRiskTypeLabel(this,recall)
        bindRiskColors()
    }
    private fun bindRiskColors() {
        val color = CommonUtils.getRiskColor(this, recall)
        // Both backgrounds must be GradientDrawable shapes for these casts; they get the same risk
        // color so the header and the rank pill match.
        var drawable = binding.detailsLayout.background as GradientDrawable
        drawable.setColor(color)
        drawable = binding.alertBottom.riskRankValue.background as GradientDrawable
        drawable.setColor(color)

        // Updating drawable left icon
        val drawableId = CommonUtils.getRiskTypeIcon(recall)
        // A return of -1 means no icon for this risk type, and then the whole colored details
        // block is hidden as well, not just the image.
        if(drawableId != -1)
        {
            binding.iconImage.visibility = View.VISIBLE
            binding.detailsLayout.visibility = View.VISIBLE
            binding.iconImage.setImageResource(drawableId)
        }
        else
        {
            binding.iconImage.visibility = View.INVISIBLE
            binding.detailsLayout.visibility = View.INVISIBLE
        }
        // Deferred because the layout width is still zero while onCreate runs; the posted call
        // reads the measured width.
        binding.constraintLayout.post { applyRiskIndicatorAfterLayout() }
    }
    private fun applyRiskIndicatorAfterLayout() {
        val screenWidth = binding.constraintLayout.width
        layoutRiskIndicator(screenWidth)
    }
    private fun layoutRiskIndicator(screenWidth : Int)
    {
        binding.alertBottom.riskRankValue.text = recall.risk_rank.toString()
        val backgroundViewLayoutParams =
            binding.alertBottom.backgroundView.layoutParams as FrameLayout.LayoutParams
        backgroundViewLayoutParams.width = screenWidth
        backgroundViewLayoutParams.marginStart = 0

        val riskRankValueLayoutParams =
            binding.alertBottom.riskRankValue.layoutParams as FrameLayout.LayoutParams

        // Places the rank pill along a five-step scale. For example, with width 800 and a 40 px
        // pill, rank 3 gives frameWidth 200, increment 400 and marginStart 380, which centers the
        // pill on the midpoint. Rank 1 pins the pill to the left and starts the bar 20 px in, and
        // rank 5 sets marginStart 760 so the pill touches the right edge.
        when (recall.risk_rank) {
            1 -> {
                riskRankValueLayoutParams.marginStart = 0
                backgroundViewLayoutParams.marginStart =
                    binding.alertBottom.riskRankValue.width / 2
            }
            5 -> riskRankValueLayoutParams.marginStart = screenWidth - binding.alertBottom.riskRankValue.width
            else -> {
                // Ranks 2 to 4 land on the quarter marks; a value outside 1 to 5 would also take
                // this branch and fall off the scale.
                val frameWidth = screenWidth / 4
                val increment = frameWidth * (recall.risk_rank - 1)
                riskRankValueLayoutParams.marginStart =
                    increment - binding.alertBottom.riskRankValue.width / 2
            }
        }
        // Reassigning the params makes the views lay out again with the new margins and widths.
        binding.alertBottom.backgroundView.layoutParams = backgroundViewLayoutParams
        binding.alertBottom.riskRankValue.layoutParams = riskRankValueLayoutParams
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.recall_details_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
    }

    /**
     * Prepares the expandable list view and resizes it whenever a group is clicked.
     */
    private fun setupExpandableList() {
        val headers: MutableList<String> = ArrayList()
        headers.add(getString(R.string.recal_description))
        headers.add(getString(R.string.recal_detail_title_two))
        headers.add(getString(R.string.recal_detail_title_three))
        val adapter = RecallDetailAdapter(headers, recall)
        adapter.setEffectiveDate(effectiveDate)
        binding.expandableList.setAdapter(adapter)
        // Resizes using the expanded state from before the click, because returning false lets the
        // list do its default toggle afterward.
        binding.expandableList.setOnGroupClickListener { parent: ExpandableListView, _: View?, groupPosition: Int, _: Long ->
            resizeListForGroup(parent, groupPosition)
            false
        }
        // Sizes the list to its headers only, since no group is open yet, so it is not clipped
        // inside the nested scroll view.
        resizeListToContent(binding.expandableList)
        // Resets the outer scroll to the top after the list height changes.
        binding.nestedScroll.smoothScrollTo(0, 0)
        binding.expandableList.isFocusable = false
        binding.footerText.text = recall.name

        // Posted so the list has a width; pendingExpand makes the resize count group 0's children
        // even though it is already expanded and is the passed position.
        binding.expandableList.post {
            pendingExpand = true
            binding.expandableList.expandGroup(0)
            resizeListForGroup(binding.expandableList, 0)
        }
    }

    /**
     * Set only by the initial posted expansion and cleared by the first group whose children get
     * measured, which is group 0.
     */
    private var pendingExpand = false

    /**
     * Adds up each group header's height, measured at the list's exact width with an unspecified
     * height, plus the dividers between headers. For example, three 60 px headers with 2 px
     * dividers give 184. Totals under 10, including the negative value from zero groups, fall back
     * to 200.
     */
    private fun resizeListToContent(view: ExpandableListView) {
        val adapter = view.expandableListAdapter as ExpandableListAdapter
        val listviewW =
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        val count = adapter.groupCount
        var height = 0
        for (i in 0 until count) {
            val groupView = adapter.getGroupView(i, false, null, view)
            groupView.measure(listviewW, 0)
            height += groupView.measuredHeight
        }
        val params = view.layoutParams
        val totalHeight =
            height + view.dividerHeight * (adapter.groupCount - 1)
        params.height = if (totalHeight < 10) 200 else totalHeight
        view.layoutParams = params
        view.requestLayout()
    }

    /**
     * Called before the toggle, so a group's children are counted when it is expanded and not
     * clicked (it stays open) or collapsed and clicked (it is about to open). A clicked group that
     * is already open is about to close, so its children are skipped.
     */
    private fun resizeListForGroup(view: ExpandableListView, expandedPosition: Int) {
        val adapter = view.expandableListAdapter as RecallDetailAdapter
        val listviewW =
            View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
        var height = 0
        for (i in 0 until adapter.groupCount) {
            val groupView = adapter.getGroupView(i, false, null, view)
            groupView.measure(listviewW, 0)
            height += groupView.measuredHeight

            val groupExpanded = view.isGroupExpanded(i)
            val isExpandedGroup = i == expandedPosition
            val shouldMeasureChildren =
                (groupExpanded && !isExpandedGroup) || (!groupExpanded && isExpandedGroup) || pendingExpand

            if (shouldMeasureChildren) {
                pendingExpand = false
                for (j in 0 until adapter.getChildrenCount(i)) {
                    val childView = adapter.getChildView(
                        i, j, false, null, view
                    )
                    childView.measure(listviewW, 0)
                    height += childView.measuredHeight
                }
            }
        }
        val params = view.layoutParams
        val totalHeight =
            height + view.dividerHeight * (adapter.groupCount - 1)
        // Same 200 px fallback as resizeListToContent when the measured total is below 10.
        params.height = if (totalHeight < 10) 200 else totalHeight
        view.layoutParams = params
        view.requestLayout()
    }

    /**
     * Shows API loading dialog.
     */
    fun showLoading() {
        loadingDialog?.showProgress(this, getString(R.string.msg_loading_dealer_info))
    }

    /**
     * Triggers the vehicle's dealer profile load.
     */
    private fun loadDealerProfile() {
        showLoading()
        viewModel.fetchProfile()
    }


    /**
     * Handles the error callback.
     */
    private fun handleLorlaTiaFailure(failure: Failure?) {
        // The dialog is dismissed first, whatever the failure.
        hideLoading()
        if (failure != null) {
            val errorAPIResponse = ErrorFactory.toErrorBody(failure)
            // A missing dealer partnership is not treated as an error: the sheet shows the current
            // dealer object and nothing is logged.
            if (errorAPIResponse != null && errorAPIResponse.code == "PARTNERSHIP_NOT_FOUND") {
                showDealerContact()
                return
            }
        }
        // A null failure still logs the event, with an empty parameter map.
        val params: HashMap<String, Any> = HashMap()
        if (failure != null) {
            params["errorBody"] = Gson().toJson(ErrorFactory.toErrorBody(failure))
        }
        AnalyticsManager.getInstance()
            .logErrorWithMap("GET_DEALER_PROFILE_FAILURE", params)
    }

    /**
     * Each action does nothing when the dealer or the value it needs is null; the event is logged
     * only when the action is taken.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_phone -> {
                dealer?.getDealerPhoneNumber()?.let {
                    AnalyticsManager.getInstance()
                        .trackEventWithProperty("TAP_ON_PHONE_MY_DEALER", "additionalInfo", it)
                    IntentUtils.dialNumber(this, it)
                }
            }

            // Dials the same dealer number as action_phone but logs a separate recall-action
            // event.
            R.id.bt_call -> {
                dealer?.getDealerPhoneNumber()?.let {
                    AnalyticsManager.getInstance()
                        .trackEventWithProperty("TAP_CONTACT_DEALERSHIP_RECALL_ACTION", "additionalInfo", it)
                    IntentUtils.dialNumber(this, it)
                }

            }

            R.id.action_website -> dealer?.getDealerWebSite()?.let {
                AnalyticsManager.getInstance()
                    .trackEventWithProperty("TAP_ON_WEBSITE_MY_DEALER", "additionalInfo", it)
                openWebView(it)
            }

            R.id.action_appointment -> dealer?.getDealerAppointmentUrl()?.let {
                AnalyticsManager.getInstance()
                    .trackEventWithProperty("TAP_ON_APPOINTMENTS_MY_DEALER", "additionalInfo", it)
                openWebView(it)
            }

            R.id.action_direction -> dealer?.getDealerAddress()?.let {
                AnalyticsManager.getInstance()
                    .trackEventWithProperty("TAP_ON_DIRECTIONS_MY_DEALER", "additionalInfo", it)
                IntentUtils.openNavigation(this, it)
            }
        }
    }

    /**
     * Finishes explicitly before the default back handling; the toolbar home button comes through
     * here too.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    private fun openWebView(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        // The URL is passed under the "webview" extra key.
        intent.putExtra("webview", url)
        startActivity(intent)
    }

    override fun onResume() {
        // Applied on every resume so the status bar color is set again after returning from
        // another screen.
        super.onResume()
        ViewUtils.applyStatusBarColor(
            window,
            R.color.tool_bar_color
        )
    }

    private fun showDealerContact() {
        // Rebinds because setupViews bound the earlier dealer object, which was replaced in
        // handleLorlaTiaSuccess.
        binding.bottomDetails.setDealer(dealer)
        binding.bottomDetails.setViewModel(viewModel)

        // Both strings are formatted with the dealer name, which may be null when the dealer has
        // no name or none was loaded.
        binding.bottomDetails.recallText.text = getString(R.string.recall_action_desc_3, vin, dealer?.getDealerName())
        binding.bottomDetails.statusText.text = getString(R.string.recall_action_drag_heading, dealer?.getDealerName())

        // The divider uses the brand color only when the dealer reports a phone number; otherwise
        // it uses the disabled color.
        binding.bottomDetails.divider.setBackgroundColor(
            ContextCompat.getColor(
                this, if (dealer?.isPhonePresent() == true) {
                    R.color.branding_color
                } else {
                    R.color.disable_color
                }
            )
        )
    }
}
