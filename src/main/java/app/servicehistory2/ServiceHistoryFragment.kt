/*
 * Shows the service history list for the current account's VIN, which is loaded through a view
 * model whose history and error streams this fragment observes. onCreateView inflates the binding,
 * wires the list, refresh colors and observers, and opens a progress dialog. onViewCreated then
 * reads the VIN from the host activity and starts the first load. Both result handlers close the
 * dialog and the refresh spinner, log an analytics event and switch between the list and the other
 * layout. Pull-to-refresh and snackbar retries re-run the same load, and tapping an item opens a
 * details screen.
 */
package app.servicehistory2

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.alerts.ui.AlertDialogFragment
import app.alerts.ui.SnackbarHelper
import app.analytics.AnalyticsManager
import app.databinding.ListRefreshBinding
import com.android.consumerapp.core.extensions.observe
import app.servicehistory.ServiceHistoryAdapter
import app.util.ErrorFactory
import com.android.consumerapp.core.base.BaseAssetFragment
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.model.ErrorBody
import com.android.consumerapp.serviceHistory.model.ServiceHistory
import com.android.consumerapp.serviceHistory.model.ServiceHistoryItem
import com.android.consumerapp.serviceHistory.view.ServiceHistoryActivity
import com.android.consumerapp.serviceHistory.view.ServiceHistoryDetailsActivity
import com.android.consumerapp.serviceHistory.viewmodel.ServiceHistoryViemodel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.spireon.kahu.R

class ServiceHistoryFragment :BaseAssetFragment(),ServiceHistoryAdapter.OnHistoryItemClickListener
{

    // Replaced with a new instance in setupRecyclerView, so each inflated view gets its own
    // dialog; the handlers dismiss whichever instance is current at that moment.
    private var loadingDialog: AlertDialogFragment = AlertDialogFragment()

    private lateinit var binding : ListRefreshBinding


    private lateinit var rootAdapter: ServiceHistoryAdapter


    val viewModel: ServiceHistoryViemodel by viewModels()

