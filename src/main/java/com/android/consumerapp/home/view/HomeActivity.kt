/*
 * Runs a five-tab bottom-navigation screen whose tab screens sit in a SparseArray keyed 0 to 4;
 * switchFragment swaps them into one frame. onCreate picks the starting tab from an intent extra,
 * saved state or a push-notification action, binds LiveData from the home, recall, service-history
 * and billing view models to handler methods, and starts loading account info and dealers. Most
 * handlers pass results to the tab-0 screen, and only when it is added and has the expected type;
 * badges come from cached counters. onNewIntent only records pendingTab, and onResume applies it,
 * so a tab asked for by a later intent appears on the next resume.
 */
package com.android.consumerapp.home.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.consumerapp.ConsumerApplication
import com.android.consumerapp.FragmentWrapperActivity
import com.android.consumerapp.account.model.UserInfo
import com.android.consumerapp.account.model.UserResponse
import com.android.consumerapp.account.view.AccountFragment
import com.android.consumerapp.account.view.MultiAccountActivity
import com.android.consumerapp.alertSettings.model.DataModel
import com.android.consumerapp.alertSettings.model.PreferencesCollection
import com.android.consumerapp.alertSettings.view.AlertsSettingActivity
import com.android.consumerapp.alerts.model.CampaignAlert
import com.android.consumerapp.alerts.model.NotificationAlert
import com.android.consumerapp.alerts.model.SpeedAlert
import com.android.consumerapp.alerts.view.AlertsFragment
import com.android.consumerapp.appexperience.AppExperienceController
import com.android.consumerapp.billing.BillingUtil
import com.android.consumerapp.billing.BillingViewModel
import com.android.consumerapp.billing.SubscriptionExpiredActivity
import com.android.consumerapp.core.base.StatefulScreen
import com.android.consumerapp.core.model.AssetsCollection
import com.android.consumerapp.core.model.PurchaseResponseModel
import com.android.consumerapp.core.model.SubscriptionInfoModelItem
import com.android.consumerapp.core.model.user.UserAccount
import com.android.consumerapp.dashboard.DashboardFragment
import com.android.consumerapp.geofence.model.GeofenceAlert
import com.android.consumerapp.home.viewmodel.HomeViewModel
import com.android.consumerapp.lorlatia.model.LorlaTia
import com.android.consumerapp.recall.model.RecallResponse
import com.android.consumerapp.recall.viewmodel.RecallNoticeListViewModel
import com.android.consumerapp.serviceHistory.model.ServiceHistory
import com.android.consumerapp.serviceHistory.viewmodel.ServiceHistoryViemodel
import com.android.consumerapp.signin.model.UserModel
import com.android.consumerapp.trips.view.TripActivityFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.spireon.kahu.R

import app.analytics.AnalyticsManager
import feature.WhatsNewFeature
import app.cache.PrefsStore
import app.cache.ValueCache
import app.databinding.BottomNavBinding
import app.databinding.EditContactBinding
import app.alerts.ui.AlertDialogFragment
import app.alerts.ui.CampaignPopupFragment
import com.android.consumerapp.core.extensions.observe
import com.android.consumerapp.core.exception.Failure
import home.HomeCardsView
import com.google.android.gms.location.LocationListener
import lorlatia.view.LorlaTiaFragment
import app.account.selection.AccountSelectionSheet
import app.util.AssetResources
import app.util.CommonUtils
import app.util.DateUtils
import app.util.FusedLocationManager
import app.util.IntentUtils
import app.util.NotificationHelper
import app.util.ViewUtils

open class HomeActivity : HomeActivityBase(), LocationListener {

    /**
     * Built in setupBilling. While it is null, handlePurchaseResponse and acknowledgePurchase do
     * nothing.
     */
    private var billingClient: BillingClient? = null
    lateinit var binding: BottomNavBinding
    /**
     * Last alert count put on the tab-3 badge, also persisted under alert_push_notification_count.
     */
    private var alertPushCount = 0
    /**
     * Tab asked for by onNewIntent. onResume switches to it and resets it to null.
     */
    private var pendingTab: Int? = null
    private var userLatLng: LatLng? = null
    /**
     * Set at the end of onCreate, so the first resume of a multi-account session calls onHomeReady
     * once; onResume then clears it.
     */
    private var startPending = false
    // An instrumentation test run (Espresso on the class path) drives the tabs through extras.
    private val isRunningTest: Boolean by lazy {
        try {
            Class.forName("androidx.test.espresso.Espresso")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
    /**
     * Kept so applyUserResponse can dismiss the contact dialog after a successful update.
     */
    private var verifyDialog: Dialog? = null
    /**
     * Error label of the current contact dialog. showContactApiError writes API failures here, not
     * into the phone label.
     */
    private var emailErrorView: TextView? = null
    private var phoneErrorView: TextView? = null
    /**
     * Built in onCreate. hidePrompt starts its location updates and showPrompt stops them.
     */
    private var notificationPrompts: FusedLocationManager? = null
    /**
     * Set by requestPromptRefresh. The first location fix after that clears it and stops updates
     * through showPrompt.
     */
    private var pendingLocationRequest = false
    /**
     * Set whenever a dealer load succeeds or fails. refreshIfNeeded reloads dealers only while
     * this is true.
     */
    private var needsRefresh = false
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Index 0 to 4 of the tab on screen. It decides which badges are suppressed and is saved as
     * lastTab.
     */
    private var currentTab = 0
    /**
     * Service history held back until the current account has a dealer with a non-blank
     * dealershipId. applyDealerChange replays it.
     */
    private var pendingHistory: ServiceHistory? = null

    private val recallViewModel: RecallNoticeListViewModel by viewModels()
    private val serviceHistoryViewModel: ServiceHistoryViemodel by viewModels()
    private val billingViewModel: BillingViewModel by viewModels()
    val homeViewModel: HomeViewModel by viewModels()
    /**
     * Tab index to screen, filled by setupFragments. Every index from 0 to 4 must be present,
     * because switchFragment and onBackPressed use the entry without a null check.
     */
    private val fragments: SparseArray<StatefulScreen> = SparseArray(5)
    /**
     * Tab index to bottom-nav item id, used by onResume to mark the menu item for a pending tab.
     */
    private val tabIdMap = hashMapOf(
        0 to R.id.nav_item_home,
        1 to R.id.nav_item_activity,
        2 to R.id.nav_item_lorlatia,
        3 to R.id.nav_item_alert,
        4 to R.id.nav_item_account
    )
    /**
     * True when more than one account is stored, worked out in onCreate. In that case onResume
     * clears isReady.
     */
    private var multiAccount = true
    /**
     * Gates refreshHomeData. onResume clears it for multi-account users and onHomeReady sets it
     * back.
     */
    private var isReady = true
    /**
     * One progress helper is shared by showLoading, hideLoading and acknowledgePurchase. Any
     * hideLoading call therefore also closes the purchase progress.
     */
    private var progressHelper = AlertDialogFragment()

    /**
     * Registered in onCreate for intent_new_alert local broadcasts. Badges refresh only when the
     * alert's asset belongs to the active account, so alerts for other accounts change nothing.
     */
    private val alertReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val assetId = intent.extras?.getString("asset_id")
            if (assetId != null) {
                if (userAccountManager.getAccountByAsset(assetId) == userAccountManager.currentAccount) {
                    refreshBadges()
                }
            }
        }
    }

