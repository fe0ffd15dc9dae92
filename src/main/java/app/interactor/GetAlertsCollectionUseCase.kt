/*
 * Builds the alert list shown to the user from vehicle events. executeAsync loads alert
 * preferences, copies them into the account manager, and turns each enabled push-notification
 * preference into event type codes; if none are enabled it returns an empty collection without
 * calling the events API. Otherwise it requests events for assetId from the start of the history
 * window onward, paged by limit and offset, and converts the matching events into Alert objects.
 * Names for geofence enter and exit alerts come from the geofence list cached from the current
 * account, which is reloaded on each execution.
 */
package app.interactor

import android.content.Context
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.config.AppConfig
import app.either.Either
import app.either.Either.Left
import app.either.Either.Right
import com.android.consumerapp.core.exception.Failure
import account.AccountManager
import app.util.CommonUtils
import app.util.DateUtils
import com.android.consumerapp.alertSettings.model.PreferencesCollection
import com.android.consumerapp.alerts.model.Alert
import com.android.consumerapp.alerts.model.AlertsCollection
import com.android.consumerapp.geofence.model.Geofence
import com.android.consumerapp.trips.model.Event
import com.android.consumerapp.trips.model.EventsCollection
import java.text.DecimalFormat

class GetAlertsCollectionUseCase(private val preferenceUseCase: GetAlertPreferencesUseCase, manager: AccountManager, private val context: Context) : UseCase<AlertsCollection, UseCase.DefaultErrorHandler>() {

    init {
        // The inherited accountManager has to be assigned before the second init block below reads
        // it, and Kotlin runs init blocks and property initializers in source order.
        accountManager = manager
    }

    /**
     * Limit and offset are passed to getEvents unchanged.
     */
    var limit: Int = AppConfig.INSTANCE.maxHistoryItems
    var offset: Int = 0
    var assetId: String = ""
    /**
     * Used only to look up names for GEO_ENTER and GEO_EXIT alerts; it stays empty when there is
     * no current account or the account has no preferences.
     */
    private var geofences: List<Geofence> = mutableListOf()

    init {
        accountManager.getCurrentAccount()?.let { account ->
            account.preferences?.let { geofences = it.geofence }
        }
    }

    // category: 0 low battery, 1 geofence, 2 speed; channel: 0 push notification, 1 email
    private fun syncAlertPreferences(preferences: PreferencesCollection) {
        if (preferences.content.isNotEmpty()) {
            for (preference in preferences.content) {
                // Keys are trimmed before matching, and any key other than these six is ignored;
                // each match passes the untrimmed key along with its enabled flag.
                when (preference.key.trim()) {
                    "SpeedAlert.email" -> accountManager.setAlertPreference(
                        2,
                        1,
                        preference.key,
                        preference.isPreferenceEnabled
                    )

                    "LowBatteryAlert.email" -> accountManager.setAlertPreference(
                        0,
                        1,
                        preference.key,
                        preference.isPreferenceEnabled
                    )

                    "GeofenceAlert.email" -> accountManager.setAlertPreference(
                        1,
                        1,
                        preference.key,
                        preference.isPreferenceEnabled
                    )

                    "SpeedAlert.pushNotification" -> accountManager.setAlertPreference(
                        2,
                        0,
                        preference.key,
                        preference.isPreferenceEnabled
                    )

                    "LowBatteryAlert.pushNotification" -> accountManager.setAlertPreference(
                        0,
                        0,
                        preference.key,
                        preference.isPreferenceEnabled
                    )

                    "GeofenceAlert.pushNotification" -> accountManager.setAlertPreference(
                        1,
                        0,
                        preference.key,
                        preference.isPreferenceEnabled
                    )
                }
            }
        }
    }

    private fun getStartDate(): String {
        // The window starts trialDays whole days before now; for example, 7 days puts it
        // 604,800,000 ms back. That instant is formatted as an ISO timestamp and used as the
        // query's start date.
        val now = System.currentTimeMillis()
        val historyDate =
            now - (AppConfig.INSTANCE.trialDays * 24 * 60 * 60 * 1000) // days*24h*60m*60s*1000ms
        return DateUtils.formatMillisIso(historyDate)
    }

    private fun findGeofenceName(geofenceId: String?): String {
        if (geofenceId == null) {
            return ""
        }

        // Returns an empty string for a null id, or when no cached geofence has that id, so the
        // alert gets blank extra data instead of an error.
        return geofences.find { geofence -> geofence.id == geofenceId }?.name ?: ""
    }

    private fun isAlertEvent(event: Event?): Boolean {
        if (event != null) {
            // The comparison ignores case, and only these four types count as alerts; anything
            // else, including a null event, is rejected and later subtracted from the total.
            event.type.let { type ->
                return type.equals("GEO_ENTER", true)
                        || type.equals("GEO_EXIT", true)
                        || type.equals("EXT_PWR_LOW", true)
                        || type.equals("SPEED", true)

            }
        }
        return false
    }

