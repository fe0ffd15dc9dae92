/*
 * Lists the current vehicle's geofences through MapViewModel, whose integer result codes and
 * failure apiIds drive the screen. Each resume sets loading and calls fetchGeofences, which hands
 * the asset to the view model. Result 4 fills the adapter and starts the address lookup, and
 * result 5 redraws the rows once addresses are in. A delete goes through a confirmation dialog and
 * records the geofence in viewModel.geofence. On result 2 that geofence is removed locally and
 * broadcast to the map. loadingHelper carries progress, messages and dialogs and is dismissed on
 * stop and on every failure.
 */
package geofence.map

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.ui.AlertDialogFragment
import app.config.AppConfig
import app.databinding.GeofenceBinding
import app.databinding.GeofenceItemBinding
import com.android.consumerapp.FragmentWrapperActivity
import com.android.consumerapp.core.base.StatefulScreen
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.extensions.observe
import com.android.consumerapp.geofence.helper.GeoFenceMapFailure
import com.android.consumerapp.geofence.model.Geofence
import com.android.consumerapp.geofence.viewmodel.MapViewModel
import com.google.gson.Gson
import com.spireon.kahu.R

/**
 * The geofence list of the current vehicle (GEO_FENCE in FragmentWrapperActivity). A row opens the
 * geofence map in edit mode, the add button opens it to create one, and a row's delete icon deletes
 * that geofence after a confirmation.
 */
class GeofenceFragment : StatefulScreen(), View.OnClickListener {

    private lateinit var binding: GeofenceBinding

    private val viewModel: MapViewModel by viewModels()

    /**
     * Shared by delete progress, error messages and the delete confirmation, so one
     * dismissProgress call clears any progress it shows.
     */
    private val loadingHelper = AlertDialogFragment()

    /**
     * Keeps its own list of the geofence objects it is given. Fields changed on those objects show
     * after notifyDataSetChanged, but additions or removals in viewModel.geofences show only after
     * setGeofences.
     */
    private val geofenceAdapter = GeofenceAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here, because the fragment returns the root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_geo_fence, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setClickListener(this)
        binding.toolbarInclude.textTitle.text = getString(R.string.lbl_geo_fences)
        binding.textTitle.text = assetData.assetData
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = geofenceAdapter
        // Pull-to-refresh refetches without setting loading. Its spinner is cleared by result 4,
        // by any failure, or at once when there is no asset.
        binding.swipeRefresh.setOnRefreshListener { fetchGeofences() }

