/*
 * Base for fragments that show one account's vehicle asset. On attach it reads the current account
 * from the injected AccountManager and copies the asset's make, model, year and color into
 * assetData, so subclasses can read both once attached. onHiddenChanged copies the fragment's
 * visibility into hidden, which only this class can write. showSnackbar turns a Failure into the
 * matching SnackbarHelper message, and isUpgradeRequired reads a flag from the application object.
 */
package com.android.consumerapp.core.base

import account.AccountManager
import app.alerts.ui.AlertDialogFragment
import app.alerts.ui.SnackbarHelper
import android.content.Context
import android.content.DialogInterface
import android.view.View
import announcements.AnnouncementsViewModel
import app.cache.PrefsStore
import com.android.consumerapp.ConsumerApplication
import com.android.consumerapp.core.model.AssetData
import com.android.consumerapp.core.model.user.UserAccount
import com.google.android.material.snackbar.Snackbar
import com.android.consumerapp.core.exception.Failure
import javax.inject.Inject
import vehicle.VehicleStatus

abstract class BaseAssetFragment : HiltFragment() {

    @Inject
    lateinit var userAccountManager: AccountManager

    @Inject
    lateinit var preference: PrefsStore

    @Inject
    lateinit var sessionStore: AnnouncementsViewModel

    var snackbar: Snackbar? = null

    protected var userAccount: UserAccount? = null

    protected val assetData = AssetData()

    val vehicleStatus: VehicleStatus?
        get() = null

    protected var hidden: Boolean = false
        private set

    private var pendingRefresh: Boolean = false

    abstract fun initViews();

    override fun onAttach(context: Context) {
        super.onAttach(context)
        userAccount = userAccountManager.currentAccount
        // userAccount or its asset may be null; every field is then passed on as null through the
        // safe calls.
        assetData.setAssetData(
                userAccount?.asset?.make,
                userAccount?.asset?.model,
                userAccount?.asset?.year,
                userAccount?.asset?.color)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
    }

    /**
     * Shows the error message that corresponds to the given failure.
     */
    open fun showSnackbar(
        layout: View, failure: Failure?, listener: View.OnClickListener?, retryMethod: () -> Unit): Snackbar? {
        // Each Failure type picks one SnackbarHelper call. A null failure, or any type not listed
        // here, falls to the generic error. The returned snackbar is handed back to the caller and
        // not stored in the snackbar field.
        val errorSnackbar: Snackbar?
        if (failure is Failure.NoNetworkState) {
            errorSnackbar = SnackbarHelper.showUnspecifiedError(layout.context, layout, listener)
        } else if (failure is Failure.ServerErrorState) {
            errorSnackbar = SnackbarHelper.showError(layout.context, layout, listener)
        } else if (failure is Failure.NetworkFailure) {
            errorSnackbar = SnackbarHelper.showNetworkError(layout.context, layout, listener)
        } else if (failure is Failure.InvalidCredentialsFailure) {
            // Invalid credentials open a dialog instead of a snackbar, so this branch returns
            // null. Tapping the dialog's button dismisses it first and then calls retryMethod.
            SnackbarHelper.showAccountUpdated(layout.context,
                AlertDialogFragment(),
                DialogInterface.OnClickListener { di, _ ->
                    di.dismiss()
                    retryMethod()
                })
            errorSnackbar = null
        } else {
            errorSnackbar = SnackbarHelper.showGenericError(layout.context, layout, listener)
        }
        return errorSnackbar
    }

    open fun isUpgradeRequired(): Boolean {
        // Call only while attached: with no context the cast to ConsumerApplication throws.
        return (context?.applicationContext as ConsumerApplication).isUpgradeRequired
    }

    open fun setPendingRefresh(refresh: Boolean) {
        pendingRefresh = refresh;
    }


}
