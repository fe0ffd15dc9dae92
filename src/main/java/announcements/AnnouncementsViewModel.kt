/*
 * Loads announcements through the injected use case and publishes them to observers through two
 * LiveData holders, one for the loaded list and one for the last failure. fetchAnnouncements sends
 * each result to handleAnnouncements or handleFailure. Both handlers also report an analytics
 * event, carrying either per-type counts or the serialized error. markAnnouncementViewed sets the
 * viewed flag in two places: the list held in LiveData and the list stored on the current account,
 * which is then saved. All updates use setValue, so these methods are expected to run on the main
 * thread.
 */
package announcements

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.consumerapp.ConsumerApplication
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.interactor.api.AutomotiveApi
import com.android.consumerapp.lorlatia.model.Announcement
import com.android.consumerapp.lorlatia.model.Announcements
import com.google.gson.Gson
import app.analytics.AnalyticsManager
import account.AccountManager
import app.interactor.AnnouncementsUseCase
import app.auth.token.UseCase
import app.util.ErrorFactory

open class AnnouncementsViewModel (
    private val application : Application,
    private val automotiveApi: AutomotiveApi,
    private val userAccountManager: AccountManager,
    private val lorlaTiaAnnouncementUseCase: AnnouncementsUseCase
) {
    /**
     * The cast requires the given Application to be a ConsumerApplication; otherwise construction
     * throws ClassCastException.
     */
    private val notificationManager = AppNotificationManager.getOrCreate(application as ConsumerApplication)
    private var announcementsData = MutableLiveData<Announcements>()
    var failureData : MutableLiveData<Failure> = MutableLiveData()
    val announcements : MutableLiveData<Announcements>
        get() {
            return announcementsData
        }
    /**
     * Callers pass exactly one non-null argument. If both were given, the failure event would also
     * carry the two counts, because the same map is reused.
     */
    private fun reportResults(announcements: Announcements?, failure : Failure?){
        val map = HashMap<String,Any>()
        if (announcements != null) {
            map["generalAnnouncements"] = countAnnouncements(announcements, "generalAnnouncements")
            map["serviceAnnouncements"] = countAnnouncements(announcements, "serviceAnnouncements")
            AnalyticsManager.getInstance().trackEventWithMap("GET_DEALER_ANNOUNCEMENT_SUCCESS", map)
        }
        if(failure != null) {
            map["errorBody"] = Gson().toJson(ErrorFactory.toErrorBody(failure))
            AnalyticsManager.getInstance().logErrorWithMap("GET_DEALER_ANNOUNCEMENT_FAILURE", map)
        }
    }
    /**
     * Any type other than "serviceAnnouncements" counts general announcements. For three items
     * typed service, general and service, the service count is 2 and the general count is 1.
     */
    fun countAnnouncements(announcements: Announcements, type: String) : Int {
        var count:Int = 0
        if (type == "serviceAnnouncements") {
            for (announcement in announcements.content) {
                if (announcement.type == "CAMPAIGN_SERVICE_ANNOUNCEMENT") {
                    count++
                }
            }
        } else {
            for (announcement in announcements.content) {
                if (announcement.type == "CAMPAIGN_GENERAL_ANNOUNCEMENT") {
                    count++
                }
            }
        }

        return count
    }

    fun fetchAnnouncements(inBackground: Boolean) {
        lorlaTiaAnnouncementUseCase.execute(
            {
                // fold sends a Failure to handleFailure and loaded Announcements to
                // handleAnnouncements.
                it.fold(
                    ::handleFailure,
                    ::handleAnnouncements
                )
            },
            UseCase.None(),
            inBackground
        )
    }

    fun handleAnnouncements(announcements: Announcements) {
        announcementsData.setValue(announcements)
        reportResults(announcements, null)

    }
    fun handleFailure(failure: Failure) {
        reportResults(null, failure)
        failureData.setValue(failure)
        // After a failure the list is replaced with an empty one, so observers of announcements
        // clear stale content instead of keeping the last successful list.
        announcementsData.setValue(Announcements(ArrayList<Announcement>(), 0, 0))
    }
    fun markViewed(list: ArrayList<Announcement>?, announcement: Announcement) {
        if (list != null) {
            // indexOf relies on Announcement equality, so only the first equal element is flagged.
            // A null list or a missing announcement leaves everything unchanged.
            val index = list.indexOf(announcement)
            if (index != -1) {
                list.get(index).viewed = true
            }
        }
    }

    fun markAnnouncementViewed(announcement: Announcement) {
        var savedAnnouncements: Announcements? = announcementsData.getValue()
        if (savedAnnouncements != null) {
            val announcementContent: ArrayList<Announcement>? = savedAnnouncements?.content
            //Mutating announcementsContent
            if (announcementContent != null) {
                markViewed(
                    announcementContent,
                    announcement
                )
                // The list was changed in place, so the value is read back and set again to make
                // LiveData notify its observers.
                savedAnnouncements = announcementsData.getValue()
                savedAnnouncements?.content = announcementContent
                announcementsData.setValue(savedAnnouncements)
            }
        }

        //Marking stored announcements as viewed
        val storedAccount = userAccountManager.getCurrentAccount()
        if (storedAccount != null) {
            val storedAnnouncements = storedAccount.announcements
            if (storedAnnouncements != null) {
                val storedAnnouncementContent: ArrayList<Announcement>? = storedAnnouncements?.content
                if (storedAnnouncementContent != null) {
                    markViewed(
                        storedAnnouncementContent,
                        announcement
                    )
                    // The stored copy is rebuilt with the list size as both count arguments, then
                    // saved so the viewed flag persists on the account.
                    val newStoredAnnouncements = Announcements(
                        storedAnnouncementContent,
                        storedAnnouncementContent.size,
                        storedAnnouncementContent.size
                    )
                    storedAccount.announcements = newStoredAnnouncements
                    userAccountManager.saveAccount(storedAccount)
                }
            }
        }
    }
}