        // Replies to every fetch and delete arrive only through these two observers.
        observe(viewModel.errorState, ::handleApiFailure)
        observe(viewModel.resultState, ::handleApiSuccess)
    }

    /** The list is fetched again on every resume, so geofences made or changed on the map show. */
    override fun onResume() {
        super.onResume()
        // Loading set here is cleared by result 4, by any failure, or straight away in
        // fetchGeofences when there is no vehicle.
        binding.setLoading(true)
        fetchGeofences()
    }

    override fun onStop() {
        // Keeps a delete progress dialog from staying up after the screen stops.
        loadingHelper.dismissProgress()
        super.onStop()
    }

    override fun onDestroy() {
        // Cancels the view model's requests before the fragment goes.
        viewModel.cancelAll()
        super.onDestroy()
    }

    private fun fetchGeofences() {
        // Without a vehicle there is nothing to list.
        val asset = userAccountManager.currentAccount?.asset
        if (asset == null) {
            binding.setLoading(false)
            binding.swipeRefresh.isRefreshing = false
            return
        }
        // The asset is set before the fetch so the list is for the current vehicle.
        viewModel.setAsset(asset)
        viewModel.fetchGeofences()
    }

    /** Codes follow MapViewModel: 2 after delete, 4 after the list, 5 once the addresses are filled in. */
    private fun handleApiSuccess(apiResponse: Int?) {
        // Null is ignored, and so is any code other than 2, 4 and 5.
        if (apiResponse == null) return

        when (apiResponse) {
            2 -> onGeofenceDeleted()
            4 -> {
                binding.setLoading(false)
                binding.swipeRefresh.isRefreshing = false
                geofenceAdapter.setGeofences(viewModel.geofences)
                // The address lookup starts only after the rows are filled. Until result 5, rows
                // without addressLine1 show a spinner.
                viewModel.requestGeoAddresses(context, viewModel.geofences)
            }
            // Only redraws the rows; the list itself is not replaced.
            5 -> geofenceAdapter.notifyDataSetChanged()
        }
    }

    /** apiId 2 is a failed delete and 4 a failed list; each retry repeats that request. */
    private fun handleApiFailure(apiResponse: GeoFenceMapFailure?) {
        // These are cleared before the null check, so even a null failure stops every spinner.
        binding.setLoading(false)
        binding.swipeRefresh.isRefreshing = false
        loadingHelper.dismissProgress()
        if (apiResponse == null) return

        // A network failure always gets the generic network error and no retry, whatever the
        // apiId.
        if (apiResponse.failure is Failure.NetworkFailure) {
            loadingHelper.showNetworkError(activity)
            return
        }

        when (apiResponse.apiId) {
            2 -> {
                // A 404 means the geofence is already gone.
                val failure = apiResponse.failure
                if (failure is Failure.ServerErrorState && failure.statusCode == 404) {
                    loadingHelper.showMessage(context, AppConfig.INSTANCE.geofenceErrorMessage)
                } else {
                    // The retry reuses viewModel.geofence, which deleteGeofence set before the
                    // request, so the same geofence is tried again.
                    showSnackbar(binding.root, apiResponse.failure, { deleteGeofence(viewModel.geofence) }) { deleteGeofence(viewModel.geofence) }
                }
            }
            // Both snackbar actions run the whole fetch again.
            4 -> showSnackbar(binding.root, apiResponse.failure, { fetchGeofences() }) { fetchGeofences() }
        }
    }

    private fun onGeofenceDeleted() {
        loadingHelper.dismissProgress()
        // Without a recorded geofence, nothing is removed or broadcast.
        val geofence = viewModel.geofence ?: return
        // Removed from the view model's list first, then copied into the adapter, so both hold the
        // same geofences without a new fetch.
        viewModel.geofences.remove(geofence)
        geofenceAdapter.setGeofences(viewModel.geofences)
        // The geofence map drops it from its own list on this broadcast.
        context?.let {
            val intent = Intent("intent_delete_geofence_success")
            // Sent as Gson JSON under "geofence", the same key and format that openGeofenceMap
            // uses.
            intent.putExtra("geofence", Gson().toJson(geofence))
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
    }

    private fun confirmDeleteGeofence(geofence: Geofence) {
        // Only the positive button deletes; cancelling or dismissing leaves everything as it was.
        loadingHelper.showDialogWithTwoButtons(context, R.string.delete_geofence, R.string.sure_delete_geofence_message, R.string.confirm, R.string.cancel) {
                _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> deleteGeofence(geofence)
                else -> {}
            }
        }
    }

    private fun deleteGeofence(geofence: Geofence?) {
        // Recorded before the request so that onGeofenceDeleted and a failed-delete retry both
        // know which geofence was meant.
        viewModel.geofence = geofence
        loadingHelper.showProgress(context, getString(R.string.loading))
        viewModel.deleteGeofence(geofence)
    }

    /** Opens the geofence map with the given flag (EDIT_GEOFENCE or IS_CREATE_GEOFENCE) and geofence to show. */
    private fun openGeofenceMap(flag: String, geofence: Geofence? = null) {
        val intent = Intent(context, FragmentWrapperActivity::class.java)
        // FragmentWrapperActivity picks the map fragment from this extra. The flag extra, always
        // true, chooses create or edit mode.
        intent.putExtra("fragment_wrapper_extra", "HOME_MAP")
        intent.putExtra(flag, true)
        geofence?.let { intent.putExtra("geofence", Gson().toJson(it)) }
        startActivity(intent)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        when {
            view.id == R.id.iv_nav -> {
                // The toolbar back icon does nothing until loaded is true.
                if (loaded) activity?.onBackPressed()
            }
            // The add button and the empty-list hint both open the map in create mode with no
            // geofence.
            view === binding.fabAdd || view === binding.textEmptyHint -> openGeofenceMap("IS_CREATE_GEOFENCE")
        }
    }

    /**
     * These StatefulScreen hooks stay empty; this screen sets itself up in onViewCreated.
     */
    override fun initViews() {
    }

    override fun setupViews() {
    }

    override fun showsToolbar(): Boolean {
        // The layout has its own toolbar include, titled in onViewCreated.
        return false
    }

    override fun initScreen(savedInstanceState: Bundle?) {
    }

    /** One row per geofence; the row opens it on the map and its delete icon deletes it. */
    private inner class GeofenceAdapter : RecyclerView.Adapter<GeofenceAdapter.GeofenceViewHolder>() {

        private val geofences = ArrayList<Geofence>()

        fun setGeofences(list: List<Geofence>) {
            // Cleared first, so the adapter never holds geofences from an earlier list.
            geofences.clear()
            geofences.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeofenceViewHolder {
            val itemBinding: GeofenceItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_geo_fences, parent, false)
            return GeofenceViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: GeofenceViewHolder, position: Int) {
            holder.bind(geofences[position])
        }

        override fun getItemCount(): Int = geofences.size

        inner class GeofenceViewHolder(private val itemBinding: GeofenceItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(geofence: Geofence) {
                itemBinding.setGeofence(geofence)
                itemBinding.setClickListener(View.OnClickListener { view ->
                    if (view === itemBinding.ivDelete) {
                        confirmDeleteGeofence(geofence)
                    } else {
                        openGeofenceMap("EDIT_GEOFENCE", geofence)
                    }
                })
                // The spinner shows until the address lines have been looked up.
                val addressPending = geofence.addressLine1 == null
                // The spinner and the geofence icon swap, so exactly one of them shows.
                itemBinding.progressBar.visibility = if (addressPending) View.VISIBLE else View.GONE
                itemBinding.ivGeofenceIcon.visibility = if (addressPending) View.GONE else View.VISIBLE
                // Applies the bound geofence at once rather than on the next frame, so a recycled
                // row never shows stale data.
                itemBinding.executePendingBindings()
            }
        }
    }
}
