/*
 * Receives push messages and token refreshes, and turns each message into cache updates, local
 * broadcasts or a visible notice. A message can first mark the remote config stale, and it fetches
 * the config at once only while the process-visibility flag is set. Handling then stops unless the
 * current account has a non-empty token and the stored logged-in flag is true. The "code" field
 * picks one of three branches: a locate result, a correspondence payload that bumps an account's
 * unread count, or any other alert that updates per-asset caches.
 */
package com.android.consumerapp.core.firebase

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.AnalyticsManager
import app.cache.PrefsStore
import app.cache.ValueCache
import app.config.AppConfig
import app.config.RemoteConfigManager
import app.util.CommonUtils
import app.util.DateUtils
import app.util.NotificationHelper
import account.AccountManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.consumerapp.ConsumerApplication
import com.android.consumerapp.alerts.model.CampaignAlert
import com.android.consumerapp.alerts.model.NotificationAlert
import com.android.consumerapp.core.model.Location
import com.android.consumerapp.core.model.user.UserAccount
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import javax.inject.Inject

class FirebaseNotificationMessagingService : HiltMessagingService() {
    @Inject
    lateinit var preferences: PrefsStore

    @Inject
    lateinit var userAccountManager: AccountManager

    @Inject
    lateinit var firebaseUtils: RemoteConfigManager

