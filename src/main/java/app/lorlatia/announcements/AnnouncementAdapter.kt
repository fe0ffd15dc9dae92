/*
 * A RecyclerView adapter that shows announcements under a header row, with an optional
 * partial-sale card and a single empty or loading row when there is nothing else to show.
 * setAnnouncements or showLoading fill the backing list. getItemViewType turns each item's type
 * string into an enum ordinal. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the item to that holder's bind. Dealer values stored by setDealer are
 * read by the holders at bind time. Taps and markViewedRange send PATCH requests through the two
 * use cases, and successful responses are passed on to the view model.
 */
package app.lorlatia.announcements

import account.AccountManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import announcements.AnnouncementsViewModel
import app.analytics.AnalyticsManager
import app.auth.token.UseCase
import app.databinding.ActionCardBinding
import app.databinding.AnnouncementDetailBinding
import app.databinding.AnnouncementItemBinding
import app.databinding.LabelsBinding
import app.databinding.ProgressItemBinding
import app.databinding.TextLabelBinding
import app.interactor.MarkCorrespondenceViewedUseCase
import app.interactor.PatchScheduleCorrespondenceUseCase
import app.util.IntentUtils
import com.android.consumerapp.WebViewActivity
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.lorlatia.model.Announcement
import com.android.consumerapp.lorlatia.model.LorlaTia
import com.android.consumerapp.lorlatia.model.ScheduleMetrics
import lorlatia.view.LorlaTiaFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.spireon.kahu.R

/**
 * The dealershipId, servicePhoneNumber and appointmentUrl parameters only seed the properties
 * below; setDealer replaces all three later.
 */
