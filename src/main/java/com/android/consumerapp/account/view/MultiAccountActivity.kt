/*
 * Shows the device's accounts and lets the user switch to one, remove one, or add one. onCreate
 * binds the header from the view model's active account and gives the adapter a list of the other
 * accounts. It then queues the rows whose account has no asset and fetches those assets one at a
 * time through the shared view model. Each result or failure moves the queue on to the next row. A
 * confirmed swipe removes the account in the view model and the adapter, then renumbers the queue.
 * Switching clears ObjectCache, sends widget updates and restarts the task on the new account.
 */
package com.android.consumerapp.account.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.MultiAccountAdapter
import app.alerts.ui.AlertDialogFragment
import app.analytics.AnalyticsManager
import app.databinding.ContentScreenBinding
import app.pelritro.PelriTroKeys
import app.util.ObjectCache
import app.util.ViewUtils
import com.android.consumerapp.account.viewmodel.MultiAccountViewModel
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.extensions.failure
import com.android.consumerapp.core.extensions.observe
import com.android.consumerapp.core.model.Asset
import com.android.consumerapp.core.model.AssetData
import com.android.consumerapp.core.model.user.UserAccount
import com.android.consumerapp.home.view.HomeActivity
import com.android.consumerapp.signup.view.SignupStepOneActivity
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryActivity
import com.spireon.kahu.R

/**
 * Lists the accounts on this device: the primary account in the header and the others below.
 * Tapping an account that is not selected switches to it and reopens home; swiping a row away
 * removes that account; the add button starts the register-and-add flow.
 */
