package lorlatia.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.ui.AlertDialogFragment
import app.alerts.ui.SlideAddItemAnimator
import app.alerts.ui.SnackbarHelper
import app.analytics.AnalyticsManager
import app.databinding.CoordinatorListBinding
import com.android.consumerapp.core.extensions.observe
import app.interactor.MarkCorrespondenceViewedUseCase
import app.interactor.PatchScheduleCorrespondenceUseCase
import app.lorlatia.announcements.AnnouncementAdapter
import app.util.IntentUtils
import app.util.ViewUtils
import com.android.consumerapp.WebViewActivity
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.home.view.HomeActivity
import com.android.consumerapp.lorlatia.model.Announcement
import com.android.consumerapp.lorlatia.model.Announcements
import com.android.consumerapp.lorlatia.model.LorlaTia
import com.android.consumerapp.lorlatia.viewmodel.LorlaTiaViewModel
import com.spireon.kahu.R
import javax.inject.Inject

class LorlaTiaFragment : BaseFragment(), View.OnClickListener, SlideAddItemAnimator.AddAnimationListener, AnnouncementAdapter.AnnouncementListener {
    private lateinit var binding: CoordinatorListBinding
    private lateinit var announcementAdapter: AnnouncementAdapter

    private var suppressBadge: Boolean = false

    @Inject
    lateinit var patchCorrespondenceUseCase: MarkCorrespondenceViewedUseCase

    @Inject
    lateinit var patchScheduleCorrespondanceUseCase: PatchScheduleCorrespondenceUseCase

    private var dialogHelper = AlertDialogFragment()

    private var lorlaTia = LorlaTia()

    private val viewModel: LorlaTiaViewModel by viewModels()