class AnnouncementAdapter constructor(
    val userAccountManager: AccountManager,
    dealershipId: String?,
    servicePhoneNumber: String?,
    appointmentUrl: String?,
    val context: Context?,
    val listener: AnnouncementListener,
    private val lorlaTiaAnnouncementManager: AnnouncementsViewModel,
    private val patchCorrespondenceUseCase: MarkCorrespondenceViewedUseCase,
    private val patchScheduleCorrespondanceUseCase: PatchScheduleCorrespondenceUseCase
)
    : RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder>() {

    /**
     * The setters are private, so setDealer is the only place these change after construction.
     * Holders read them in bind, so a new value shows only after a rebind, which setDealer
     * triggers.
     */
    var dealershipId: String? = dealershipId
        private set
    var servicePhoneNumber: String? = servicePhoneNumber
        private set
    var appointmentUrl: String? = appointmentUrl
        private set

    /**
     * After setAnnouncements, position 0 is the HEADER item, and real announcements follow the
     * optional partial-sale row.
     */
    private var announcements: ArrayList<Announcement> = ArrayList()
    /**
     * Assigned each time a PARTIALSALE holder is created; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var partialSalesBinding:LabelsBinding
    /**
     * Null until setDealer runs; while it is null, DealerViewHolder leaves its views unbound.
     */
    private var lorlaTia: LorlaTia? = null


    /**
     * Each view type has its own subclass. Placeholder rows receive their synthetic item and
     * ignore it.
     */
    abstract class AnnouncementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(announcement: Announcement)
    }

    inner class ServiceViewHolder(private val binding: AnnouncementDetailBinding) :
        AnnouncementViewHolder(binding.root) {
        override fun bind(announcement: Announcement) {
            val context = binding.root.context
            if (context == null) {
                return
            }
            binding.announcement = announcement
            binding.title = servicePhoneNumber
            binding.body = appointmentUrl
            // INVISIBLE rather than GONE keeps the unread dot's space, so text does not shift once
            // the item is viewed.
            binding.iconImage.visibility =
                if (!announcement.viewed) View.VISIBLE else View.INVISIBLE
            // One listener serves both action views and dispatches on the id of the tapped view.
            binding.clickListener = View.OnClickListener { v ->
                when (v.id) {
                    R.id.action_call_to_schedule -> {
                        // The schedule PATCH goes out first, then the analytics event, then the
                        // dialer. scheduleAnnouncement skips the PATCH when the id is null.
                        scheduleAnnouncement(announcement, "BY_PHONE")
                        val params = HashMap<String, Any>()
                        // For example, a campaign named "Oil Change" is sent as "oil change", and
                        // a null name is sent as "".
                        params["campaignName"] = announcement.campaignName?.lowercase() ?: ""
                        params["phoneNumber"] = servicePhoneNumber ?: ""
                        AnalyticsManager.getInstance().trackEventWithMap("TAP_SCHEDULE_CALL_SERVICE_APPOINTMENT", params)
                        IntentUtils.dialNumber(context, servicePhoneNumber)
                    }
                    R.id.action_schedule_online -> {
                        scheduleAnnouncement(announcement, "ONLINE")
                        val params = HashMap<String, Any>()
                        params["campaignName"] = announcement.campaignName?.lowercase() ?: ""
                        params["appointmentURL"] = appointmentUrl ?: ""
                        AnalyticsManager.getInstance().trackEventWithMap("TAP_SCHEDULE_ONLINE_SERVICE_APPOINTMENT", params)
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("webview", appointmentUrl)
                        binding.root.context.startActivity(intent)
                    }
                }
            }
            // Applies the bindings at once so a recycled row does not briefly show the previous
            // item's values.
            binding.executePendingBindings()
        }

    }

    inner class LoadingViewHolder(private val binding: ProgressItemBinding) :
        AnnouncementViewHolder(binding.root) {
        override fun bind(announcement: Announcement) {}
    }


    /**
     * Phone and URL come from the current account when the user taps, not when the row is bound.
     */
    inner class PartialSalesViewHolder(private val binding: LabelsBinding) : AnnouncementViewHolder(binding.root) {

        override fun bind(announcement: Announcement){
            binding.setClickListener { v ->
                when (v.id) {
                    R.id.action_call_support -> {
                        IntentUtils.dialOrDefault(context, userAccountManager.currentAccount?.lorlaTia?.getDealerPhoneNumber())
                    }
                    R.id.action_email_support -> {
                        IntentUtils.openUrl(
                            binding.root.context,
                            userAccountManager.currentAccount?.lorlaTia?.serviceUrl
                        )
                    }
                }
            }
        }
    }

    inner class DealerViewHolder(private val binding: ActionCardBinding) :
        AnnouncementViewHolder(binding.root) {

        override fun bind(announcement: Announcement) {
            // The listener given to the constructor must be a LorlaTiaFragment, or this cast
            // throws ClassCastException when the header binds.
            binding.clickHandler = (listener as LorlaTiaFragment)

            // Without a dealer nothing is bound. lorlaTia is a var, so the checks below still need
            // ?. and default to disabled.
            if (lorlaTia != null) {
                // The placeholder drawable shows while the image loads and stays if loading fails
                // or the URL is null.
                Glide.with(binding.iconView.context)
                    .load(lorlaTia?.getDealerProfileImage())
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ic_no_dealer_url)
                            .error(R.drawable.ic_no_dealer_url)
                    )
                    .into(binding.iconView)

                binding.noteText.text = lorlaTia?.getDealerName()
                binding.actionText.text = lorlaTia?.getDealerAddress()
                // Each action is enabled only when the dealer reports that option as available; a
                // null dealer leaves it disabled.
                binding.labelText.isEnabled = lorlaTia?.isPhonePresent() ?: false
                binding.statusText.isEnabled = lorlaTia?.isWebsiteAvailable() ?: false
                binding.titleText.isEnabled = lorlaTia?.isAppointmentAvailable() ?: false
                binding.valueText.isEnabled = lorlaTia?.isDirectionAvailable() ?: false
            }
        }
    }


    inner class GeneralViewHolder(private val binding: AnnouncementItemBinding) :
        AnnouncementViewHolder(binding.root) {
        override fun bind(announcement: Announcement) {
            val context = binding.root.context ?: return
            binding.announcement = announcement
            binding.title = servicePhoneNumber
            binding.iconImage.visibility =
                if (!announcement.viewed) View.VISIBLE else View.INVISIBLE
            // A null dealershipId is checked as "".
            val isDealerAllowed = IntentUtils.isDealerAllowed(dealershipId ?: "")
            // The call label depends on isDealerAllowed, but the tap still dials
            // servicePhoneNumber either way.
            binding.titleText.text = context.getString(if (isDealerAllowed) R.string.label_call_us else R.string.label_call_dealership)
            binding.clickListener = View.OnClickListener { v ->
                when (v.id) {
                    R.id.action_call_to_schedule -> {
                        scheduleAnnouncement(announcement, "BY_PHONE")
                        val params = HashMap<String, Any>()
                        params["campaignName"] = announcement.campaignName?.lowercase() ?: ""
                        params["phoneNumber"] = servicePhoneNumber ?: ""
                        AnalyticsManager.getInstance().trackEventWithMap("TAP_CALL_DEALERSHIP_GENERAL_ANNOUCEMENT", params)
                        IntentUtils.dialNumber(context, servicePhoneNumber)
                    }
                }
            }
        }

    }


    inner class EmptyViewHolder(private val binding: TextLabelBinding) :
        AnnouncementViewHolder(binding.root) {
        override fun bind(announcement: Announcement) {}

    }

    override fun getItemCount(): Int {
        return announcements.size
    }

    /**
     * The view type depends only on the item's type string, so items with unknown types still get
     * a row.
     */
    override fun getItemViewType(position: Int): Int {
        val type = announcements[position].type
        return toViewTypeOrdinal(type)
    }

    /**
     * Example: "HEADER" gives 2 and "EMPTY" gives 4, while null or any unmatched string gives
     * GENERAL, 1. PARTIALSALE is compared with the enum name, which is the same string
     * setAnnouncements writes.
     */
    private fun toViewTypeOrdinal(type: String?): Int {
        return if (type == "CAMPAIGN_SERVICE_ANNOUNCEMENT") {
            AnnouncementViewType.SERVICE.ordinal
        } else if (type == "HEADER") {
            AnnouncementViewType.HEADER.ordinal
        } else if (type == "LOADING") {
            AnnouncementViewType.LOADING.ordinal
        } else if (type == "EMPTY") {
            AnnouncementViewType.EMPTY.ordinal
        } else if (type == AnnouncementViewType.PARTIALSALE.name) {
            AnnouncementViewType.PARTIALSALE.ordinal
        } else AnnouncementViewType.GENERAL.ordinal
    }

    /**
     * Leaves no header or empty row, so the list renders blank until it is filled again.
     */
    fun clearAnnouncements() {
        announcements.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        val announcement = announcements[position]
        holder.bind(announcement)
    }

    /**
     * The final else inflates the empty layout both for EMPTY and for any view type not matched
     * above.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        val binding: ViewDataBinding
        val viewHolder: AnnouncementViewHolder
        if (viewType == AnnouncementViewType.SERVICE.ordinal) {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.service_announcement_view,
                    parent,
                    false
                )
            viewHolder = ServiceViewHolder(binding as AnnouncementDetailBinding)
        } else if (viewType == AnnouncementViewType.GENERAL.ordinal) {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.general_announcement_view,
                    parent,
                    false
                )
            viewHolder = GeneralViewHolder(binding as AnnouncementItemBinding)
        } else if (viewType == AnnouncementViewType.HEADER.ordinal) {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.header_announcement_view,
                    parent,
                    false
                )
            viewHolder = DealerViewHolder(binding as ActionCardBinding)
        } else if (viewType == AnnouncementViewType.LOADING.ordinal) {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.loading_announcement_view,
                    parent,
                    false
                )
            viewHolder = LoadingViewHolder(binding as ProgressItemBinding)
        } else if (viewType == AnnouncementViewType.PARTIALSALE.ordinal) {
            partialSalesBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.partial_sales_card,
                    parent,
                    false
                )

            // A null or empty dealership name becomes "", so the formatted text still builds.
            val lorlaTiaName = userAccountManager.currentAccount?.lorlaTia?.dealershipName.let {
                if(it.isNullOrEmpty()) "" else it
            }

            // The name is written once, when the holder is created; a recycled holder keeps the
            // text from that moment.
            partialSalesBinding.labelOne.text = String.format(partialSalesBinding.root.context.getString(R.string.no_kahu_device_sell_description), lorlaTiaName)
            viewHolder = PartialSalesViewHolder(partialSalesBinding)
        } else {
            binding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.empty_announcement_view,
                    parent,
                    false
                )
            viewHolder = EmptyViewHolder(binding as TextLabelBinding)
        }
        return viewHolder
    }

    /**
     * The lock covers only this loop; the other methods change the list without it. Example:
     * startPosition 2, endPosition 4 and six items marks positions 2, 3 and 4. A startPosition of
     * 0 fails the first check, so nothing is marked.
     */
    fun markViewedRange(startPosition: Int, endPosition: Int) {
        synchronized(this) {
            // Position 0 holds the header, so marking starts at 1
            var counter = startPosition
            while (counter in 1..endPosition && counter < announcements.size) {
                markAnnouncementViewed(announcements[counter])
                counter++
            }
        }
    }

    /**
     * The listener receives the item before it is removed. An out-of-range position throws before
     * anything changes.
     */
    fun removeAnnouncement(position: Int) {
        listener.onAnnouncementRemoved(announcements[position])
        announcements.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * The list is rebuilt in this order: header, optional partial-sale card, then either the given
     * items or one EMPTY row. Example: three items with a partial experience give five rows, with
     * the items at positions 2 to 4.
     */
    fun setAnnouncements(announcement: ArrayList<Announcement>) {
        announcements.clear()
        announcements.add(Announcement(type = "HEADER"))
        if (userAccountManager.currentAccount?.hasPartialAppExperience() == true) {
            val partialSale = Announcement(type = AnnouncementViewType.PARTIALSALE.name)
            announcements.add(partialSale)
        }
        if (announcement.size == 0) {
            announcements.add(Announcement(type = "EMPTY"))
        } else {
            announcements.addAll(announcement)
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces every row, header included, with a single loading row.
     */
    fun showLoading() {
        announcements.clear()
        announcements.add(Announcement(type = "LOADING"))
        notifyDataSetChanged()
    }

    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * The cached phone, URL and id come from the dealer, and a full rebind makes every visible
     * holder pick them up.
     */
    fun setDealer(dealer: LorlaTia) {
        lorlaTia = dealer
        servicePhoneNumber = dealer.servicePhoneNumber
        appointmentUrl = dealer.getDealerAppointmentUrl()
        dealershipId = dealer.dealershipId
        notifyDataSetChanged()
    }

    /**
     * Announcements without an id are not scheduled. The id and metrics are set on the shared use
     * case instance right before execute.
     */
    private fun scheduleAnnouncement(announcement: Announcement, type: String) {
        if (announcement.id == null) return
        val metrics = ScheduleMetrics(scheduledType = type)

        patchScheduleCorrespondanceUseCase.setSchedule(announcement.id, metrics)
        patchScheduleCorrespondanceUseCase.execute( {
            // Failures go to the empty handler. Success goes to the same handler used for viewed
            // marks, so a scheduled item is also reported to the view model as viewed.
            it.fold(::handleAnnouncementApiFailure, ::handleAnnouncementsApiSuccess)
        }, UseCase.DefaultErrorHandler())
    }

    /**
     * Already-viewed items make no request, and the correspondence id is set only when it is not
     * null.
     */
    private fun markAnnouncementViewed(announcement: Announcement) {
        if (announcement.viewed) return
        announcement.id.let {
            if(it != null){
                patchCorrespondenceUseCase.setCorrespondenceId(it)
            }
        }
        patchCorrespondenceUseCase.execute( {
            it.fold(::handleAnnouncementApiFailure, ::handleAnnouncementsApiSuccess)
        }, UseCase.DefaultErrorHandler())
    }

    private fun handleAnnouncementApiFailure(failure: Failure) {
        // Failures are ignored here
    }

    /**
     * Matches by id against the current list and reports only the first match. If the list was
     * replaced meanwhile and no item matches, nothing happens.
     */
    private fun handleAnnouncementsApiSuccess(announcement: Announcement) {
        val matching = announcements.filter { it.id == announcement.id }
        if (matching.isNotEmpty()) {
            lorlaTiaAnnouncementManager.markAnnouncementViewed(matching[0])
        }
    }


    /**
     * As a fun interface, it can be passed as a lambda.
     */
    fun interface AnnouncementListener {
        fun onAnnouncementRemoved(announcement: Announcement)
    }


    /**
     * The ordinals serve as view type ints in both getItemViewType and onCreateViewHolder, so
     * reordering the entries changes those numbers in both places together.
     */
    enum class AnnouncementViewType {
        SERVICE, GENERAL, HEADER, LOADING, EMPTY, PARTIALSALE
    }
}
