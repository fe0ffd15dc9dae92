/*
 * Base screen for alert lists that loads geofences before alerts and reacts to local broadcasts.
 * fetchAlerts sets the asset query and asks the view model for geofences. handleGeofences keeps
 * the supported, non-pending ones, stores them on the current account and then calls the
 * subclass's loadMoreAlerts. Failures go through handleApiFailure, which clears the loading state
 * and shows a dialog, a retry snackbar or nothing. The receiver is registered in onStart and again
 * in onResume and removed in onPause; it updates userAccount on every broadcast before refreshing
 * when visible.
 */
package com.android.consumerapp.alerts.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.ui.AlertDialogFragment
import app.alerts.ui.SnackbarHelper
import app.cache.PrefsStore
import app.cache.ValueCache
import app.util.NotificationHelper
import com.android.consumerapp.alerts.model.Alert
import com.android.consumerapp.alerts.model.AlertScreenApiFailure
import com.android.consumerapp.alerts.model.AlertsCollection
import com.android.consumerapp.alerts.viewmodel.AlertViewModel
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.model.user.UserAccount
import com.android.consumerapp.geofence.model.Geofence
import com.android.consumerapp.geofence.model.GeofencesCollection
import com.spireon.kahu.R
import javax.inject.Inject

abstract class AlertFragment : HiltAlertsFragmentBase() {
    /**
     * Alerts loaded so far; checkEmptyState treats an empty list at page offset 0 as the empty
     * state.
     */
    val alerts = arrayListOf<Alert>()
    val progress = AlertDialogFragment()

    @Inject
    lateinit var preferences: PrefsStore

    var isSettingsUpdated = false
    /**
     * Paging position; onResume resets it to 0, so the empty-state check applies again after a
     * resume.
     */
    var pageOffset = 0
    var scrollPosition = 0
    val viewModel: AlertViewModel by viewModels()

    /**
     * Geofences from the last handleGeofences call, set first to the supported subset and then
     * narrowed by removeDismissedGeofences.
     */
    private var geofences: List<Geofence>? = ArrayList()
    var layoutManager: LinearLayoutManager? = null

    override fun initScreen(savedInstanceState: Bundle?) {
        // Empty implementation
    }

    override fun initViews() {
        // Empty implementation
    }

    override fun setupViews() {
        // Empty implementation
    }

    override fun showsToolbar(): Boolean {
        return false
    }

    fun syncNotificationState() {
        NotificationHelper.clearAll(context)
    }

    fun fetchAlerts() {
        userAccount = userAccountManager.getCurrentAccount()
        viewModel.setQuery(userAccount?.asset?.id)
        // Progress and the geofence load only run while the host activity exists and isn't
        // finishing; the query above is set either way.
        if (activity != null && !requireActivity().isFinishing) {
            if (this is AlertsFragment) {
                // Only the AlertsFragment subtype shows the progress dialog.
                progress.showProgress(context, getString(R.string.fetching_alerts))
            }
            isNeedsRefresh = true
            viewModel.loadGeofences()
        }
    }

    private fun removeDismissedGeofences() {
        // Once the current time passes PendingState's timestamp, the pending keys are ignored and
        // the list is kept as it is.
        if (System.currentTimeMillis() > ValueCache.PendingState.INSTANCE.timestamp) {
            return//not pending
        }
        // Example: geofences with ids a, b and c, with pending keys {b} before the cutoff, leave a
        // and c.
        val filteredGeofence = arrayListOf<Geofence>()
        geofences?.forEach { geofence ->
            if (!ValueCache.PendingState.INSTANCE.pendingKeys.contains(geofence.id)) {
                filteredGeofence.add(geofence)
            }
        }
        geofences = filteredGeofence
    }

    abstract fun loadMoreAlerts()

    private fun filterSupported(geofences: List<Geofence>): List<Geofence> {
        val list = arrayListOf<Geofence>()
        geofences.forEach { geofence ->
            if (geofence.isSupported()){
                list.add(geofence)
            }
        }
        return list
    }

    private fun checkEmptyState() {
        // Only the first page can show the empty view; an empty later page leaves the list
        // visible.
        if (pageOffset == 0 && alerts.size == 0) {
            getEmptyStateView().visibility = View.VISIBLE
            hideAlerts()
        }
    }

    abstract fun hideAlerts()

    abstract fun onFeatureDiscoveryRefresh(failure: Failure?)

    abstract fun refreshAlertsFromStart()

    abstract fun onAccountChanged(account: UserAccount?)

    open fun onFeatureDiscoveryAction(apiId: Int) {}

    var isLoading = false

    var isNeedsRefresh = true