    /**
     * Any broadcast it gets re-runs onHomeReady, which sets up the tab-0 views again and may
     * reload the unread alert count.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onHomeReady()
        }
    }

    /**
     * Both null and false hide the progress dialog.
     */
    private fun updateLoading(show: Boolean?) {
        if (show == true) showLoading() else hideLoading()
    }

    /**
     * Long messages stay until dismissed; short ones use a 2000 ms duration instead of a Snackbar
     * constant.
     */
    private fun showSnackbar(text: String, isShowLong: Boolean) {
        val snackbar = Snackbar
            .make(binding.coordinatorLayout, text, if (isShowLong) Snackbar.LENGTH_INDEFINITE else 2000)
        IntentUtils.styleSnackbar(this, snackbar)
        snackbar.show()
    }

    /** Switches to the account the pushed alert belongs to. */
    @Synchronized
    private fun handlePushPayload(nextIntent: Bundle?) {
        // The code string picks the model the payload JSON is parsed into; for example "locate"
        // parses as NotificationAlert. An unknown code, or a missing code or payload, leaves
        // assetId null, and the method does nothing.
        nextIntent?.run {
            val data = getString("payload")
            val code = getString("code")
            var assetId: String? = null
            if (data != null && code != null) {
                when (code) {
                    "SpeedAlert" -> assetId =
                        Gson().fromJson(data, SpeedAlert::class.java)?.assetId
                    "locate", "LowBatteryAlert" -> assetId =
                        Gson().fromJson(data, NotificationAlert::class.java)?.assetId
                    "CorrespondenceDto" -> assetId =
                        Gson().fromJson(data, CampaignAlert::class.java)?.assetId
                    "GeofenceAlert" -> assetId =
                        Gson().fromJson(data, GeofenceAlert::class.java)?.assetId
                }
            }
            // If an account owns the asset, it is made current unless already active, with a
            // switching snackbar, and the method returns. If no account owns the asset, an
            // indefinite removed-account snackbar is shown instead.
            assetId?.run {
                val toActivate = userAccountManager.getAccountByAsset(this)
                val active = userAccountManager.currentAccount
                if (toActivate != null) {
                    if (toActivate != active) {
                        userAccountManager.selectAccount(toActivate)
                        showSnackbar(
                            AssetResources.companion.getSwitchingMessage(toActivate, this@HomeActivity),
                            false
                        )
                    }
                    return
                }
                showSnackbar(
                    this@HomeActivity.getString(R.string.error_account_was_removed), true
                )
            }
        }
    }

    private fun updateUnreadBadge(count: Int) {
        updateUnreadCount(count)
    }

    private fun onHideLoadingEvent(failure: Failure?) {
        hideLoading()
    }

    /**
     * A null response also counts as success, because null is not "FAILED". Success acknowledges
     * the purchase held by billingViewModel. The completion event logs the first product id, or ""
     * when missing, and the order id, or "NA" when missing.
     */
    private fun handlePurchaseResponse(purchaseResponse: PurchaseResponseModel?) {
        hideLoading()
        if (purchaseResponse?.status != "FAILED" && billingClient != null) {
            val purchase = billingViewModel.getPurchase()
            val client = billingClient
            client?.let {
                BillingUtil.acknowledgePurchase(purchase, it) {
                    val acknowledged = billingViewModel.getPurchase()
                    val productSKY = acknowledged?.products?.get(0) ?: ""
                    val orderId = acknowledged?.orderId ?: "NA"
                    BillingUtil.logEventWithTransactionId(
                        productSKY,
                        "IN_APP_TRANSACTION_COMPLETE",
                        orderId
                    )
                }
            }
        }
    }

    private fun onVerifyDismissClicked(dlg: AlertDialog) {
        AnalyticsManager.getInstance().trackEvent("VERIFY_USER_INFO_DIALOG_DISMISS")
        dlg.dismiss()
    }

    /** Shows the alert preference dialog when no push alert is enabled and the display interval has passed. */
    private fun checkAlertPreferences(preferences: PreferencesCollection?) {
        // Epoch milliseconds of the last time this dialog was shown. It is stamped with
        // System.currentTimeMillis below.
        val date = PrefsStore.Companion.getLong("last_alert_preference_display_date", this)

        // Within ten days of the last display, nothing happens. The date is stamped only when no
        // push alert is enabled, so a collection with an enabled alert leaves the timer alone.
        if (!DateUtils.isOlderThanTenDays(date)) return
        preferences?.content?.let { list ->
            if (filterEnabledAlerts(list).isEmpty()) {
                // The stamp is written before showAlertPreferenceDialog, which still returns
                // without showing for partial-experience accounts; those accounts also wait ten
                // more days.
                PrefsStore.Companion.putLong(
                    "last_alert_preference_display_date",
                    System.currentTimeMillis(),
                    this
                )
                showAlertPreferenceDialog()
            }
        }
    }

    private fun onProfileUpdateFailure(failure: Failure?) {
        showContactApiError()
        hideLoading()
    }

