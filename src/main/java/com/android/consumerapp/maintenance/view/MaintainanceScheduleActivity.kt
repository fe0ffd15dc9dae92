/*
 * Shows a vehicle's maintenance schedule in two pager tabs, normal and severe, under a dealer
 * header whose buttons call, open the website or appointment page, or start directions. onCreate
 * builds the pager, registers observers on four view-model sources, starts the maintenance load
 * for the current account's VIN and then the dealer load. Maintenance results and failures go
 * through updateFragments, which may show an error dialog or snackbar and then hands the same
 * result to both page fragments. Dealer results replace the dealer field and rebind the header,
 * while the shared progress dialog and two flags carry state between these callbacks.
 */
package com.android.consumerapp.maintenance.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsManager
import app.alerts.ui.AlertDialogFragment
import app.alerts.ui.SnackbarHelper
import app.databinding.ActivityMaintenanceScheduleBinding
import app.maintenance.ui.MaintenancePagerAdapter
import com.android.consumerapp.core.extensions.observe
import app.util.ErrorFactory
import app.util.IntentUtils
import app.util.ViewUtils
import com.android.consumerapp.WebViewActivity
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.maintenance.model.GetMainTenanceResponse
import com.android.consumerapp.maintenance.viewmodel.MaintainanceScheduleViewmodel
import com.android.consumerapp.lorlatia.model.LorlaTia
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.spireon.kahu.R

/**
 * Serves as the click listener for the dealer header's buttons; setupObservers assigns it to the
 * header binding.
 */
class MaintainanceScheduleActivity : MaintenanceActivityBase(),View.OnClickListener {