    private val assetReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val assetId = intent.extras?.getString("asset_id")
            if (assetId != null) {
                val newAccount = userAccountManager.getAccountByAsset(assetId)
                if (newAccount == userAccountManager.getCurrentAccount()) {
                    fetchLorlaTia()
                    refreshAnnouncements()
                }
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            if (!::announcementAdapter.isInitialized) return
            val start = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val end = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            announcementAdapter.markViewedRange(start, end)
        }
    }

    private val swipeCallback = SwipeDeleteCallback()

    private inner class SwipeDeleteCallback : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        private var background: Drawable? = null
        private var deleteIcon: Drawable? = null
        private var iconMargin: Int = 0
        private var initialized = false

        private fun initIcons() {
            background = context?.let { ContextCompat.getDrawable(it, R.drawable.left_top_bottom_rounded_card_shape) }
            deleteIcon = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_delete) }
            iconMargin = resources.getDimension(R.dimen.swipe_delete_icon_right_margin).toInt()
            initialized = true
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ) = false

        private fun onDeleteConfirm(position: Int, dialog: DialogInterface?, which: Int) {
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    announcementAdapter.removeAnnouncement(position)
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    announcementAdapter.refreshItem(position)
                }
            }
        }

        // The first rows are fixed items that cannot be deleted; how many depends on the account state.
        private fun canSwipe(viewHolder: RecyclerView.ViewHolder): Boolean {
            val account = userAccountManager.getCurrentAccount()
            val noAnnouncements = account?.announcements?.content?.size == 0
            val partialExperience = account?.hasPartialAppExperience() == true

            val position = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return false

            return position != 0 &&
                    !((partialExperience || noAnnouncements) && position == 1) &&
                    !(noAnnouncements && partialExperience && position == 2)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            val position = viewHolder.adapterPosition
            if (canSwipe(viewHolder)) {
                dialogHelper.showDialogWithTwoButtons(context, R.string.delete_announcement, R.string.consent, R.string.delete, R.string.cancel
                ) { dialog, which -> onDeleteConfirm(position, dialog, which) }
            }
        }

        override fun onChildDraw(
            canvas: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val itemView = viewHolder.itemView
            if (!canSwipe(viewHolder)) return

            if (!initialized) {
                initIcons()
            }

            if (isCurrentlyActive) {
                // Draw background
                background?.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                background?.draw(canvas)

                // Draw icon
                val itemHeight = itemView.bottom - itemView.top
                val intrinsicWidth = deleteIcon?.intrinsicWidth
                val left = itemView.right - iconMargin - (intrinsicWidth ?: 0)
                val right = itemView.right - iconMargin
                val top = itemView.top + (itemHeight - (intrinsicWidth ?: 0)) / 2
                val bottom = top + (intrinsicWidth ?: 0)
                deleteIcon?.setBounds(left, top, right, bottom)
                deleteIcon?.draw(canvas)

                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }
    }

    fun showsBottomBar() = false

    override fun showsToolbar() = false

    override fun initViews() {}

    override fun setupViews() {}

    override fun onCreate(inSavedInstance: Bundle?) {
        super.onCreate(inSavedInstance)
        viewModel.reset()

        viewModel.apply {
            this@LorlaTiaFragment.observe(announcements, ::onAnnouncementSuccess)
            this@LorlaTiaFragment.observe(dealer, ::onLorlaTiaSuccess)
            this@LorlaTiaFragment.observe(deleteSuccess, ::handleDeleteSuccess)
            this@LorlaTiaFragment.observe(deleteFailure, ::handleDeleteFailure)
            this@LorlaTiaFragment.observe(profileFailure, ::onAnnouncementFailure)
        }

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(assetReceiver, IntentFilter("intent_new_alert"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_dealer, container, false)
        AnalyticsManager.getInstance().trackPage("SCREEN_MY_DEALER")
        setupRecyclerView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            ViewUtils.applyStatusBarColor(it.window, R.color.tool_bar_color_map)
        }
        fetchLorlaTia()
        refreshAnnouncements()
        clearUnreadCount()
        if (!suppressBadge && activity != null) {
            (activity as HomeActivity).clearBadge(2)
        }
    }

    override fun onStart() {
        super.onStart()
        val shouldScrollToSreen = preference.getBooleanOrDefault("IS_RESET_MY_DEALER_SCROLL_POSITION", true)
        if (shouldScrollToSreen) {
            binding.announcementLists.scrollToPosition(0)
            preference.putBoolean("IS_RESET_MY_DEALER_SCROLL_POSITION", false)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun initScreen(savedInstanceState: Bundle?) {
    }

    fun onRefresh() {
        fetchLorlaTia()
    }

    private fun refreshAnnouncements() {
        stopAdapter()
        viewModel.setLoading()
    }

    private fun fetchLorlaTia() {
        viewModel.fetchProfile()
    }

    private fun handleDeleteSuccess(unit: Unit?) {
    }

    private fun handleDeleteFailure(failure: Failure?) {
    }

    private fun clearAdapter() {
        announcementAdapter.clearAnnouncements()
    }

    private fun setupRecyclerView() {
        announcementAdapter = AnnouncementAdapter(userAccountManager, lorlaTia.dealershipId, lorlaTia.servicePhoneNumber,
            lorlaTia.getDealerAppointmentUrl(), context, this, viewModel.announcementManager, patchCorrespondenceUseCase, patchScheduleCorrespondanceUseCase)

        binding.announcementLists.layoutManager = LinearLayoutManager(context)

        val animator = SlideAddItemAnimator()
        animator.setListener(this)
        binding.announcementLists.itemAnimator = animator

        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.announcementLists)
        binding.announcementLists.adapter = announcementAdapter
        binding.announcementLists.addOnScrollListener(scrollListener)
    }

    private fun openWebView(link: String?) {
        val intentToWebView = Intent(activity, WebViewActivity::class.java)
        intentToWebView.putExtra("webview", link)
        startActivity(intentToWebView)
    }

    override fun onAddStarted() {
    }

    fun onAnimationsFinished() {}

    private fun clearUnreadCount() {
        val account = userAccountManager.getCurrentAccount()

        account?.let {
            it.unreadAnnouncementCount = 0
            try {
                userAccountManager.saveAccount(account)
            } catch (e: Exception) {
            }
        }
    }

    private fun onAnnouncementFailure(failure: Failure?) {
        clearAdapter()
        activity?.runOnUiThread {
            showSnackbar(binding.root, failure, { _: View ->
                fetchLorlaTia()
                refreshAnnouncements()
            }) { fetchLorlaTia(); refreshAnnouncements() }
        }
    }

    private fun onAnnouncementSuccess(result: Announcements?) {
        clearAdapter()
        val account = userAccountManager.getCurrentAccount()
        if (account != null) {
            account.announcements = result
            account.unreadAnnouncementCount = 0
            userAccountManager.saveAccount(account)
        }
        val refreshedAccount = userAccountManager.getCurrentAccount()
        val shouldShow = result != null && result.content != null && !result.content!!.isEmpty()
                && refreshedAccount != null && refreshedAccount.asset != null
        if (shouldShow) {
            showAnnouncements(result)
            updateUnreadBadge()
        } else {
            showEmpty()
        }
    }

    private fun onLorlaTiaSuccess(result: LorlaTia?) {
        if (result != null) {
            saveLorlaTia(result)
            lorlaTia = result
            announcementAdapter.setDealer(lorlaTia)
        }
    }

    private fun showAnnouncements(announcements: Announcements?) {
        announcements?.let {
            SnackbarHelper.dismiss()
            announcementAdapter.setAnnouncements(it.content)
            binding.announcementLists.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int,
                    bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    Handler(Looper.getMainLooper()).postDelayed({ announcementAdapter.markViewedRange(1, 1) }, 200)
                }
            })

            clearUnreadCount()
            return
        }

        showEmpty()
    }

    private fun showEmpty() {
        announcementAdapter.setAnnouncements(ArrayList())
    }

    private fun stopAdapter() {
        announcementAdapter.showLoading()
    }

    private fun updateUnreadBadge() {
        if (!suppressBadge && activity != null) {
            val accountManageActivity = activity as HomeActivity
            val account = userAccountManager.getCurrentAccount()
            accountManageActivity.updateUnreadCount(account?.unreadAnnouncementCount ?: 0)
        }
    }

    private fun saveLorlaTia(lorlaTia: LorlaTia) {
        val account = userAccountManager.getCurrentAccount()
        if (account != null) {
            try {
                account.lorlaTia = lorlaTia
                userAccountManager.saveAccount(account)
            } catch (de: Exception) {
            }
        }
    }

    override fun onAnnouncementRemoved(model: Announcement) {
        viewModel.deleteCorrespondence(model)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.action_phone -> {
                val phone = lorlaTia.getDealerPhoneNumber()
                phone?.let {
                    AnalyticsManager.getInstance().trackEventWithProperty("TAP_ON_PHONE_MY_DEALER", "additionalInfo", phone)
                    IntentUtils.dialNumber(activity, it)
                }
            }
            R.id.action_website -> {
                val website = lorlaTia.getDealerWebSite()
                website?.let {
                    AnalyticsManager.getInstance().trackEventWithProperty("TAP_ON_WEBSITE_MY_DEALER", "additionalInfo", website)
                    openWebView(it)
                }
            }
            R.id.action_appointment -> {
                val url = lorlaTia.getDealerAppointmentUrl()
                url?.let {
                    AnalyticsManager.getInstance().trackEventWithProperty("TAP_ON_APPOINTMENTS_MY_DEALER", "additionalInfo", url)
                    openWebView(it)
                }
            }
            R.id.action_direction -> {
                val address = lorlaTia.getDealerAddress()
                AnalyticsManager.getInstance().trackEventWithProperty("TAP_ON_DIRECTIONS_MY_DEALER", "additionalInfo", address)
                IntentUtils.openNavigation(activity, address)
            }
        }
    }

    companion object {
        fun newInstance(): LorlaTiaFragment {
            return LorlaTiaFragment()
        }
    }
}