    protected val alertReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The account is copied into userAccount on every broadcast, before the visibility
            // check, so a hidden screen still tracks it.
            reloadForAccount(this@AlertFragment, userAccountManager.getCurrentAccount())
            if (!isVisible) {
                return
            }
            val assetId = intent.extras?.getString("asset_id")
            // With an asset id, alerts restart only when that asset's account is the current one;
            // broadcasts for other accounts are ignored.
            if (assetId != null) {
                val accountAssetId = userAccountManager.getAccountByAsset(assetId)
                val currentAccountAssetId = userAccountManager.getCurrentAccount()
                if (accountAssetId == currentAccountAssetId) {
                    refreshAlertsFromStart()
                }
            } else {
                // The typed getParcelable overload exists only from API 33; older versions use the
                // untyped call with a safe cast, which yields null for any other type.
                val oAccount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.extras?.getParcelable("USER_ACCOUNT", UserAccount::class.java)
                } else {
                    intent.extras?.getParcelable<Parcelable>("USER_ACCOUNT") as? UserAccount
                }
                // oAccount is null when the extra is missing or isn't a UserAccount.
                onAccountChanged(oAccount)
            }
        }
    }

    fun createAlertFilter(): IntentFilter {
        // Lists every action the receiver gets; the receiver itself never checks intent.action, so
        // all four take the same path.
        val intentFilter = IntentFilter().apply {
            addAction("intent_new_alert")
            addAction("intent_settings_changed")
            addAction("intent_refresh_alert")
            addAction("INTENT_ACCOUNT_SWITCHED")
        }
        return intentFilter
    }

    abstract fun getEmptyStateView(): View

    abstract fun getErrorView(): View

    companion object {
        private fun reloadForAccount(fragment: AlertFragment, account: UserAccount?) {
            fragment.userAccount = account
        }

        private fun retryFailedRequest(fragment: AlertFragment, x: AlertScreenApiFailure?, view: View) {
            // Without failure info, -1 is passed as the api id.
            fragment.onFeatureDiscoveryAction(x?.apiId ?: -1)
        }

        private fun dismissDialog(di: DialogInterface, button: Int) {
            di.dismiss()
        }
    }

    protected fun handleGeofences(x: GeofencesCollection?) {
        // Cleared before the null check, so a null result still ends the loading state.
        isLoading = false
        if (x == null) {
            return
        }
        // Resets the stored flag to false once geofences arrive after a settings change.
        if (isSettingsUpdated) {
            preferences.putBoolean("settings_updated_for_alert", false)
        }
        if (activity != null && !requireActivity().isFinishing) {
            if (this is AlertsFragment) {
                progress.showProgress(context, getString(R.string.fetching_alerts))
            }
        }
        // Order matters: removeDismissedGeofences filters the geofences field, so it has to run
        // after this assignment.
        geofences = filterSupported(x.content)
        removeDismissedGeofences()
        val account = userAccountManager.getCurrentAccount()
        if (account != null){
            if (account.preferences != null) {
                // The list is saved only when the account has preferences, but updateAccount runs
                // for any non-null account.
                account.preferences!!.geofence = geofences ?: emptyList()
            }
            userAccountManager.updateAccount(account)
        }

        isNeedsRefresh = true
        // Alerts load only after the geofences have been handled, with isNeedsRefresh set to true.
        loadMoreAlerts()
    }

    fun handleApiFailure(x: AlertScreenApiFailure?) {
        isLoading = false
        // Progress and any snackbar are dismissed first; then the empty view is shown if nothing
        // has loaded yet.
        progress.dismissProgress()
        SnackbarHelper.dismiss()
        checkEmptyState()
        onFeatureDiscoveryRefresh(x?.failure)
        // Invalid credentials get the account-updated dialog; any other failure gets a retry
        // snackbar unless it is a ServerErrorState with status 404. Example: a 500 shows the
        // snackbar, a 404 shows nothing, and a null x shows the snackbar with a null failure.
        if (x?.failure is Failure.InvalidCredentialsFailure) {
            SnackbarHelper.showAccountUpdated(activity, progress) { di, button -> dismissDialog(di, button) }
        } else if (x?.failure !is Failure.ServerErrorState || (x.failure as? Failure.ServerErrorState)?.statusCode != 404) {
            showSnackbar(
                getErrorView(), x?.failure,
                { view -> retryFailedRequest(this, x, view) },
                { onFeatureDiscoveryAction(x?.apiId ?: -1) }
            )
        }
    }

    fun markNotificationsRead(x: AlertsCollection?) {
        // The first item's timestamp becomes the last-read time; nothing happens for a null or
        // empty collection.
        if (x != null && x.content.size > 0) {
            val account = userAccountManager.getCurrentAccount()
            if (account != null) {
                val preferences = account.preferences
                if (preferences != null) {
                    x.content[0].timestamp?.let { timestamp ->
                        preferences.lastReadNotificationTime = timestamp.time
                    }

                    // The account is saved even when the first alert has no timestamp, which keeps
                    // the previous read time.
                    userAccountManager.updateAccount(account)
                }
            }
        }
    }

    override fun onPause() {
        context?.let {
            // Pairs with the registrations in onStart and onResume; unregistering removes every
            // registration of this receiver.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(alertReceiver)
        }
        super.onPause()
    }

    override fun onResume() {
        context?.apply {
            val mainFilter = createAlertFilter()
            // onStart has already registered the receiver, so unregistering first stops it from
            // being registered twice and getting each broadcast twice.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(alertReceiver)
            LocalBroadcastManager.getInstance(this).registerReceiver(alertReceiver, mainFilter)
        }
        // On every resume, paging restarts at 0 and the query is reset to the current account's
        // asset.
        pageOffset = 0
        viewModel.setQuery(userAccountManager.getCurrentAccount()?.asset?.id)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Clears all shown notifications whenever the screen starts.
        syncNotificationState()
        context?.apply {
            val mainFilter = createAlertFilter()
            LocalBroadcastManager.getInstance(this).registerReceiver(alertReceiver, mainFilter)
        }
    }
}