    private lateinit var binding: ActivityMaintenanceScheduleBinding
    private lateinit var normalMaintenanceFragment: NormalMaintenanceFragment
    private lateinit var severeMaintenanceFragment: SevereMaintenanceFragment
    /**
     * Set false when a maintenance load starts and true once either maintenance result handler has
     * run.
     */
    private var responseDelivered: Boolean = false
    /**
     * False only while the no-VIN failure is pending, so that failure reaches the pages without an
     * error dialog or snackbar; handleMaintenanceFailure sets it back to true.
     */
    private var canShowResult: Boolean = true
    /**
     * Replaced in setupObservers; the same instance then shows and dismisses the progress spinner
     * and shows the server-error dialog.
     */
    private var progressDialog: AlertDialogFragment = AlertDialogFragment()
    val maintenanceViewmodel: MaintainanceScheduleViewmodel by viewModels()
    /**
     * Starts as an empty LorlaTia rather than null and is replaced only by a non-null dealer
     * result, so the header and taps work before the dealer arrives.
     */
    private var dealer : LorlaTia? = LorlaTia()


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_maintenance_schedule)
        title = ""
        binding.titleText.text = getString(R.string.lbl_maintainance_schedule)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The pager must exist before results can arrive, because delivery looks pages up through
        // its adapter.
        setupViewPager()
        setupObservers()
        requestMaintenance()
        AnalyticsManager.getInstance().trackPage("SCREEN_MAINTENANCE_SCHEDULE_NORMAL_LIST")
    }

    private fun setupObservers() {
        // The header is first bound to the empty LorlaTia so it has a dealer before the dealer
        // load returns.
        progressDialog = AlertDialogFragment()
        observe(maintenanceViewmodel.getDealer(), ::handleLorlaTiaSuccess)
        observe(maintenanceViewmodel.getMaintenanceResponse(), ::handleMaintenanceSuccess)
        observe(maintenanceViewmodel.getMaintenanceFailure(), ::handleMaintenanceFailure)
        observe(maintenanceViewmodel.getDealerFailure(), ::handleLorlaTiaFailure)
        // Despite its name, this starts the maintenance load for the account's VIN; the dealer
        // load is started by requestMaintenance.
        fetchDealerProfile()
        binding.header.dealer = dealer
        binding.header.viewModel = maintenanceViewmodel
        binding.header.clickListener = this
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Each branch acts only when the dealer getter returns non-null; otherwise the tap
            // does nothing and no analytics event is sent.
            R.id.action_phone, R.id.bt_call -> dealer?.getDealerPhoneNumber()?.also { phoneNumber ->
                AnalyticsManager.getInstance().trackEventWithProperty("TAP_ON_PHONE_MY_DEALER_MAINTENANCE", "additionalInfo", phoneNumber)
                IntentUtils.dialNumber(this@MaintainanceScheduleActivity, phoneNumber)

            }

            R.id.action_website -> dealer?.getDealerWebSite()?.also { webSiteUrl ->
                AnalyticsManager.getInstance().trackEventWithProperty("TAP_ON_WEBSITE_MY_DEALER_MAINTENANCE", "additionalInfo", webSiteUrl)
                openWebView(webSiteUrl)
            }
            R.id.action_appointment -> dealer?.getDealerAppointmentUrl()?.also { dealerAppointmentUrl ->
                AnalyticsManager.getInstance().trackEventWithProperty("TAP_ON_APPOINTMENTS_MY_DEALER_MAINTENANCE", "additionalInfo", dealerAppointmentUrl)
                openWebView(dealerAppointmentUrl)
            }
            R.id.action_direction -> dealer?.getDealerAddress()?.also { directionAddress ->
                AnalyticsManager.getInstance().trackEventWithProperty("TAP_ON_DIRECTIONS_MY_DEALER_MAINTENANCE", "additionalInfo", directionAddress)
                IntentUtils.openNavigation(this@MaintainanceScheduleActivity, directionAddress)
            }
            else -> {
                // Do nothing.
            }

        }
    }

    private fun openWebView(redirectUrl: String) {
        startActivity(Intent(this, WebViewActivity::class.java).apply {
            putExtra("webview", redirectUrl)
        })
    }

    /**
     * Used as the snackbar's retry action: it re-runs initViews on the page now shown, and does
     * nothing when the adapter is not a MaintenancePagerAdapter or the position is out of range.
     */
    private fun refreshCurrentFragment() {
        if (binding.viewPager.adapter != null) {
            val adapter = binding.viewPager.adapter
            var fragment: Fragment? = null

            if (adapter is MaintenancePagerAdapter) {
                val position = binding.viewPager.currentItem
                val count = binding.viewPager.adapter?.count ?: 0
                if (position < count) {
                    fragment = shownPage(position)
                }
            }
            if (fragment is NormalMaintenanceFragment) {
                fragment.initViews()
            } else if (fragment is SevereMaintenanceFragment) {
                fragment.initViews()
            }

        }
    }

    private fun updateDealerHeading() {
        binding.header.dealer = dealer
        binding.header.viewModel = maintenanceViewmodel
        // The dealer name fills the placeholder in the recall_action_drag_heading string.
        binding.header.dateText.text =
            getString(R.string.recall_action_drag_heading, dealer?.getDealerName())

    }

    private fun setupViewPager() {
        val adapter = MaintenancePagerAdapter(supportFragmentManager)
        normalMaintenanceFragment = NormalMaintenanceFragment()
        severeMaintenanceFragment = SevereMaintenanceFragment()
        adapter.addFragment(normalMaintenanceFragment, getString(R.string.lbl_normal))
        adapter.addFragment(severeMaintenanceFragment, getString(R.string.lbl_severe))

        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // Adds listener.
        binding.tabLayout.addOnTabSelectedListener(tabListener)
    }

    private fun showMaintenanceError() {

        progressDialog.showOkMessage(
            this, R.string.lbl_dialog_title_error,
            getString(R.string.maintenance_failure_msg)
        )
    }


    private fun updateFragments(maintenance: GetMainTenanceResponse?, failure: Failure?) {
        // The error UI is shown only when a result is missing and canShowResult is true.
        // ServerErrorState opens a modal dialog; any other failure gets a snackbar, with
        // FailureCompanion used when failure is null. For example, handleMaintenanceSuccess(null)
        // passes FailureCompanion and so gets the snackbar.
        if (canShowResult && (failure != null || maintenance == null)) {
            if (failure is Failure.ServerErrorState) {
                showMaintenanceError()
            } else {
                showSnackBarError(
                    binding.root,
                    failure ?: Failure.FailureCompanion,
                    {
                        refreshCurrentFragment()
                    }
                )
            }
        }

        // Results go to the page fragments the pager actually shows; if page 0's binding is not
        // yet initialized, delivery waits until the pager has laid out its pages.
        deliverToPages(maintenance, failure)
    }

    /** The page the pager shows at this position, which after recreation is a restored fragment. */
    private fun shownPage(position: Int): Fragment {
        // getItem returns the adapter's own instance, but after recreation the fragment manager
        // holds restored instances. The first fragment of the same class is therefore preferred,
        // and the adapter's instance is used only when none is found.
        val item = (binding.viewPager.adapter as MaintenancePagerAdapter).getItem(position)
        return supportFragmentManager.fragments.firstOrNull { it.javaClass == item.javaClass } ?: item
    }

    private fun deliverToPages(maintenance: GetMainTenanceResponse?, failure: Failure?) {
        // The casts rely on setupViewPager adding the normal page at position 0 and the severe
        // page at position 1.
        val normal = shownPage(0) as NormalMaintenanceFragment
        val severe = shownPage(1) as SevereMaintenanceFragment
        // Only the normal page's binding is checked; until it is ready, the call re-posts itself
        // on the pager's queue, then delivers to both pages at once.
        if (!normal.isBindingInitialized()) {
            binding.viewPager.post { deliverToPages(maintenance, failure) }
            return
        }
        normal.showMaintenanceSchedule(maintenance, failure)
        severe.showMaintenanceSchedule(maintenance, failure)
    }

    private fun fetchDealerProfile() {
        // Refreshes started by refreshData skip the progress dialog.
        if (!maintenanceViewmodel.isRefreshRequested())
            showProgress()

        // A missing account, asset or VIN sends this call down the failure branch.
        val asset = userAccountManager.getCurrentAccount()?.asset?.vin
        if (asset != null) {
            responseDelivered = false
            maintenanceViewmodel.loadMaintenance(asset)
        } else {
            // The failure is posted after 300 ms with canShowResult false, so the pages receive it
            // without a dialog or snackbar.
            canShowResult = false

            binding.root.postDelayed({
                handleMaintenanceFailure(Failure.FailureCompanion)
            }, 300)
        }
    }

    private fun requestMaintenance() {
        maintenanceViewmodel.loadDealer()
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        // Position 1 is the severe tab, and any other position is tracked as the normal list.
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.position == 1) {
                AnalyticsManager.getInstance()
                    .trackPage("SCREEN_MAINTENANCE_SCHEDULE_SEVERE_LIST")

            } else {
                AnalyticsManager.getInstance()
                    .trackPage("SCREEN_MAINTENANCE_SCHEDULE_NORMAL_LIST")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // After onBackPressed runs, the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleMaintenanceFailure(failure: Failure?) {
        hideProgress()
        val properties: HashMap<String, Any> = HashMap()
        // A non-null failure is turned into an error body and serialized with Gson for analytics;
        // a null failure logs a fixed message.
        val errorbody = if (failure != null) {
            failure.let { Gson().toJson(ErrorFactory.toErrorBody(it)) }
        } else {
            "Get Maintenance Schedule failed"
        }
        properties["Error"] = errorbody
        AnalyticsManager.getInstance()
            .trackEventWithMap("GET_MAINTENANCE_SCHEDULE_FAIL", properties)
        // The pages receive a null schedule together with the failure.
        updateFragments(null, failure)
        responseDelivered = true
        canShowResult = true
    }

    private fun handleMaintenanceSuccess(maintenance: GetMainTenanceResponse?) {
        hideProgress()
        // A null response is treated as a FailureCompanion failure; responseDelivered becomes true
        // on both branches.
        if (maintenance != null) {

            updateFragments(maintenance, null)
            responseDelivered = true
        } else
            updateFragments(null, Failure.FailureCompanion)
        responseDelivered = true
    }

    private fun handleLorlaTiaFailure(failure: Failure?) {

        val properties: HashMap<String, Any> = HashMap()
        val errorbody = if (failure != null) {
            failure.let { Gson().toJson(ErrorFactory.toErrorBody(it)) }
        } else {
            "Get Dealer Profile Fail For Maintenance"
        }
        properties["Error"] = errorbody
        AnalyticsManager.getInstance()
            .trackEventWithMap("GET_MAINTENANCE_DEALER_PROFILE_FAIL", properties)
        // Only the PARTNERSHIP_NOT_FOUND error code rebinds the header, which keeps whatever
        // dealer it already holds. Other failures are only tracked.
        if(failure!=null) {
            val errorResponse = ErrorFactory.toErrorBody(failure)
            if (errorResponse?.code == "PARTNERSHIP_NOT_FOUND") {
                updateDealerHeading()
            }
        }
    }

    fun handleLorlaTiaSuccess(lorlaTia: LorlaTia?) {
        AnalyticsManager.getInstance().trackEvent("GET_MAINTENANCE_DEALER_PROFILE_SUCCESS")

        // A null dealer result is ignored, and the previous dealer, possibly the empty initial
        // one, stays in use.
        if (lorlaTia != null) {
            this.dealer = lorlaTia
            updateDealerHeading()
        }
    }


    fun hideProgress() {
        progressDialog.dismissProgress()
    }

    /**
     * Dismisses any snackbar, marks the load as a refresh so no progress dialog appears, and
     * reloads only the maintenance schedule, not the dealer.
     */
    fun refreshData() {
        SnackbarHelper.dismiss()
        maintenanceViewmodel.setRefreshRequested(true)
        fetchDealerProfile()
    }

    fun showProgress() {
        progressDialog.showProgress(this@MaintainanceScheduleActivity, getString(R.string.please_wait))

    }

    override fun onResume() {
        super.onResume()
        // The status bar colour is reapplied on every resume.
        ViewUtils.applyStatusBarColor(window, R.color.tool_bar_color)
    }
}
