package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.config.AppConfig
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import app.util.DateUtils
import com.android.consumerapp.alertSettings.model.PreferencesCollection

class GetAlertsUnreadCountUseCase : UseCase<Int, UseCase.DefaultErrorHandler>() {

    /**
     * Only enabled push preferences with these three keys add event types, and geofence adds both
     * enter and exit. If none match, the list is empty but the request is still sent.
     */
    private suspend fun collectAlertTypes(prefs: PreferencesCollection): Int {
        val eventTypes = ArrayList<String>()

        for (i in 0 until prefs.content.size) {
            when {
                prefs.content[i].key == "LowBatteryAlert.pushNotification" && prefs.content[i].isPreferenceEnabled ->
                    eventTypes.add("EXT_PWR_LOW")

                prefs.content[i].key == "SpeedAlert.pushNotification" && prefs.content[i].isPreferenceEnabled ->
                    eventTypes.add("SPEED")

                prefs.content[i].key == "GeofenceAlert.pushNotification" && prefs.content[i].isPreferenceEnabled -> {
                    eventTypes.add("GEO_ENTER")
                    eventTypes.add("GEO_EXIT")
                }
            }
        }

        val lastViewed = accountManager.currentAccount
            ?.preferences
            ?.lastReadNotificationTime
            ?: 0L

        // Without a recorded read time, nothing counts as unread and no events request is made.
        if (lastViewed == 0L) return 0

        // Events older than the configured number of days are not counted.
        val oldest = System.currentTimeMillis() -
                (AppConfig.INSTANCE.trialDays * 24 * 60 * 60 * 1000L)

        // The start is clamped to the window. If trialDays is 30, oldest is now minus
        // 2,592,000,000 ms. Otherwise the +1 ms leaves out an event stamped exactly at the last
        // read time.
        val startTime = if (lastViewed < oldest) oldest else lastViewed + 1

        return countUnreadEvents(startTime, eventTypes)
    }

    /**
     * Only the response total is used. Errors and exceptions give 0 instead of a Failure.
     */
    private suspend fun countUnreadEvents(
        startTime: Long,
        eventTypes: ArrayList<String>
    ): Int =
        when (
            val events = apiCall(nSpireApi.getEvents(
                accountManager.currentAccount?.asset?.id ?: "",
                eventTypes,
                1,
                0,
                DateUtils.formatMillisIso(startTime),
                null,
                accountManager.currentAccount?.token
            ))
        ) {
            is ApiResult.Success -> events.value.total
            is ApiResult.Error -> 0
            is ApiResult.Exception -> 0
        }

    override suspend fun executeAsync(): Either<Failure, Int> {

        // A preferences failure is returned as Left, unlike event-count failures.
        val prefs = apiCall(nSpireApi.getPreferences(
            accountManager.currentAccount?.token ?: ""
        ).clone())

        return when (prefs) {

            is ApiResult.Success -> {
                Either.Right(collectAlertTypes(prefs.value))
            }

            is ApiResult.Error -> {
                Either.Left(parseResponseError(prefs))
            }

            is ApiResult.Exception -> {
                Either.Left(handleThrowable(prefs.throwable))
            }
        }
    }
}