    /**
     * Follows the process lifecycle: ON_START sets it and ON_STOP clears it. It stays false until
     * a start event reaches the observer registered in onCreate.
     */
    private var inForeground = false
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> inForeground = true
            Lifecycle.Event.ON_STOP -> inForeground = false
            else -> {}
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registering here and removing in onDestroy ties the observer to this service instance,
        // so a destroyed service no longer receives events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        if (remoteMessage.data.containsKey("CONFIG_STATE")) {
            // The stale flag is saved whether or not the process is visible. The forced fetch
            // happens only when inForeground is true.
            if (remoteMessage.data["CONFIG_STATE"] == "STALE") {
                preferences.putBoolean("isRemoteConfigStale", true)
                if (inForeground) {
                    firebaseUtils.fetchConfig(true);
                }
            }
        }
        // get user account if one exists
        val userAccount: UserAccount? = userAccountManager.currentAccount
        // A null account, a null token or an empty token ends handling. Only "" matches, so a
        // token made of spaces passes this check.
        if (userAccount?.token == null || userAccount.token.equals(
                "",
                ignoreCase = true
            )
        ) {
            return
        }

        // make sure user is logged in
        if (!PrefsStore.Companion.getBoolean("is_logged_in", this)) {
            return
        }

        val data = remoteMessage.data
        val type = data["code"]
        val payload = data["payload"]
        val gson = Gson()
        val application = applicationContext as ConsumerApplication

        // Locate branch. A missing payload, a payload that Gson parses to null, or an alert
        // without an address is logged as a failed refresh and dropped.
        if (type != null && type == "locate") {
            if (payload == null) {
                logNotificationError(type, payload)
                AnalyticsManager.getInstance().logError("MANUAL_DATA_REFRESH_FAIL")
                return
            }
            AnalyticsManager.getInstance().stopTimer("REFRESH_LAST_KNOWN_LOCATION_TIMER")
            val alert = gson.fromJson(payload, NotificationAlert::class.java)
            if (alert?.address == null) {
                logNotificationError(type, payload)
                AnalyticsManager.getInstance().logError("MANUAL_DATA_REFRESH_FAIL")
                return
            }

            // Fills a missing or blank timestamp with the current time, so the broadcast and the
            // notification always have a time to show.
            alert.timestamp = ensureTimestamp(alert.timestamp)
            // This checks the application's own foreground flag, not inForeground.
            if (application.isInForeground) {
                NotificationHelper.splashAlerts.clear()
                // Toast needs a thread with a Looper, so the toast is posted to the main looper.
                Handler(Looper.getMainLooper()).post({ showToast(this@FirebaseNotificationMessagingService) })
                val loc = Location()
                loc.address = alert.address
                loc.lat = alert.latitude
                loc.lng = alert.longitude
                // Listeners receive the location as JSON under "location" and the timestamp string
                // under "timestamp".
                broadcastLocateSuccess(loc, alert.timestamp.toString())
            } else {
                // The message fills the configured format with the formatted address and the date.
                // Id 101 means each later locate notification takes the place of the earlier one.
                NotificationHelper.showNotification(
                    applicationContext,
                    String.format(
                        AppConfig.INSTANCE.lastLocatedMessageFormat,
                        CommonUtils.formatAddress(alert.address),
                        DateUtils.formatIsoAsMonthDayTime(alert.timestamp)
                    ),
                    AppConfig.INSTANCE.locationUpdatedTitle,
                    101
                )
                // Records that a locate result arrived while the app was not in the foreground.
                PrefsStore.Companion.putBoolean("locate", true, applicationContext)
            }
            AnalyticsManager.getInstance().trackEvent("MANUAL_DATA_REFRESH_SUCCESS")
            logNotificationReceived(type, payload)
        } else if (type != null && type == "CorrespondenceDto") {
            // Nothing changes unless the payload has an asset id and an account owns that asset.
            // In that case the account's unread count goes up by one, the account is saved and a
            // new-alert broadcast names the asset.
            val announcement: CampaignAlert? =
                gson.fromJson(payload, CampaignAlert::class.java)
            val assetId: String? = announcement?.assetId
            if (assetId != null) {
                val account: UserAccount? = userAccountManager.getAccountByAsset(assetId)
                if (account != null) {
                    account.unreadAnnouncementCount++
                    userAccountManager.saveAccount(account)
                    broadcastNewAlert(assetId)
                }
            }
            logNotificationError(type, payload)
        } else {
            val alert = gson.fromJson(payload, NotificationAlert::class.java)
            var assetId: String? = null
            // For low-battery alerts, the voltage is cached by asset id, provided the cache map
            // exists.
            if (type != null && type == "LowBatteryAlert" && alert != null) {
                assetId = alert.assetId
                ValueCache.INSTANCE.doubleValues.get()?.put(alert.assetId.toString(), alert.voltage)
            }
            if (alert != null) {
                val assetId1 = alert.assetId
                if (assetId1 != null) {
                    // Counts alerts per asset: with asset "A" at 2 the count becomes 3, and an
                    // unseen asset starts from 0 and becomes 1. The broadcast names the asset only
                    // when the counter map exists.
                    ValueCache.INSTANCE.intCounters?.let {
                        val assetAlerts: MutableMap<String, Int>? = it.get()
                        if (assetAlerts != null) {
                            val curCount: Int = assetAlerts[assetId1] ?: 0
                            assetAlerts[assetId1] = curCount + 1
                            assetId = assetId1
                        }
                    }
                }
            }
            // The broadcast is sent even when no asset id was found, and then its "asset_id" extra
            // is null.
            broadcastNewAlert(assetId)
            logNotificationError(type, payload)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Overwrites any token stored before.
        preferences.putString("FCM_TOKEN", token)
    }

    /**
     * Broadcast a location update change
     */
    private fun broadcastLocateSuccess(location: Location, timestamp: String?) {
        val gson = Gson()
        val intent = Intent("intent_locate_success")
        intent.putExtra("location", gson.toJson(location))
        intent.putExtra("timestamp", timestamp)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    private fun broadcastNewAlert(assetId: String?) {
        val intent = Intent("intent_new_alert")
        intent.putExtra("asset_id", assetId)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    private fun ensureTimestamp(timestamp: String?): String? {
        // trim with it <= ' ' strips spaces and control characters. A timestamp of "  " is
        // therefore replaced with the current time, formatted as ISO, and any other value is
        // returned unchanged.
        if (timestamp == null || timestamp.trim { it <= ' ' }.equals("", ignoreCase = true)) {
            return DateUtils.formatMillisIso(System.currentTimeMillis())
        }
        return timestamp
    }

    private fun logNotificationError(type: String?, payLoad: String?) {
        val errorMap = HashMap<String, Any>()
        // Only the type is recorded. A null type becomes the text "null" through Kotlin's nullable
        // toString.
        errorMap["notification type"] = type.toString()

        AnalyticsManager.getInstance().logErrorWithMap("NOTIFICATION_ERROR", errorMap)
    }

    private fun logNotificationReceived(type: String?, payLoad: String?) {
        val eventMap = HashMap<String, Any>()
        eventMap["notification type"] = type.toString()
        AnalyticsManager.getInstance().trackEventWithMap("NOTIFICATION_RECEIVED", eventMap)
    }

    companion object {
        private fun showToast(service: FirebaseNotificationMessagingService) {
            Toast.makeText(
                service.applicationContext,
                AppConfig.INSTANCE.locationUpdatedTitle,
                Toast.LENGTH_LONG
            ).show()
        }

        fun subscribeToRemoteConfigTopic() {
            FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC")
        }
    }
}
