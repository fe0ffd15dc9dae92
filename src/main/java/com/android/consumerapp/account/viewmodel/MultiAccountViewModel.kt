/*
 * Keeps the primary account's vehicle details and loads the asset collection for whichever account
 * was last given to setAccount. fetchAssetCollection marks that account as the manager's current
 * account while the request runs. Both result handlers clear it again. A success saves the first
 * asset onto the account and publishes it through assetLiveData. Switching or removing an account
 * goes through the manager, and removal also clears stored recall and maintenance rows and the
 * asset's topic subscriptions.
 */
package com.android.consumerapp.account.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.spireon.kahu.BuildConfig
import account.AccountManager
import app.analytics.AnalyticsManager
import app.config.RemoteConfigManager
import app.data.repository.MaintenanceRepository
import app.data.repository.RecallRepository
import app.interactor.GetAssetCollectionUseCase
import com.android.consumerapp.core.exception.Failure
import app.auth.token.UseCase
import com.android.consumerapp.core.model.Asset
import com.android.consumerapp.core.model.AssetData
import com.android.consumerapp.core.model.AssetsCollection
import com.android.consumerapp.core.model.user.UserAccount
import com.android.consumerapp.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiAccountViewModel(private val assetCollectionUseCase: GetAssetCollectionUseCase, private val userAccountManager: AccountManager,) :
        BaseViewModel() {

    private val assetData = AssetData()
    private var currentAccount: UserAccount? = null
    val assetLiveData = MutableLiveData<Asset>()

    /**
     * Read once at construction, so it keeps pointing at the same object even after switchAccount
     * selects another account.
     */
    val activeAccount = userAccountManager.getPrimaryAccount()

    /**
     * Call this before fetchAssetCollection, because a null account means updateAccountAsset saves
     * nothing.
     */
    fun setAccount(account: UserAccount?) {
        currentAccount = account
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so activeAccount is
     * already set here; a missing primary account or asset leaves all four fields null.
     */
    init {
        assetData.color = activeAccount?.asset?.color
        assetData.make = activeAccount?.asset?.make
        assetData.year = activeAccount?.asset?.year
        assetData.model = activeAccount?.asset?.model
    }

    private fun deleteDbData(account: UserAccount, context: Context) {
        // The repository deletes run on the IO dispatcher; an account without a VIN skips both
        // deletes.
        viewModelScope.launch(Dispatchers.IO) {
            val vin = account.asset?.vin ?: return@launch
            RecallRepository.Companion.get(context).deleteByVin(vin)
            MaintenanceRepository.Companion.get(context).deleteByVin(vin)
        }
    }

    private fun handleAssetFailure(failure: Failure) {
        userAccountManager.replaceCurrentAccount(null)
        handleFailure(failure)
    }

    /**
     * Only the first asset is used: with three assets, content[0] is saved, subscribed and posted,
     * while an empty collection posts null; the current account is cleared either way.
     */
    private fun handleResponse(collection: AssetsCollection) {
        if (collection.content.isNotEmpty()) {
            val asset = collection.content[0]
            updateAccountAsset(asset)
            RemoteConfigManager.subscribeAssetTopics(asset.id)
        }
        userAccountManager.replaceCurrentAccount(null)
        assetLiveData.value = collection.content.getOrNull(0)
    }

    private fun updateAccountAsset(asset: Asset) {
        currentAccount?.let { account ->
            account.asset = asset
            // Logging happens only in builds whose type matches "debug", ignoring case.
            if (BuildConfig.BUILD_TYPE.equals("debug", true)) {
                Log.d("UpdateAccount", "Multi-Account Presenter User => ${account.identity?.user?.email}  Asset => ${asset.id}")
            }
            userAccountManager.saveAccount(account)
        }
    }

    fun fetchAssetCollection() {
        userAccountManager.replaceCurrentAccount(currentAccount)
        // Cancels any earlier run before starting a new one, so the handlers above act on this
        // request.
        assetCollectionUseCase.cancel()
        assetCollectionUseCase.execute(
            { it.fold(::handleAssetFailure, ::handleResponse) },
            UseCase.None()
        )
    }

    fun switchAccount(userAccount: UserAccount) {
        userAccountManager.selectAccount(userAccount)
        // activeAccount is marked selected only when the chosen account is the primary one.
        activeAccount?.isSelected = userAccount.isPrimaryAccount
        AnalyticsManager.getInstance().trackEvent("TAP_SWITCH_ACCOUNT_ACCOUNTS_LIST")
    }

    fun removeAccount(context: Context, userAccount: UserAccount) {
        userAccountManager.removeAccount(userAccount)
        deleteDbData(userAccount, context)
        AnalyticsManager.getInstance().trackEvent("TAP_ON_REMOVE_ACCOUNT_ACCOUNTS_LIST")
        // Topics are unsubscribed only when the removed account's asset has an id.
        userAccount.asset?.id?.let {
            RemoteConfigManager.unsubscribeAssetTopics(it)
        }
    }
}