    suspend fun fetchEvents(
        assetId: String,
        startDate: String,
        endDate: String?,
        eventTypes: List<String>,
        limit: Int,
        offset: Int
    ): Pair<EventsCollection?, Failure?> {
        // Error responses are decoded by the inherited parseResponseError and exceptions by
        // handleThrowable; on success the second element of the pair is null.
        val response = apiCall(
            nSpireApi.getEvents(
                assetId,
                eventTypes,
                limit,
                offset,
                startDate,
                endDate,
                null
            )
        )

        return when (response) {
            is ApiResult.Success -> Pair(response.value, null)
            is ApiResult.Error -> Pair(null, parseResponseError(response))
            is ApiResult.Exception -> Pair(null, handleThrowable(response.throwable))
        }
    }

    private suspend fun fetchAlertsCollection(eventTypes: ArrayList<String>): Either<Failure, AlertsCollection> {
        val coroutineScope = fetchEvents(
            assetId = assetId,
            startDate = getStartDate(),
            endDate = null,
            eventTypes = eventTypes,
            limit = limit,
            offset = offset
        )
        // A null first means the call failed. If no failure was given, FailureCompanion is used.
        return if (coroutineScope.first != null) {
            Right(toAlertsCollection(coroutineScope.first ?: EventsCollection()))
        } else {
            Left(coroutineScope.second ?: Failure.FailureCompanion)
        }
    }

    fun toAlertsCollection(eventsCollection: EventsCollection): AlertsCollection {
        val alertsCollection = AlertsCollection()
        // Starts from the server's total and subtracts one for each non-alert event in this page,
        // while count tallies only the alerts kept. For example, total 10 with a page of 3 events,
        // one of unknown type, ends with total 9, count 2 and two alerts in content.
        alertsCollection.total = eventsCollection.total
        if (eventsCollection.content.isNotEmpty()) {
            for (event in eventsCollection.content) {
                if (isAlertEvent(event)) {
                    alertsCollection.count += 1
                    val alert = Alert()

                    alert.alertCode = event.type
                    alert.address = CommonUtils.formatAddress(event.location.address)
                    alert.setTimestamp(event.date)
                    alert.setAlertTitleData(event.type, context)
                    alert.location = event.location
                    var extraData = ""
                    // These branches match exact upper-case types, so a type that passed
                    // isAlertEvent only because case was ignored falls through every branch and
                    // keeps an empty extraData.
                    when (event.type) {
                        "GEO_ENTER" -> {
                            extraData = findGeofenceName(event.eventData?.geofenceId)
                        }

                        "GEO_EXIT" -> {
                            extraData = findGeofenceName(event.eventData?.geofenceId)
                        }

                        "EXT_PWR_LOW" -> {
                            // A null or NaN voltage leaves extraData empty; otherwise the value is
                            // formatted to one decimal place, so 12.34 becomes 12.3v.
                            if (event.batteryVoltage != null && !event.batteryVoltage!!.isNaN()) {
                                val numberFormatter = DecimalFormat("#.0")
                                extraData = numberFormatter.format(event.batteryVoltage) + "v"
                            }

                        }

                        "SPEED" -> {
                            // The text .0mph is appended to the speed's string form rather than
                            // produced by number formatting.
                            extraData = event.speed.toString() + ".0mph"
                        }
                    }

                    alert.extraData = extraData
                    alertsCollection.content.add(alert)

                } else {
                    alertsCollection.total -= 1 // Don't count it because it is an unknown alert
                }
            }
        }

        return alertsCollection
    }

    private fun collectEventTypes(preferences: PreferencesCollection): ArrayList<String> {
        val eventTypes = arrayListOf<String>()

        // sync preferences with the account manager
        syncAlertPreferences(preferences)

        if (preferences.content.isNotEmpty()) {
            for (x in 0 until preferences.content.size) {
                if (preferences.content[x].isPreferenceEnabled) {
                    // Only enabled push-notification keys select event types; email keys are
                    // synced above but add nothing here, and keys are not trimmed before matching.
                    // An enabled geofence preference requests both GEO_ENTER and GEO_EXIT, and a
                    // repeated key adds its types again.
                    when (preferences.content[x].key) {
                        "SpeedAlert.pushNotification" -> {
                            eventTypes.add("SPEED")
                        }

                        "LowBatteryAlert.pushNotification" -> {
                            eventTypes.add("EXT_PWR_LOW")
                        }

                        "GeofenceAlert.pushNotification" -> {
                            eventTypes.add("GEO_ENTER")
                            eventTypes.add("GEO_EXIT")

                        }
                    }
                }
            }
        }

        return eventTypes
    }

    override suspend fun executeAsync(): Either<Failure, AlertsCollection> {
        // Geofences are reloaded here, not only at construction, so names resolve against the
        // account's list as it is at the time of each run.
        accountManager.getCurrentAccount()?.let { account ->
            account.preferences?.let { geofences = it.geofence }
        }
        val preferenceResult = preferenceUseCase.loadPreferences()

        // A null first element is treated as a failure. When preferences load but select no event
        // types, an empty collection is returned as success and the events API is not called.
        return if (preferenceResult.first != null) {
            val preferences = preferenceResult.first
            if (preferences != null) {
                val eventTypes = collectEventTypes(preferences)
                if (eventTypes.isEmpty()) {
                    Right(AlertsCollection())
                } else {
                    fetchAlertsCollection(eventTypes)
                }
            } else {
                Right(AlertsCollection())
            }
        } else {
            // A missing failure is reported as Failure.FailureCompanion.
            val failure: Failure = preferenceResult.second ?: Failure.FailureCompanion
            Left(failure)
        }
    }
}
