/*
 * A bottom sheet that lists the user's accounts, letting them switch to one or tap an entry to add
 * an account. onCreateView inflates the binding and reads an optional user position from the
 * arguments. onViewCreated then builds the list, so both the binding and the position are set
 * before populateAccountList reads them. A tap clears the object cache, selects the account,
 * records analytics and notifies the hosting HomeActivity. onDestroy releases the adapter's colors
 * and asks the activity to refresh.
 */
package app.account.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import account.AccountManager
import app.accountselection.AccountSelectionAdapter
import app.analytics.AnalyticsManager
import app.databinding.RecyclerListBinding
import app.util.ObjectCache
import com.android.consumerapp.core.model.user.UserAccount
import com.android.consumerapp.home.view.HomeActivity
import com.google.android.gms.maps.model.LatLng
import com.spireon.kahu.R

class AccountSelectionSheet : BaseBottomSheetFragment() {

    private var userPosition: LatLng? = null
    private var accountAdapter: AccountSelectionAdapter? = null
    /**
     * Must be assigned before onViewCreated runs, because populateAccountList reads it; reading it
     * while unset throws UninitializedPropertyAccessException.
     */
    lateinit var userAccountManager: AccountManager
    lateinit var binding: RecyclerListBinding

    private fun populateAccountList() {
        val accounts = userAccountManager.accounts
        // With a null or empty list, no adapter is attached and the empty text is left as the
        // layout set it.
        if (!accounts.isNullOrEmpty()) {
            // The account count fills the resource's format argument, so three accounts format the
            // string with 3.
            binding.emptyText.text = String.format(requireActivity().getString(R.string.account_available), accounts?.count())
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            // A null account means the "add account" entry was tapped
            accountAdapter = AccountSelectionAdapter(userAccountManager, requireContext(), userPosition) { acc: UserAccount? ->
                if (acc != null) {
                    // Tapping the account that is already selected only closes the sheet; it skips
                    // re-selection, analytics and activity updates.
                    if (acc.isSelected) {
                        dismiss()
                        return@AccountSelectionAdapter
                    }
                    // The cache is cleared before selectAccount(acc), so the cached objects are gone by
                    // the time the activity is told of the new account.
                    ObjectCache.INSTANCE.clear()
                    userAccountManager.selectAccount(acc)
                    AnalyticsManager.getInstance().trackEvent("TAP_SWITCH_ACCOUNT_DASHBOARD")
                    (activity as HomeActivity).sendWidgetUpdateBroadcasts()
                } else {
                    AnalyticsManager.getInstance().trackEvent("TAP_ON_ADD_ACCOUNT_DASHBOARD")
                }
                (activity as HomeActivity).updateFragmentAccount(acc)
                dismiss()
            }
            binding.recyclerView.adapter = accountAdapter
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_selection_bottomsheet, container, false)

        // The position is built only when both keys are present; otherwise it stays null and the
        // adapter receives null.
        if (arguments?.containsKey("userpositionLat") == true && arguments?.containsKey("userpositionLng") == true) {
            userPosition = LatLng(requireArguments().getDouble("userpositionLat"), requireArguments().getDouble("userpositionLng"))
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        accountAdapter?.releaseColors()
        (activity as HomeActivity).refreshFragment()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateAccountList()
    }

    companion object {
        /**
         * No arguments are attached here, so a sheet made this way has a null userPosition unless
         * the caller sets arguments.
         */
        fun create() = AccountSelectionSheet()
    }
}