class MultiAccountActivity : MultiAccountActivityBase(), View.OnClickListener,
    MultiAccountAdapter.OnAccountSelectedListener {

    /**
     * Scoped to this activity. Its setAccount and fetchAssetCollection are reused for every queued
     * row, which is why only one fetch runs at a time.
     */
    private val viewModel: MultiAccountViewModel by viewModels()
    private lateinit var binding: ContentScreenBinding
    private lateinit var adapter: MultiAccountAdapter
    /**
     * One dialog instance serves every removal confirmation. onDestroy dismisses it before the
     * activity goes away.
     */
    private val dialog = AlertDialogFragment()

    /**
     * Rows whose account has no asset yet, fetched one after another; loadingPosition is the row
     * of the request in flight, -2 when that row was removed, or -1 when none is in flight.
     */
    private val pendingPositions = ArrayDeque<Int>()
    private var loadingPosition = -1

    /**
     * Set when an account was removed, so the caller refreshes on return.
     */
    private var isAccountUpdated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account)
        setupToolbar(binding.toolbar.toolbar, getString(R.string.accounts), R.drawable.ic_arrow_back)
        binding.setClickListener(this)

        bindPrimaryAccount()

        // A null account list becomes an empty one. Adapter positions index this filtered list, so
        // position 0 is the first non-primary account.
        val secondaryAccounts = ArrayList(userAccountManager.getAccounts()?.filter { !it.isPrimaryAccount } ?: emptyList())
        adapter = MultiAccountAdapter(this, secondaryAccounts, userAccountManager)
        adapter.setListener(this)
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter
        // Swipe-to-remove is wired here. RemoveAccountCallback allows only left swipes and no
        // dragging.
        ItemTouchHelper(RemoveAccountCallback()).attachToRecyclerView(binding.listView)

        // Observers are registered before the first fetch is posted, so the first result reaches
        // onAssetLoaded.
        observe(viewModel.assetLiveData, ::onAssetLoaded)
        failure(viewModel.failure, ::onAssetFailure)
        // Positions are queued in list order. For example, accounts [A with asset, B without, C
        // without] queue [1, 2].
        secondaryAccounts.forEachIndexed { position, account ->
            if (account.asset == null) pendingPositions.add(position)
        }
        // The first fetch runs from the list view's message queue, after onCreate has returned.
        binding.listView.post { fetchNextAsset() }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.getInstance().trackPage("SCREEN_ACCOUNTS_LIST")
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.applyStatusBarColor(window, R.color.tool_bar_color)
    }

    override fun onDestroy() {
        dialog.dismissDialog()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (isAccountUpdated) {
            // The result is set only after a removal. Otherwise the caller gets the default result
            // and no extra.
            setResult(Activity.RESULT_OK, Intent().putExtra("is_account_updated", true))
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        if (v === binding.fab) {
            AnalyticsManager.getInstance().trackEvent("TAP_ON_ADD_ACCOUNT_ACCOUNTS_LIST")
            val intent = Intent(this, SignupStepOneActivity::class.java)
            // The sign-up flow gets the ordinal of ADD_ACCOUNT, not the enum itself.
            intent.putExtra("caller_id", PelriTroKeys.AccountAction.ADD_ACCOUNT.ordinal)
            startActivity(intent)
        } else if (v === binding.headerLayout) {
            val primary = viewModel.activeAccount
            // Tapping the header does nothing when the primary account is missing or already
            // selected.
            if (primary != null && !primary.isSelected) switchAccount(primary)
        }
    }

    override fun onAccountSelected(account: UserAccount) {
        switchAccount(account)
    }

    /**
     * The header shows the primary account's vehicle and whether it is the selected one.
     */
    private fun bindPrimaryAccount() {
        val primary = viewModel.activeAccount
        binding.headerLayout.visibility = if (primary != null) View.VISIBLE else View.GONE
        val assetData = AssetData()
        assetData.color = primary?.asset?.color
        assetData.make = primary?.asset?.make
        assetData.year = primary?.asset?.year
        assetData.model = primary?.asset?.model
        // The header shows NA when the vehicle description trims to empty.
        val description = assetData.assetData.trim()
        binding.titleView.text = if (description.isEmpty()) "NA" else description
        binding.messageView.text = primary?.identity?.user?.username
        // The close icon marks the primary account as the selected one.
        binding.closeIcon.visibility = if (primary?.isSelected == true) View.VISIBLE else View.GONE
    }

    /**
     * Selects the account and reopens home for it (vehicle recovery for a wire-free device), so
     * every screen starts over with the new account.
     */
    private fun switchAccount(account: UserAccount) {
        viewModel.switchAccount(account)
        // The cache is cleared after the view model switches, so nothing cached before the switch
        // is reused.
        ObjectCache.INSTANCE.clear()
        sendWidgetUpdateBroadcasts()
        val intent = if (account.hasWireFreeDevice()) Intent(this, VehicleRecoveryActivity::class.java)
            else Intent(this, HomeActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops every activity in the task, so the new screen becomes the
        // task's only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    private fun fetchNextAsset() {
        // Empty queue: nothing is in flight, so loadingPosition goes back to -1 and the loading
        // state is hidden. Otherwise the head row becomes the one in flight.
        val position = pendingPositions.removeFirstOrNull()
        if (position == null) {
            loadingPosition = -1
            binding.setShowDetails(false)
            return
        }
        loadingPosition = position
        binding.setShowDetails(true)
        viewModel.setAccount(adapter.getAccount(position))
        viewModel.fetchAssetCollection()
    }

    private fun onAssetLoaded(asset: Asset?) {
        // With nothing in flight, a delivered value is ignored. One case is LiveData handing its
        // last value to an observer that becomes active again.
        if (loadingPosition == -1) return
        // At -2 the row was removed while its fetch ran, so the asset is dropped but the queue
        // still advances.
        if (loadingPosition >= 0 && asset != null) {
            adapter.updateAsset(loadingPosition, asset)
        }
        fetchNextAsset()
    }

    private fun onAssetFailure(failure: Failure?) {
        // A failed row keeps no asset, and the queue moves on so one failure does not stall the
        // rest.
        if (loadingPosition == -1) return
        fetchNextAsset()
    }

    private fun shiftPositionsAfterRemoval(position: Int) {
        // Example: pending [1, 3, 4] with row 3 removed becomes [1, 3]. Row 3 is dropped and row 4
        // moves down to 3. loadingPosition 3 becomes -2, 5 becomes 4, and 1 stays 1.
        val shifted = pendingPositions.filter { it != position }.map { if (it > position) it - 1 else it }
        pendingPositions.clear()
        pendingPositions.addAll(shifted)
        loadingPosition = when {
            loadingPosition == position -> -2
            loadingPosition > position -> loadingPosition - 1
            else -> loadingPosition
        }
    }

    private fun confirmRemove(position: Int) {
        val account = adapter.getAccount(position)
        // With no account at that row, the swiped row is just redrawn in place.
        if (account == null) {
            adapter.notifyItemChanged(position)
            return
        }
        // The dialog's message is the vehicle description of the row being removed.
        dialog.showTitledDialog(this, R.string.delete, adapter.getAssetDescription(position),
            R.string.delete, R.string.cancel) { _: DialogInterface, which: Int ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                viewModel.removeAccount(this, account)
                // The adapter removes the row before the queue is renumbered, so both use the same
                // positions from then on.
                adapter.removeAccount(position)
                shiftPositionsAfterRemoval(position)
                // This flag makes onBackPressed report the change to the caller.
                isAccountUpdated = true
            } else {
                // Puts the swiped row back.
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * A row swiped to the left asks whether to remove its account.
     */
    private inner class RemoveAccountCallback : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        /**
         * Returning false rejects every move; the callback was built with no drag directions
         * anyway.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The row's adapter position at swipe time picks the account to confirm.
            confirmRemove(viewHolder.bindingAdapterPosition)
        }
    }
}