    /**
     * Replaces the frame with the screen for the tab, records currentTab, then calls onTabSelected
     * with the bundle. The campaign popup opens only when the activity's intent has the campaign
     * action and a bundle was passed; onCreate and onResume pass extras only for that action.
     */
    private fun switchFragment(tab: Int, bundle: Bundle? = null) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_frame, fragments.get(tab))
        transaction.commit()
        currentTab = tab
        fragments.get(tab).onTabSelected(bundle)
        if (intent.action == "nspire.pushnotification.action.SHOW_CAMPAIGN" && bundle != null) {
            showCampaignPopup(bundle)
        }
        refreshBadges()
    }

    /**
     * Copies each non-null email or phone into the current account's user and saves the account.
     * The verify dialog is dismissed and loading hidden even when the response is null.
     */
    private fun applyUserResponse(response: UserResponse?) {
        response?.let { data ->
            val account = userAccountManager.currentAccount
            val user = account?.identity?.user
            val email = data.email
            if (email != null && user != null) {
                user.email = email
            }
            val phone = data.phone
            if (phone != null && user != null) {
                user.phone = phone
            }
            account?.let { userAccountManager.saveAccount(it) }
        }
        dismissVerifyDialog()
        hideLoading()
    }

    private fun onFlagChanged(refresh: Boolean?) {
        if (refresh == true) {
            hideRecallNotice()
        }
    }

    /**
     * The alert badge (index 3) is recalculated only while some alert is enabled. Its count comes
     * from the cached counter map under the current asset id; a missing entry or map gives 0,
     * which clears the badge.
     */
    private fun refreshBadges() {
        if (hasPendingAlerts()) {
            val map = ValueCache.INSTANCE.intCounters?.get()
            val count = if (map != null) {
                map[userAccountManager.currentAccount?.asset?.id] ?: 0
            } else {
                0
            }
            alertPushCount = count
            setupBadge(3, count)
            PrefsStore.Companion.putInt("alert_push_notification_count", alertPushCount, this)
        }
        updateAccountBadge()
        // The announcement badge is left alone while tab 2 is showing, and the alert badge is
        // cleared while tab 3 is showing.
        if (currentTab != 2) {
            userAccountManager.currentAccount?.let { updateUnreadCount(it.unreadAnnouncementCount) }
        }
        if (currentTab == 3) {
            clearBadge(3)
        }
    }

    /**
     * On a history failure, the service-history card is hidden, but only if tab 0 is added and is
     * a HomeCardsView.
     */
    private fun onServiceHistoryFailure(failure: Failure?) {
        val fragment = fragments.get(0)
        if (fragment != null && isFragmentAdded(fragment) && fragment is HomeCardsView) {
            fragment.setServiceHistoryVisible(false)
        }
    }

    /**
     * Clears the prompt flag on the account that checkContactInfo stored in userAccount and saves
     * it, so later checks do not prompt again.
     */
    private fun clearContactInfoPrompt() {
        userAccount?.isShowContactInfoDialog = false
        userAccount?.let {
            userAccountManager.saveAccount(it)
            userAccountManager.replaceCurrentAccount(null)
            userAccountManager.currentAccount
        }
    }

    /**
     * With an active dealer, the card shows only when the history list is non-empty and
     * repairOrderHistoryDisabled is exactly false; a null flag hides it. The held response is then
     * dropped.
     */
    private fun applyServiceHistory(response: ServiceHistory?) {
        if (isDealerActive(userAccountManager.currentAccount?.lorlaTia)) {
            AnalyticsManager.getInstance().setUserProperty(
                "isRepairOrderHistoryDisabled",
                userAccountManager.currentAccount?.lorlaTia?.repairOrderHistoryDisabled.toString()
            )
            val historyFragment = fragments.get(0)
            if (historyFragment != null && isFragmentAdded(historyFragment) && historyFragment is HomeCardsView) {
                if (response != null && response.historyList.size > 0) {
                    historyFragment.setServiceHistoryVisible(
                        userAccountManager.currentAccount?.lorlaTia?.repairOrderHistoryDisabled == false
                    )
                } else {
                    historyFragment.setServiceHistoryVisible(false)
                }
            }
            pendingHistory = null
        } else {
            // Without an active dealer, the response waits in pendingHistory for
            // applyDealerChange.
            pendingHistory = response
            // Dealers are reloaded only while none is stored: reloading an inactive one would
            // request the history again, and so on without end.
            if (userAccountManager.currentAccount?.lorlaTia == null) refreshIfNeeded()
        }
    }

    /**
     * Nothing is stored when the counter cache or its map is missing. Otherwise the count is
     * written under the current asset id as a string and badges are redrawn.
     */
    private fun setAlertCount(count: Int) {
        val cache = ValueCache.INSTANCE.intCounters
        if (cache != null) {
            val map = cache.get()
            if (map != null) {
                val account = userAccountManager.currentAccount
                map[account?.asset?.id.toString()] = count
                refreshBadges()
            }
        }
    }

    /**
     * Callback handed to the campaign popup; each choice goes to the view model as schedule
     * metrics.
     */
    private fun savePreference(key: String, value: String) {
        homeViewModel.submitScheduleMetrics(key, value)
    }

    /**
     * A null collection changes nothing. An "appTheme" value of "system" becomes "light" before
     * Pie, and the view model is told through updateThemePreferencce(null). With no appTheme
     * entry, the stored theme resets to -1 and the default theme applies.
     */
    private fun applyThemePreference(preference: PreferencesCollection?) {
        preference?.run {
            val themePreference = content.filter { it.key == "appTheme" }
            if (themePreference.isNotEmpty()) {
                if (themePreference[0].value == "system" && !IntentUtils.isPieOrLater()) {
                    themePreference[0].value = "light"
                    homeViewModel.updateThemePreferencce(null)
                }
                ViewUtils.applyThemeMode(this@HomeActivity, themePreference[0])
            } else {
                resetThemePrefs(null)
                homeViewModel.applyDefaultTheme()
            }
        }
    }

    /**
     * Only a purchase in PURCHASED state and not yet acknowledged is sent on. The view model's
     * result reaches handlePurchaseResponse, which closes this progress dialog and acknowledges
     * through the billing client.
     */
    private fun acknowledgePurchase(purchase: Purchase?) {
        if (billingClient != null && purchase != null) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                progressHelper.showProgress(
                    this@HomeActivity,
                    getString(R.string.processing_please_wait)
                )
                billingViewModel.startPurchase(purchase)
            }
        }
    }

    private fun updateAlertCount(count: Int?) {
        count?.let { setAlertCount(it) }
    }

    /** Connects to Play Billing and handles the first active subscription purchase. */
    private fun setupBilling() {
        // Purchase updates are ignored; only purchases that already exist are checked, once the
        // connection succeeds.
        val purchasesUpdatedListener = PurchasesUpdatedListener { _, _ -> }
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(purchasesUpdatedListener)
            .build()
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On an OK setup, subscription purchases are queried and only the first one in the
                // list is handled.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClient?.let { client ->
                        val purchasesParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()

                        client.queryPurchasesAsync(purchasesParams) { _, purchasesList ->
                            if (purchasesList.isNotEmpty()) {
                                acknowledgePurchase(purchasesList[0])
                            }
                        }
                    }
                }
            }

            // A dropped connection is not retried here; the next handleSubscriptionInfo call
            // builds a new client.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun dismissVerifyDialog() {
        if (verifyDialog?.isShowing == true) {
            verifyDialog?.dismiss()
        }
    }

    /**
     * A dealer counts as active when its dealershipId is not blank; a null dealer is inactive.
     */
    private fun isDealerActive(lorlaTia: LorlaTia?): Boolean {
        return if (lorlaTia != null) {
            !lorlaTia.dealershipId.isBlank()
        } else false
    }

    private fun hasPendingAlerts(): Boolean {
        return userAccountManager.isAnyAlertEnabled()
    }

    /**
     * With notifications off, the system-settings dialog may be offered, limited to once every ten
     * days. With them on, alert preferences may be loaded to check whether any push alert is
     * enabled.
     */
    private fun showStartupDialogs() {
        if (!areNotificationsEnabled()) {
            checkNotificationSettings()
        } else {
            showSettingsPrompt()
        }
    }

    /**
     * Removed so a later read of this intent does not apply the stored tab again.
     */
    private fun clearDefaultScreenExtra() {
        intent.removeExtra("extra_default_home_screen")
    }

    /**
     * Passes the fix only to an added DashboardFragment at index 0; other screens never see
     * locations.
     */
    private fun forwardLocation(location: Location) {
        val fragment: Fragment? = fragments.get(0)
        if (fragment != null) {
            if (!fragment.isAdded) return
            if (fragment is DashboardFragment) {
                fragment.onLocationUpdate(location)
            }
        }
    }

    /**
     * The analytics map holds only the keys present in the extras, so null extras still send the
     * event with an empty map.
     */
    private fun logNotificationClick(extras: Bundle?) {
        var notificationType: String? = null
        var payLoadData: String? = null

        extras?.let { bundle ->
            notificationType = bundle.getString("code")
            payLoadData = bundle.getString("payload")
        }
        val mapData = HashMap<String, Any>()
        notificationType?.let { data ->
            mapData["notification type"] = data
        }

        payLoadData?.let { data ->
            mapData["payLoad"] = data
        }
        AnalyticsManager.getInstance().trackEventWithMap(
            "NOTIFICATION_CLICKED",
            mapData
        )
    }

    private fun showNotificationSettingsDialog() {
        AlertDialogFragment().showDialogWithTwoButtons(
            this,
            R.string.notification_dialog_title,
            R.string.notification_app_setting_dialog_message,
            R.string.settings_positive_button,
            R.string.cancel
        ) { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                NotificationHelper.openSettings(this@HomeActivity)
            } else {
                dialog.dismiss()
            }
        }
    }

    /**
     * Accounts with a partial app experience never see this dialog.
     */
    private fun showAlertPreferenceDialog() {
        val account = userAccountManager.currentAccount
        if (account != null && account.hasPartialAppExperience()) {
            return
        }
        AlertDialogFragment().showDialogWithTwoButtons(
            this,
            R.string.notification_dialog_title,
            R.string.notification_alert_preference_message,
            R.string.alert_settings,
            R.string.cancel
        ) { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                startActivity(Intent(this@HomeActivity, AlertsSettingActivity::class.java))
            } else {
                dialog.dismiss()
            }
        }
    }

    private fun promptContactInfo() {
        val account = userAccountManager.currentAccount
        val user = account?.identity?.user
        showVerifyContactDialog(user)
    }

    /**
     * The What's New dot sits on tab 4 when the feature asks for it, but it is always cleared
     * while tab 4 is showing.
     */
    private fun updateAccountBadge() {
        if (WhatsNewFeature.Companion.shouldShowDot(this)) {
            setupBadge(4)
        } else {
            clearBadge(4)
        }
        if (currentTab == 4) {
            clearBadge(4)
        }
    }

    /**
     * Each subscription update builds a new billing client and reconnects before routing by
     * subscription state.
     */
    private fun handleSubscriptionInfo(subscriptionItem: SubscriptionInfoModelItem?) {
        setupBilling()
        routeSubscriptionState(subscriptionItem)
        hideLoading()
    }

    private fun loadInitialData() {
        showLoading()
        homeViewModel.loadDealers()
    }

    private fun loadSecondaryData() {
        homeViewModel.loadPreferencesWithFlag()
    }

    /**
     * Keeps only the low-battery, geofence and speed push-notification entries that are enabled.
     * An empty result means no push alert is on.
     */
    private fun filterEnabledAlerts(list: ArrayList<DataModel>): List<DataModel> {
        return list.filter { data ->
            data.key == "LowBatteryAlert.pushNotification" ||
                    data.key == "GeofenceAlert.pushNotification" ||
                    data.key == "SpeedAlert.pushNotification"
        }.filter { data -> data.isPreferenceEnabled }
    }

    /**
     * Starts location updates and arms onLocationChanged to stop them on the first fix.
     */
    private fun requestPromptRefresh() {
        hidePrompt()
        pendingLocationRequest = true
    }

    /**
     * Picks the mechanic label when IntentUtils.isDealerAllowed accepts the id, and the dealer
     * label otherwise; the analytics property is set on every call. A missing dealer turns the id
     * into the string "null".
     */
    private fun getDealerTitleRes(): Int {
        val account = userAccountManager.currentAccount
        val dealershipId: String = account?.lorlaTia?.dealershipId.toString()
        return if (IntentUtils.isDealerAllowed(dealershipId)) {
            AnalyticsManager.getInstance().setUserProperty(
                "IsDealership",
                "NO"
            )
            R.string.lbl_nav_my_mechanic
        } else {
            AnalyticsManager.getInstance().setUserProperty(
                "IsDealership",
                "YES"
            )
            R.string.lbl_nav_my_dealer
        }
    }

    /**
     * EXPIRED opens SubscriptionExpiredActivity with NEW_TASK and CLEAR_TASK, which clears this
     * task; the current subscription value goes along as a Parcelable when present. Every other
     * state goes to the dashboard, if tab 0 is one.
     */
    private fun routeSubscriptionState(subscriptionItem: SubscriptionInfoModelItem?) {
        val state = AppExperienceController.Companion.resolveState(subscriptionItem)
        if (state == AppExperienceController.AppExperienceState.EXPIRED) {
            val intent = Intent(this, SubscriptionExpiredActivity::class.java)
            if (homeViewModel.subscriptionItemData.value != null) {
                intent.putExtra("subscription_info", homeViewModel.subscriptionItemData.value as Parcelable)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            (fragments.get(0) as? DashboardFragment)?.applyAppExperienceState(state)
        }
    }

    /**
     * The unread alert count is requested only once the home screen is ready and the alerts tab is
     * not showing.
     */
    private fun refreshHomeData() {
        if (isReady && shouldRefreshHome()) {
            homeViewModel.loadAlertsUnreadCount()
        }
    }

    /**
     * Checks the menu item by id without switching screens; only the test path in onResume uses
     * it.
     */
    private fun selectMenuItem(tabId: Int) {
        binding.bottomNavigation.menu.findItem(tabId).isChecked = true
        refreshBadges()
    }

    /**
     * onCreate passes true only when at most one account is stored. Each call replaces all five
     * screens.
     */
    private fun setupFragments(force: Boolean) {
        fragments.put(0, DashboardFragment.newInstance(force))
        fragments.put(1, TripActivityFragment.newInstance(force))
        fragments.put(2, LorlaTiaFragment.newInstance())
        fragments.put(3, AlertsFragment.newInstance(force))
        fragments.put(4, AccountFragment.Companion.newInstance(force))
    }

    /**
     * Dealers are reloaded only when the result carries is_account_updated set to true, and even
     * then refreshIfNeeded requires needsRefresh.
     */
    private fun handleActivityResult(result: ActivityResult?) {
        if (result?.data?.hasExtra("is_account_updated") == true &&
            result.data?.getBooleanExtra("is_account_updated", false) == true
        ) {
            refreshIfNeeded()
        }
    }

    private fun attachEmailWatcher(binding: EditContactBinding) {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * The alerts tab is excluded, so the unread count is not reloaded while the user is viewing
     * alerts.
     */
    private fun shouldRefreshHome(): Boolean {
        return currentTab != 3
    }

    /**
     * Errors from dealerFailureSource reach the dashboard as asset failures.
     */
    private fun onFragmentEvent(failure: Failure?) {
        (fragments.get(0) as? DashboardFragment)?.onAssetFailure(failure)
    }

    /** A count of zero removes the badge; a null count shows the badge without a number. */
    private fun setupBadge(index: Int, count: Int? = null) {
        // The index is a menu position, so it must follow the tab order 0 to 4.
        if (count == 0) {
            clearBadge(index)
            return
        }
        val itemId = binding.bottomNavigation.menu.getItem(index).itemId
        val badge = binding.bottomNavigation.getOrCreateBadge(itemId)
        badge.backgroundColor = ContextCompat.getColor(this, R.color.branding_color)
        badge.badgeTextColor = ContextCompat.getColor(this, R.color.white)
        // With at most two characters, Material badges cap the number display, so a count of 12
        // shows as "9+".
        badge.maxCharacterCount = 2
        badge.isVisible = true
        if (count != null) {
            badge.number = count
        } else {
            badge.clearNumber()
        }
    }

    /**
     * Old errors are cleared first. Each field may be empty, but not both, and a non-empty field
     * must pass its validator. For example, an empty email with a valid phone is sent with email
     * "". Two empty fields mark both as invalid.
     */
    private fun onSaveClicked(binding: EditContactBinding) {
        AnalyticsManager.getInstance().trackEvent("VERIFY_USER_INFO_DIALOG_SAVE")
        binding.tvEmailInputError.visibility = View.GONE
        binding.tvPhoneInputError.visibility = View.GONE
        val email = binding.etEmail.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        var proceedAPI = true
        val userInfo = UserInfo()
        if (!CommonUtils.isValidEmail(email) && email.isNotEmpty()) {
            binding.tvEmailInputError.text =
                resources.getString(R.string.dialog_verify_contact_info_email_invalid)
            binding.tvEmailInputError.visibility = View.VISIBLE
            proceedAPI = false
        }
        if (!CommonUtils.isValidPhone14(phone) && phone.isNotEmpty()) {
            binding.tvPhoneInputError.text =
                resources.getString(R.string.dialog_verify_contact_info_phone_invalid)
            binding.tvPhoneInputError.visibility = View.VISIBLE
            proceedAPI = false
        }

        if (email.isEmpty() && phone.isEmpty()) {
            binding.tvEmailInputError.text =
                resources.getString(R.string.dialog_verify_contact_info_email_invalid)
            binding.tvEmailInputError.visibility = View.VISIBLE
            binding.tvPhoneInputError.text =
                resources.getString(R.string.dialog_verify_contact_info_phone_invalid)
            binding.tvPhoneInputError.visibility = View.VISIBLE
            proceedAPI = false
        }

        if (proceedAPI) {
            userInfo.phone = phone
            userInfo.email = email
            // The dialog stays open: applyUserResponse closes it on success, and
            // onProfileUpdateFailure shows the API error in the email label.
            homeViewModel.updateUserInfo(userInfo)
        }
    }

    /**
     * A missing payload does nothing. The popup saves choices through savePreference. The
     * announcement is fetched only when correspondenceId exists, and analytics records ""
     * otherwise.
     */
    private fun showCampaignPopup(bundle: Bundle) {
        val payload = bundle.getString("payload")
        if (payload != null) {
            val campaignAlert: CampaignAlert = Gson().fromJson(payload, CampaignAlert::class.java)
            CampaignPopupFragment.FACTORY.create(
                campaignAlert,
                userAccountManager.currentAccount?.lorlaTia,
                ::savePreference
            ).show(supportFragmentManager, "CampaignNotificationPopupView")
            campaignAlert.correspondenceId?.let { homeViewModel.fetchAnnouncement(it) }
            val mapData = HashMap<String, Any>()
            mapData["correspondenceId"] = campaignAlert.correspondenceId ?: ""
            AnalyticsManager.getInstance().trackEventWithMap(
                "SHOW_CAMPAIGN_NOTIFICATION_POPUP",
                mapData
            )
        }
    }

    /**
     * Failure also sets needsRefresh, so a later refreshIfNeeded retries the dealer load.
     */
    private fun onDealerFailure(failure: Failure?) {
        needsRefresh = true
        (fragments.get(0) as? DashboardFragment)?.onDealerFailure(failure)
    }

    private fun showContactApiError() {
        emailErrorView?.text =
            resources.getString(R.string.dialog_verify_contact_info_api_failure)
        emailErrorView?.visibility = View.VISIBLE
    }

    /**
     * needsRefresh is set even for a null dealer. History that was held back is replayed;
     * applyServiceHistory tests the current account's stored dealer, not this parameter.
     */
    private fun applyDealerChange(dealer: LorlaTia?) {
        needsRefresh = true
        if (dealer == null) return
        preferences.putBoolean("IS_CHECK_FOR_SUBSCRIPTION_ON_APP_UPDATE", false)
        (fragments.get(0) as? DashboardFragment)?.onDealerLoaded(dealer)
        (fragments.get(0) as? DashboardFragment)?.updateDealerCard(dealer)
        pendingHistory?.let { applyServiceHistory(it) }
    }

    private fun hideRecallNotice() {
        val fragment = fragments.get(0)
        if (fragment != null && isFragmentAdded(fragment) && fragment is HomeCardsView) {
            fragment.hideRecallNotice()
        }
    }

    /**
     * Stores -1 as the theme preference and applies the theme mode with no preference.
     */
    private fun resetThemePrefs(failure: Failure?) {
        PrefsStore.Companion.putInt("themePrefs", -1, baseContext)
        ViewUtils.applyThemeMode(this, null)
    }

    /**
     * The prompt flag is cleared as soon as the dialog is built. Buttons get null listeners and
     * are rewired through getButton, so a tap does not close the dialog itself. Since it cannot be
     * cancelled, only Decline or a successful save closes it.
     */
    open fun showVerifyContactDialog(user: UserModel?) {
        AnalyticsManager.getInstance().trackEvent("VERIFY_USER_INFO_DIALOG_DISPLAYED")
        val binding = DataBindingUtil.inflate<EditContactBinding>(
            LayoutInflater.from(this),
            R.layout.dialog_verify_contact_info,
            null,
            false
        )
        clearContactInfoPrompt()
        attachEmailWatcher(binding)
        binding.etPhone.setText(user?.phone ?: "")
        binding.etEmail.setText(user?.email ?: "")
        binding.etPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSaveClicked(binding)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        emailErrorView = binding.tvEmailInputError
        phoneErrorView = binding.tvPhoneInputError
        val dlg = AlertDialog.Builder(this)
            .setPositiveButton(resources.getString(R.string.save_text), null)
            .setNegativeButton(resources.getString(R.string.decline_text), null)
            .setView(binding.root)
            .setCancelable(false)
            .show()

        dlg.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.dialog_negative_color))
        dlg.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.dialog_positive_color))

        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onSaveClicked(binding) }
        dlg.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            onVerifyDismissClicked(
                dlg
            )
        }
        verifyDialog = dlg
    }

    fun setLorlaTia(lorlaTia: LorlaTia) {
        homeViewModel.saveDealer(lorlaTia)
    }

    /**
     * On a recall failure, the recall refresh flag is reset and the card hidden.
     */
    fun onRecallRefresh(failure: Failure?) {
        disableCache()
        hideRecallNotice()
    }

    fun setBottomNavVisible(visible: Boolean) {
        if (visible)
            binding.bottomNavigation.visibility = View.VISIBLE
        else
            binding.bottomNavigation.visibility = View.GONE
    }

    /**
     * Menu item 2 is the dealer tab, whose title switches between the mechanic and dealer labels.
     */
    fun updateLorlaTiaTitle() {
        binding.bottomNavigation.menu.getItem(2).title = getString(getDealerTitleRes())
    }

    /**
     * With recalls present, the one with the largest risk_rank is shown; ranks 1, 4 and 2 show the
     * rank-4 recall. An empty or null list hides the card.
     */
    fun showRecallNotice(recallResponse: RecallResponse?) {
        disableCache()
        val fragment = fragments.get(0)
        if (fragment != null && isFragmentAdded(fragment) && fragment is HomeCardsView) {
            val hasRecalls = recallResponse?.recalls?.isNotEmpty() == true
            if (hasRecalls) {
                val highestRiskRecall = recallResponse?.recalls?.maxByOrNull { it.risk_rank }
                fragment.showRecallNotice(highestRiskRecall)
            } else {
                fragment.hideRecallNotice()
            }
        }
    }

    fun onBadgeRefresh() {
        refreshBadges()
    }

    /**
     * Only an existing badge is hidden and its number cleared; no badge is created.
     */
    fun clearBadge(tabIndex: Int) {
        val item = this.binding.bottomNavigation.menu.getItem(tabIndex)
        val badge = this.binding.bottomNavigation.getBadge(item.itemId)
        if (badge != null) {
            badge.isVisible = false
            badge.clearNumber()
        }
    }

    fun hideLoading() {
        progressHelper.dismissProgress()
    }

    /**
     * A null account sends the dashboard to sign-in. If tab 0 exists but is not added, the method
     * returns before setting the scroll-reset flag; if there is no screen at index 0, the flag is
     * still set.
     */
    fun updateFragmentAccount(account: UserAccount?) {
        val fragment: Fragment? = fragments.get(0)
        if (fragment != null) {
            if (!fragment.isAdded) return
            if (fragment is DashboardFragment) {
                if (account != null) {
                    fragment.onAccountSwitched(account)
                } else {
                    fragment.openSignIn()
                }
            }
        }
        preferences.putBoolean("IS_RESET_MY_DEALER_SCROLL_POSITION", true)
    }

    /**
     * Open so tests can replace the added check.
     */
    open fun isFragmentAdded(fragment: Fragment): Boolean {
        return fragment.isAdded
    }

    open fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    /**
     * The account is stored in userAccount first, so clearContactInfoPrompt later clears the flag
     * on this same object.
     */
    fun checkContactInfo() {
        val account = userAccountManager.currentAccount
        userAccount = account
        if (account?.isShowContactInfoDialog == true) {
            promptContactInfo()
        }
    }

    fun hidePrompt() {
        notificationPrompts?.requestLocationUpdates()
    }

    /**
     * Runs through the launcher registered in onCreate, whose result handleActivityResult checks;
     * before registration the call does nothing.
     */
    fun launchMultiAccount() {
        val intent = Intent(this, MultiAccountActivity::class.java)
        activityLauncher?.launch(intent)
    }

    fun launchSubscriptionWrapper() {
        val intent = Intent(this, FragmentWrapperActivity::class.java)
        intent.putExtra("fragment_wrapper_extra", "SUBSCRIPTION")
        activityLauncher?.launch(intent)
    }

    fun showPrompt() {
        notificationPrompts?.stopLocationUpdates()
    }

    fun fetchAssetInfo(isClearCache: Boolean = true) {
        homeViewModel.loadAssets(isClearCache)
    }

    /**
     * No badge is shown while tab 2 is on screen, and a count of 0 clears it.
     */
    fun updateUnreadCount(count: Int) {
        if (currentTab == 2) return
        setupBadge(2, count)
    }

    fun refreshIfNeeded() {
        if (needsRefresh) {
            loadInitialData()
        }
    }

    fun refreshFragment() {
        val fragment: Fragment? = fragments.get(0)
        if (fragment != null) {
            if (!fragment.isAdded) return
            if (fragment is DashboardFragment) {
                fragment.refreshDashboard()
            }
        }
    }

    /**
     * isReady is set right away, but the view work is posted to the UI thread, because the refresh
     * broadcast can call this too.
     */
    fun onHomeReady() {
        isReady = true
        runOnUiThread {
            val fragment = fragments.get(0)
            if (fragment != null && fragment.isAdded) {
                fragment.setupViews()
            }
            refreshHomeData()
        }
    }

    /**
     * A postponement time that has not yet passed is logged and skips the request; otherwise page
     * 1 of recalls is loaded.
     */
    fun checkRecallPostpone() {
        val account = userAccountManager.currentAccount
        if (account != null) {
            val postponeUntil = account.recallPostponeUntilTime
            if (postponeUntil != null &&
                !RecallResponse.checkIfRecallPostponeTimeIsOver(postponeUntil)
            ) {
                AnalyticsManager.getInstance().trackEventWithProperty(
                    "RECALL_POSTPONED", "savedTime",
                    account.recallPostponeUntilTime.toString()
                )
                return
            }
        }
        recallViewModel.loadRecalls(1)
    }

    /**
     * A missing asset sends an empty VIN.
     */
    fun requestServiceHistory() {
        serviceHistoryViewModel.loadServiceHistory(
            userAccountManager.currentAccount?.asset?.vin ?: ""
        )
    }

    open fun disableCache() {
        recallViewModel.resetRefreshNeeded()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 with RESULT_OK starts location updates again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            hidePrompt()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The current tab may take the back press; otherwise default back handling runs.
        if (!fragments.get(currentTab).handleBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * The start tab is the extra (default 0), then saved state overrides it, then a push action
     * overrides both. For example, SHOW_CAMPAIGN opens tab 2 even when tab 4 was saved.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_new)
        val extras = intent.extras
        var defaultScreen =
            if (extras != null && extras.containsKey("extra_default_home_screen")) {
                extras.getInt("extra_default_home_screen", 0)
            } else {
                0
            }
        if (savedInstanceState != null) {
            defaultScreen = savedInstanceState.getInt("lastTab")
        }
        if (intent.action == "nspire.pushnotification.action.SHOW_ALERT_HISTORY") {
            defaultScreen = 3
            handlePushPayload(intent.extras)
            logNotificationClick(intent.extras)
        }
        if (intent.action == "nspire.pushnotification.action.SHOW_CAMPAIGN") {
            defaultScreen = 2
            handlePushPayload(intent.extras)
            logNotificationClick(intent.extras)
        }
        // With zero or one stored account, the screens are created with force set to true.
        multiAccount = (userAccountManager.getAccounts()?.size ?: 0) > 1
        setupFragments(!multiAccount)
        // Reselecting the current item returns false and leaves the screen as it is.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            if (item.itemId == binding.bottomNavigation.selectedItemId) {
                return@setOnNavigationItemSelectedListener false
            }
            when (item.itemId) {
                R.id.nav_item_account -> defaultScreen = 4
                R.id.nav_item_activity -> defaultScreen = 1
                R.id.nav_item_alert -> defaultScreen = 3
                R.id.nav_item_home -> defaultScreen = 0
                R.id.nav_item_lorlatia -> defaultScreen = 2
            }
            switchFragment(defaultScreen)
            true
        }
        observe(recallViewModel.recalls, ::showRecallNotice)
        observe(recallViewModel.failure, ::onRecallRefresh)
        observe(recallViewModel.noVinError, ::onFlagChanged)
        observe(serviceHistoryViewModel.history, ::applyServiceHistory)
        observe(serviceHistoryViewModel.error, ::onServiceHistoryFailure)
        observe(homeViewModel.assetsSource, ::applyAssets)
        observe(homeViewModel.dealerFailureSource, ::onFragmentEvent)
        observe(homeViewModel.dealerSource, ::applyDealerChange)
        observe(homeViewModel.failureSource, ::onDealerFailure)
        observe(homeViewModel.loadingData, ::updateLoading)
        observe(homeViewModel.preferencesData, ::checkAlertPreferences)
        observe(homeViewModel.failure, ::resetThemePrefs)
        observe(homeViewModel.subscriptionItemData, ::handleSubscriptionInfo)
        observe(homeViewModel.userResponseData, ::applyUserResponse)
        observe(homeViewModel.userInfoFailureData, ::onProfileUpdateFailure)
        observe(homeViewModel.alertsUnreadCountData, ::updateAlertCount)
        observe(billingViewModel.purchaseResponseLiveData, ::handlePurchaseResponse)
        observe(billingViewModel.failure, ::onHideLoadingEvent)
        // The theme observer is attached directly, without the observe extension used above.
        homeViewModel.preferencesSource.observe(this) { data ->
            applyThemePreference(data)
        }
        // Registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(alertReceiver, IntentFilter("intent_new_alert"))
        // The flag lives on the application and is cleared here, so the startup dialogs and
        // preference load run once per process launch.
        if ((application as ConsumerApplication).isFreshLaunch) {
            (application as ConsumerApplication).isFreshLaunch = false
            showStartupDialogs()
            loadSecondaryData()
        }
        // Push extras reach the screen only for the campaign action, which opens the campaign
        // popup.
        switchFragment(
            defaultScreen,
            if (intent.action == "nspire.pushnotification.action.SHOW_CAMPAIGN") intent.extras else null
        )
        binding.bottomNavigation.selectedItemId =
            binding.bottomNavigation.menu.getItem(defaultScreen).itemId
        clearDefaultScreenExtra()
        // The location manager must exist before requestPromptRefresh, which asks it for updates.
        FusedLocationManager(this, preferences).also { notificationPrompts = it }.startLocationTracking()
        startPending = true
        requestPromptRefresh()
        notificationPrompts?.connectClient()
        // Registered during onCreate; the Activity Result API requires registration before the
        // activity is started.
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleActivityResult(result)
        }
        homeViewModel.loadAccountInfo()
        loadInitialData()
    }

    override fun onDestroy() {
        // The view model state is reset before the receivers are unregistered and the activity is
        // torn down.
        homeViewModel.resetState()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alertReceiver)
        super.onDestroy()
    }

    override fun onLocationChanged(location: Location) {
        // The first fix after a request stops updates; every fix is stored and passed to the
        // dashboard.
        if (pendingLocationRequest) {
            pendingLocationRequest = false
            showPrompt()
        }

        userLatLng = LatLng(location.latitude, location.longitude)
        forwardLocation(location)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent lets onResume and switchFragment read the new action and extras.
        setIntent(intent)
        val defaultTab = intent.extras
        // pendingTab is always non-null after this, so every new intent moves to a tab on resume;
        // a plain intent goes to tab 0.
        pendingTab = if (defaultTab != null && defaultTab.containsKey("extra_default_home_screen")) {
            defaultTab.getInt("extra_default_home_screen", 0)
        } else {
            0
        }
        if ("nspire.pushnotification.action.SHOW_ALERT_HISTORY" == intent.action) {
            pendingTab = 3
            logNotificationClick(intent.extras)
            handlePushPayload(intent.extras)
        }
        if (intent.action == "nspire.pushnotification.action.SHOW_CAMPAIGN") {
            pendingTab = 2
            handlePushPayload(intent.extras)
            logNotificationClick(intent.extras)
        }
        // A new intent may reopen the contact dialog if the current account still has its flag
        // set.
        checkContactInfo()
        clearDefaultScreenExtra()
    }

    override fun onResume() {
        super.onResume()
        updateLorlaTiaTitle()
        // For multi-account users, isReady drops on each resume; only the first resume after
        // onCreate restores it through onHomeReady. Later resumes wait for the refresh broadcast.
        if (multiAccount) {
            isReady = false
            if (startPending) {
                onHomeReady()
                startPending = false
            }
        }
        // Pending tabs are ignored during instrumentation runs, where the test extras below pick
        // the tab.
        if (pendingTab != null && !isRunningTest) {
            val tab = pendingTab!!
            switchFragment(
                tab,
                if (intent.action == "nspire.pushnotification.action.SHOW_CAMPAIGN") intent.extras else null
            )
            tabIdMap[pendingTab!!]?.let { binding.bottomNavigation.selectedItemId = it }
            pendingTab = null
        }
        updateAccountBadge()
        refreshHomeData()
        updateUnreadBadge(userAccountManager.currentAccount?.unreadAnnouncementCount ?: 0)
        // Test runs pass test_position as the menu index and test_position_bottomnav as the screen
        // index.
        if (isRunningTest) {
            val testPos = intent?.extras?.containsKey("test_position")
            if (testPos == true) {
                val position = intent.extras?.getInt("test_position")
                val tabPos = intent.extras?.getInt("test_position_bottomnav")
                if (position != null) {
                    switchFragment(tabPos!!)
                    selectMenuItem(position)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreate, where it overrides the default-screen extra.
        outState.putInt("lastTab", currentTab)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Every start clears all notifications shown by the app.
        NotificationHelper.clearAll(this)
    }

    open fun showSettingsPrompt() {
        // Preferences load only when ten days have passed since the alert-preference dialog;
        // checkAlertPreferences repeats this check and stamps the date.
        if (DateUtils.isOlderThanTenDays(PrefsStore.Companion.getLong("last_alert_preference_display_date", this))) {
            homeViewModel.loadPreferences()
        }
    }

    open fun checkNotificationSettings() {
        // The date is stamped before the dialog appears, so declining still waits ten days.
        if (DateUtils.isOlderThanTenDays(PrefsStore.Companion.getLong("last_settings_alert_display_date", this))) {
            PrefsStore.Companion.putLong("last_settings_alert_display_date", System.currentTimeMillis(), this)
            showNotificationSettingsDialog()
        }
    }

    fun showMapFragment(position: LatLng?) {
        val accountSelectionSheet = AccountSelectionSheet.create()
        val bundle = Bundle()
        // Coordinates are added only for a non-null position; otherwise the sheet gets an empty
        // bundle.
        position?.let {
            bundle.putDouble("userpositionLat", it.latitude)
            bundle.putDouble("userpositionLng", it.longitude)
        }
        accountSelectionSheet.arguments = bundle
        accountSelectionSheet.show(supportFragmentManager, accountSelectionSheet.tag)
    }

    fun applyAssets(response: AssetsCollection?) {
        (fragments.get(0) as? DashboardFragment)?.takeIf { isFragmentAdded(it) }?.onAssetsLoaded(response)
    }

    fun showLoading() {
        // Uses the shared progress helper that hideLoading dismisses.
        progressHelper.showProgress(this, getString(R.string.loading))
    }

    companion object
}