    // The spinner turned on here is turned off by hideRefreshIndicator in either result handler,
    // not by this listener.
    private var onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        SnackbarHelper.dismiss()
        showRefreshing()
        loadServiceHistory()
    }

    override fun initViews() {

    }

    // Count and total are logged as 0 when history is null, so a null result and an empty one log
    // the same values.
    private fun handleServiceHistorySuccess(history: ServiceHistory?) {
        loadingDialog.dismissProgress()
        hideRefreshIndicator()
        val map = HashMap<String, Any>()
        map["count"] = history?.count ?: 0
        map["total"] = history?.total ?: 0
        AnalyticsManager.getInstance().logErrorWithMap("GET_MAINTENANCE_SERVICE_HISTORY_SUCCESS", map)

        // A null or empty list only hides the RecyclerView; the adapter keeps whatever items it
        // was last given.
        if (history != null && history.historyList.size > 0) {
            setListVisible(true)
            SnackbarHelper.dismiss()
            rootAdapter.setItems(history.historyList)
        } else {
            setListVisible(false)
        }

    }

    private fun onServiceHistoryFailure(failure: Failure?) {
        loadingDialog.dismissProgress()
        hideRefreshIndicator()
        setListVisible(false)
        activity?.let { activity ->
            activity.runOnUiThread {
                // Only a 400 whose error code is "BAD_DATA" takes this branch with the plain
                // retry. A 404, for example, goes to showSnackbar, whose server-error branch shows
                // the same text for any status of 400 or more.
                if (failure is Failure.ServerErrorState && failure.statusCode == 400
                    && failure.errorBody.code == "BAD_DATA"
                ) {
                    SnackbarHelper.showError(
                        binding.root.context,
                        binding.root,
                        View.OnClickListener(
                            this::onRetryClicked
                        ),
                        activity.getString(R.string.no_service_history_error)
                    )
                } else {
                    showSnackbar(
                        binding.root, failure, View.OnClickListener(
                            this::onErrorRetryClicked
                        )
                    ) { loadServiceHistory() }
                }
            }
        }

        val map = hashMapOf<String, Any>()
        // A null failure is logged as a generic ErrorBody, and any other failure is converted by
        // ErrorFactory; either body is serialized to JSON for the analytics map.
        val errorBody = if (failure != null) ErrorFactory.toErrorBody(failure) else ErrorBody(
            message = "Something went wrong"
        )
        map["errorBody"] = Gson().toJson(errorBody)
        AnalyticsManager.getInstance().logErrorWithMap("GET_MAINTENANCE_SERVICE_HISTORY_FAIL", map)
    }

    private fun hideRefreshIndicator() {
        // The guard avoids an UninitializedPropertyAccessException if this runs before
        // onCreateView has assigned the binding.
        if (::binding.isInitialized) {
            if (binding.swipeRefreshLayout.isRefreshing) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun setupRecyclerView() {
         rootAdapter = ServiceHistoryAdapter(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ServiceHistoryFragment.context)
            adapter = rootAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1) when no row is
                // fully visible, and that also disables refresh.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Pull-to-refresh is only allowed while the list sits at its top
                    binding.swipeRefreshLayout.isEnabled =
                        (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
                }
            })
        }
        loadingDialog = AlertDialogFragment()
        // History values go to the success handler and error values to the failure handler; these
        // observers are registered again on every onCreateView.
        observe(viewModel.getHistory(), ::handleServiceHistorySuccess)
        observe(viewModel.getError(), ::onServiceHistoryFailure)
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(binding.root.context, R.color.status_bar_orange),
            ContextCompat.getColor(binding.root.context, R.color.blue_color)
        )
        binding.swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        // The dialog opens before onViewCreated starts the load and stays up until one of the two
        // handlers dismisses it.
        showLoading()
    }

    private fun loadServiceHistory() {
        // Refresh and both retry paths reuse the VIN stored in onViewCreated, which is an empty
        // string when the account has no asset.
        viewModel.loadServiceHistory(viewModel.vin)
    }

    private fun onRetryClicked(view: View) {
        loadServiceHistory()
    }
    private fun onErrorRetryClicked(view: View) {
        loadServiceHistory()
    }

    private fun showRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    private fun setListVisible(show: Boolean) {
        // The flag is inverted between the views: true hides rootLayout and shows the list, and
        // false does the reverse.
        binding.rootLayout.visibility = if (show) View.GONE else View.VISIBLE
        binding.recyclerView.visibility = if (show) View.VISIBLE else View.GONE
    }

    protected fun showLoading() {
        activity?.let { loadingDialog.showProgress(it, getString(R.string.please_wait)) }
    }

    // A null item still opens the details screen with a null extra; only the analytics values fall
    // back to empty strings.
    override fun onHistoryItemClick(item: ServiceHistoryItem?) {
        activity?.apply {
            val map = HashMap<String, Any>()
            map["roNumber"] = item?.roNumber ?: ""
            map["vin"] = item?.vin ?: ""
            AnalyticsManager.getInstance()
                .trackEventWithMap(
                    "TAP_MAINTENANCE_SERVICE_ITEM",
                    map
                )
            val intent = Intent(this, ServiceHistoryDetailsActivity::class.java)
            intent.putExtra("SERVICE_HISTORY_TEM", item)
            // Inside apply, this refers to the activity, so the qualified call makes the fragment
            // itself launch the intent.
            this@ServiceHistoryFragment.startActivity(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_service_history, container, false
        )
        setupRecyclerView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.getInstance().trackPage("SCREEN_MAINTENANCE_SERVICE_HISTORY_LIST")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // The cast requires the host to be ServiceHistoryActivity; any other host throws
            // ClassCastException here.
            val userAccountManager = (it as ServiceHistoryActivity).userAccountManager
            val account = userAccountManager.currentAccount
            // A missing account or asset yields an empty VIN, and the load still runs with it.
            val vin = account?.asset?.vin ?: ""
            viewModel.vin = vin
            loadServiceHistory()
        }

    }

    // Maps each failure type to a snackbar and returns it. For invalid credentials it returns null
    // and shows a dialog instead, whose button runs retryMethod.
    override fun showSnackbar(
        layout: View,
        failure: Failure?,
        listener: View.OnClickListener?,
        retryMethod: () -> Unit
    ): Snackbar? {
        return when (failure) {
            is Failure.NoNetworkState -> {
                SnackbarHelper.showUnspecifiedError(layout.context, layout, listener)
            }

            is Failure.ServerErrorState -> {
                var message = ""
                // For statuses below 400, for example 302, showError receives an empty message;
                // when the fragment has no activity, the message also stays empty.
                if (failure.statusCode >= 400) {
                    message = activity?.getString(R.string.no_service_history_error) ?: message
                }
                SnackbarHelper.showError(layout.context, layout, listener, message)
            }

            is Failure.NetworkFailure -> {
                SnackbarHelper.showNetworkError(layout.context, layout, listener)
            }

            is Failure.InvalidCredentialsFailure -> {
                // Retrying after the dialog is dismissed runs the loadServiceHistory lambda that
                // onServiceHistoryFailure passes in.
                SnackbarHelper.showAccountUpdated(layout.context, AlertDialogFragment(), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    retryMethod()
                })
                null
            }

            else -> {
                SnackbarHelper.showGenericError(layout.context, layout, listener)
            }
        }
    }

    companion object Factory {
        /**
         * Returns a new fragment with no arguments; the VIN comes later from the host activity,
         * not from a bundle.
         */
        fun createInstance() = ServiceHistoryFragment()
    }

}
