/*
 * Sends analytics events, error reports, timers, user identity and tags to Mixpanel and Datadog
 * RUM through one shared singleton. initialize() must run first: it stores the context and starts
 * an IO coroutine that enables Datadog and creates the Mixpanel client only when their resource
 * tokens are non-empty, then identifies the user. Until that coroutine sets isDatadogEnabled or
 * mixpanelReady, every public method drops its Mixpanel or Datadog work without error. The public
 * track, log and tag methods funnel into the private send helpers, which call Datadog before
 * Mixpanel. setTag records Datadog attribute keys in trackedTags so that reset() can later remove
 * them.
 */
package app.analytics

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import app.cache.PrefsStore
import app.util.CommonUtils
import app.util.JwtDecoder
import com.android.consumerapp.core.model.user.UserAccount
import com.spireon.kahu.R
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.BatchSize
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.core.configuration.UploadFrequency
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.GlobalRum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONException
import org.json.JSONObject
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import java.util.HashMap
import java.util.UUID

/**
 * The constructor is private, so getInstance() returns the one INSTANCE, and the flags, timers and
 * tags are shared across all callers.
 */
class AnalyticsManager private constructor() {
    private var mixpanel: MixpanelAPI? = null

    private val providerName: String = "MixPanel n Datadog"
    /**
     * Set to true only by setMixpanelReady(), which initialize() calls after the Mixpanel client
     * exists; every Mixpanel call checks it first.
     */
    private var mixpanelReady = false
    /**
     * Set only as a side effect of checkDatadogConfigured(); while it is false, no GlobalRum or
     * Datadog call is made.
     */
    private var isDatadogEnabled: Boolean = false
    private var appContext: Context? = null
    /**
     * Maps a timer name to its start time in epoch milliseconds; restarting a name overwrites the
     * earlier start.
     */
    private val timers = HashMap<String?, Long?>()
    private val trackedTags =
        ArrayList<String?>() // Track all tags we set for cleanup

    /**
     * The start time is recorded even when Datadog is disabled, so a later stopTimer still finds
     * and removes the entry.
     */
    fun startTimer(timerName: String) {
        if (isDatadogEnabled) GlobalRum.get().addUserAction(RumActionType.CUSTOM, "TIMER_STARTED", mapOf())
        timers[timerName] = System.currentTimeMillis()
    }

    /**
     * A name with no recorded start is ignored. Otherwise the entry is removed first, so a second
     * stop does nothing.
     */
    fun stopTimer(timerName: String) {
        val startTime = timers[timerName]
        if (startTime != null) {
            // Integer division truncates to whole seconds, so 2,500 ms reports 2 and anything
            // under 1,000 ms reports 0.
            val timeElapsed: Long = (System.currentTimeMillis() - startTime) / 1000
            val extraData: MutableMap<String, Any?> = HashMap<String, Any?>()
            extraData["TimeElapsed"] = timeElapsed
            timers.remove(timerName)
            if (isDatadogEnabled) {
                // The elapsed time goes out as an action named after the timer, followed by a
                // separate TIMER_STOPPED action.
                GlobalRum.get().addUserAction(RumActionType.CUSTOM, timerName, extraData)
                GlobalRum.get().addUserAction(RumActionType.CUSTOM, "TIMER_STOPPED", mapOf())
            }
        }
    }

    /**
     * Returns a fresh random UUID when Datadog is enabled and an empty string otherwise.
     */
    fun startTransaction(transactionName: String): String {
        if (isDatadogEnabled) {
            GlobalRum.get().addUserAction(RumActionType.CUSTOM, "TRANSACTION_STARTED", mapOf())
            // Generate unique transaction ID when enabled
            return UUID.randomUUID().toString()
        }

        return ""
    }

    fun stopTransaction(transactionId: String) {
        if (isDatadogEnabled) GlobalRum.get().addUserAction(RumActionType.CUSTOM, "TRANSACTION_STOPPED", mapOf())
    }

    fun cancelTransaction(transactionId: String, cancelReason: String) {
        if (isDatadogEnabled) {
            val extraData: MutableMap<String, Any?> = HashMap<String, Any?>()
            extraData["TRANSACTION_CANCEL_REASON"] = cancelReason
            GlobalRum.get().addUserAction(RumActionType.CUSTOM, "TRANSACTION_CANCELLED", extraData)
        }
    }

    /**
     * Sends the error as an ordinary event, then flushes Mixpanel so the error is uploaded now
     * instead of waiting for its next batch.
     */
    fun logError(error: String) {
        sendMixpanelEvent(error, Log.ERROR)
        if (mixpanelReady) {
            if (null != mixpanel) mixpanel!!.flush()
        }
    }

    fun logErrorWithProperty(error: String, extraDataKey: String, extraDataValue: String) {
        sendMixpanelEventWithProperty(error, Log.ERROR, extraDataKey, extraDataValue)
        if (mixpanelReady) if (mixpanel != null) mixpanel!!.flush()
    }

    /**
     * The map reaches Datadog as action attributes and Mixpanel as a JSONObject built from the
     * same entries.
     */
    fun logErrorWithMap(error: String, extraData: HashMap<String, Any>) {
        sendMixpanelEventWithMap(error, Log.ERROR, extraData)
        if (mixpanelReady) if (null != mixpanel) mixpanel!!.flush()
    }

    fun trackEvent(eventName: String) {
        sendMixpanelEvent(eventName, Log.INFO)
    }

    fun trackEventWithProperty(eventName: String, extraDataKey: String, extraDataValue: String) {
        sendMixpanelEventWithProperty(eventName, Log.INFO, extraDataKey, extraDataValue)
    }

    fun trackEventWithMap(eventName: String, extraData: HashMap<String, Any>) {
        sendMixpanelEventWithMap(eventName, Log.INFO, extraData)
    }

    /**
     * Goes to Datadog only; nothing is sent to Mixpanel.
     */
    fun trackDatadogEvent(eventName: String, extraData: HashMap<String, Any>) {
        if (isDatadogEnabled) GlobalRum.get().addUserAction(RumActionType.CUSTOM, eventName, extraData)
    }

    /**
     * A page view is sent exactly like trackEvent, with the page name used as the event name.
     */
    fun trackPage(page: String) {
        sendMixpanelEvent(page, Log.INFO)
    }

    fun trackPageWithMap(page: String, extraData: HashMap<String, Any>) {
        sendMixpanelEventWithMap(page, Log.INFO, extraData)
    }

    /**
     * On the Mixpanel side, the key becomes a super property that later tracked events carry. On
     * the Datadog side, an empty value removes the attribute instead of setting it.
     */
    fun setTag(key: String, value: String) {
        if (mixpanelReady) {
            val props: JSONObject? = JSONObject()
            try {
                // A JSONException from put is swallowed, so that Mixpanel update is skipped
                // without notice.
                props!!.put(key, value)
                if (null != mixpanel) mixpanel!!.registerSuperProperties(props)
            } catch (exception: JSONException) {
            }
        }
        if (isDatadogEnabled) {
            if (value.isNotEmpty()) {
                GlobalRum.addAttribute(key, value)
                // trackedTags is a list, so setting the same key twice stores it twice. remove()
                // drops only the first copy, but clearTags() still removes every listed key.
                trackedTags.add(key) // Track this key
            } else {
                GlobalRum.removeAttribute(key)
                trackedTags.remove(key)
            }
        }
    }

    /**
     * A null value changes nothing. An empty value is still set, unlike in setTag, and on Mixpanel
     * it goes to the people profile, not to super properties.
     */
    fun setOptionalTag(extraDataKey: String, value: String?) {
        if (null != value) {
            if (mixpanelReady) {
                if (null != mixpanel) {
                    if (null != mixpanel!!.getPeople()) mixpanel!!.getPeople().set(extraDataKey, value)
                }
            }

            if (isDatadogEnabled) {
                GlobalRum.addAttribute(extraDataKey, value)
                trackedTags.add(extraDataKey) // Track this key
            }
        }
    }

    /**
     * Clears Mixpanel's identity and super properties, removes every tracked Datadog attribute,
     * and resets the Datadog user info.
     */
    fun reset() {
        // Reset Mixpanel if available
        if (mixpanelReady) {
            if (null != mixpanel) mixpanel!!.reset()
        }
        if (isDatadogEnabled) {
            // Clear all tags that were set
            clearTags()

            Datadog.setUserInfo("")
        }
    }

    /**
     * Clear all tags that have been set in Datadog
     */
    private fun clearTags() {
        // Clear all tracked tags
        for (key in ArrayList<String?>(trackedTags)) {
            GlobalRum.removeAttribute(key)
        }
        trackedTags.clear()
    }

    private fun setupDatadog(baseContext: Context) {
        // checkDatadogConfigured() has already confirmed that both of these resources are
        // non-empty before this runs.
        val clientToken: String = baseContext.getString(R.string.datadog_client_token)
        val applicationId: String = baseContext.getString(R.string.datadog_app_id)

        // The builder flags and the ActivityViewTrackingStrategy turn on automatic RUM collection,
        // with each activity treated as a view.
        val config: Configuration = Configuration.Builder(true, true, true, true)
            .trackInteractions()
            .useSite(DatadogSite.US1)
            .trackBackgroundRumEvents(true)
            .setBatchSize(BatchSize.AVERAGE)
            .trackFrustrations(false)
            .useViewTrackingStrategy(ActivityViewTrackingStrategy(true))
            .setUploadFrequency(UploadFrequency.MEDIUM)
            .build()


        val creds: Credentials =
            Credentials(clientToken, "PRODUCTION", "kahu", applicationId)

        // Consent is granted at initialization, so collected events are eligible for upload at
        // once.
        Datadog.initialize(
            baseContext,
            creds,
            config,
            TrackingConsent.GRANTED
        )


        // Register a logger
        val logger: RumMonitor = RumMonitor.Builder().build()
        // registerIfAbsent keeps an already registered monitor, so running setup a second time
        // does not replace it.
        GlobalRum.registerIfAbsent(logger)
        Datadog.setVerbosity(Log.WARN)
    }

    private fun sendDatadogEvent(
        eventCategory: RumActionType,
        eventName: String,
        attributes: Map<String, Any?>
    ) {
        if (isDatadogEnabled) GlobalRum.get().addUserAction(eventCategory, eventName, attributes)
    }

    private fun sendMixpanelEvent(eventName: String, level: Int) {
        sendDatadogEvent(RumActionType.CUSTOM, eventName, mapOf())
        // When Mixpanel is not ready, the event still reaches Datadog if it is enabled, because
        // sendDatadogEvent runs first.
        if (mixpanelReady) {
            if (null != mixpanel) mixpanel!!.track(eventName)
        }
    }

    private fun sendMixpanelEventWithProperty(
        eventName: String,
        level: Int,
        key: String,
        value: String?
    ) {
        val extraData: MutableMap<String, String?> = HashMap<String, String?>()
        extraData[key] = value

        sendDatadogEvent(RumActionType.CUSTOM, eventName, extraData)
        if (mixpanelReady) {
            try {
                val props: JSONObject? = JSONObject()
                props!!.put(key, value)
                if (null != mixpanel) mixpanel!!.track(eventName, props)
            } catch (exception: JSONException) {
            }
        }
    }

    private fun sendMixpanelEventWithMap(
        eventName: String,
        level: Int,
        extraData: HashMap<String, Any>
    ) {
        sendDatadogEvent(RumActionType.CUSTOM, eventName, extraData)
        if (mixpanelReady) {
            if (null != mixpanel) mixpanel!!.track(
                eventName,
                JSONObject(extraData)
            )
        }
    }

    /**
     * Does nothing unless the account and its identity are non-null. The Mixpanel steps run only
     * when Mixpanel is ready, and Datadog gets the device-prefixed user id.
     */
    fun identifyUser(userAccount: UserAccount?) {
        if (null != userAccount) {
            if (null != userAccount.identity) {
                if (mixpanelReady) {
                    if (null != userAccount.identity?.user?.username) {
                        // Reset when the current distinct id matches the username
                        if ((null != mixpanel) && (mixpanel!!.getDistinctId() != null) && mixpanel!!.getDistinctId().equals(
                                userAccount.identity?.user?.username,
                                ignoreCase = true
                            )
                        ) {
                            // The reset runs when the distinct id equals the username, ignoring
                            // case. For example, a distinct id of Bob and username bob trigger it,
                            // and updateUserIdentity then sets the hashed id.
                            if (null != mixpanel) mixpanel!!.reset()
                        }
                    }

                    updateUserIdentity(userAccount)
                }

                if (isDatadogEnabled) Datadog.setUserInfo(getUserId(userAccount, false))
            }
        }
    }

    fun setUserProperty(key: String, value: String) {
        // Goes through setTag first, so an empty value removes the Datadog tag. The pair is then
        // also passed to mixpanel.getPeople().
        setTag(key, value)
        // Unlike setOptionalTag, the value goes to both Mixpanel super properties and the people
        // profile.
        if (mixpanelReady) if (null != mixpanel) if (null != mixpanel!!.getPeople()) mixpanel!!.getPeople()
            .set(key, value)
    }

    /**
     * Stored under "globalDeviceUUID", so after the first call the same value comes back on later
     * calls. The first value is mixpanel.getDistinctId() when Mixpanel is ready and getDistinctId() is non-null, otherwise
     * a random UUID.
     */
    private val uuid: String?
        get() {
            val deviceToken: String?
            if (TextUtils.isEmpty(
                    PrefsStore.Companion.getString(
                        "globalDeviceUUID",
                        appContext
                    )
                )
            ) {
                if (mixpanelReady) {
                    if ((null != mixpanel) && (mixpanel!!.getDistinctId() != null)) {
                        deviceToken = mixpanel!!.getDistinctId()
                    } else {
                        deviceToken = UUID.randomUUID().toString()
                    }
                } else {
                    deviceToken = UUID.randomUUID().toString()
                }

                // The chosen value is written back, so later reads take the else branch and return
                // the stored id unchanged.
                PrefsStore.Companion.putString(
                    "globalDeviceUUID",
                    deviceToken,
                    appContext
                )
            } else {
                deviceToken = PrefsStore.Companion.getString(
                    "globalDeviceUUID",
                    appContext
                )
            }

            return deviceToken
        }

    fun setThemeTag() {
        val themeToUpdate: String?

        when (AppCompatDelegate.getDefaultNightMode()) {
            // Maps the app-wide night mode setting to a theme label that is sent through setTag as
            // the theme tag.
            AppCompatDelegate.MODE_NIGHT_NO -> {
                themeToUpdate = "light"
            }

            AppCompatDelegate.MODE_NIGHT_YES -> {
                themeToUpdate = "dark"
            }

            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                if (null != appContext) {
                    val nightModeFlags: Int =
                        appContext!!.getApplicationContext().getResources().getConfiguration().uiMode and
                                // Masking uiMode keeps only the night bits, so the label follows
                                // the device's current dark setting.
                                android.content.res.Configuration.UI_MODE_NIGHT_MASK
                    themeToUpdate = if (nightModeFlags == android.content.res.Configuration.UI_MODE_NIGHT_YES) {
                        "system dark"
                    } else {
                        "system light"
                    }
                } else {
                    // Without a context the system setting cannot be read, so no theme tag is set
                    // at all.
                    return
                }
            }

            else -> {
                // Any other mode, such as MODE_NIGHT_AUTO_BATTERY or MODE_NIGHT_UNSPECIFIED, is
                // reported as light.
                themeToUpdate = "light"
            }
        }

        setTag("theme", themeToUpdate)
    }

    fun setWidgetInfo(configuredStatus: String, size: String) {
        // Both values pass through setTag, so an empty string removes the Datadog attribute.
        setTag("Is Widget Configured", configuredStatus)
        setTag("Widget Size", size)
    }

    private fun updateUserIdentity(userAccount: UserAccount?) {
        if (mixpanelReady) {
            if (null != userAccount) {
                // Mixpanel receives the same device-prefixed id that identifyUser sends to
                // Datadog.
                val userId: String = getUserId(userAccount, false)

                if (null != mixpanel) mixpanel!!.identify(userId)
                if (null != mixpanel) mixpanel!!.identify(userId)
                // The Mixpanel people profile's special name property is set to the id, so the
                // profile is labeled by this id.
                if (null != mixpanel) if (null != mixpanel!!.getPeople()) mixpanel!!.getPeople()
                    .set("\$name", userId)

                setThemeTag()
            }
        }

        if (mixpanelReady) {
            val brandName: String? = userAccount?.identity?.account?.brandName
            // Brand Name is written only when the account has a non-null brand name. A missing
            // brand leaves any earlier value in place.
            if (null != brandName) if (null != mixpanel) if (null != mixpanel!!.getPeople()) mixpanel!!.getPeople()
                .set("Brand Name", userAccount?.identity?.account?.brandName)
        }
    }

    /**
     * Prefers the SHA-256 of the identity's globalId. Without one, it hashes the user namespace
     * decoded from the token, if that namespace is non-empty. Otherwise the hash part stays empty.
     */
    fun getUserId(userAccount: UserAccount?, isOmitDeviceId: Boolean): String {
        var userId = ""

        if (null != userAccount) {
            val globalId: String? = userAccount.identity?.user?.globalId
            if (null != globalId) {
                userId = CommonUtils.hashSha256(globalId)
            } else if ((null != userAccount.token) && (null != JwtDecoder.instance.getUserNamespace(
                    userAccount.token!!
                ))
            ) {
                if (!TextUtils.isEmpty(
                        JwtDecoder.instance.getUserNamespace(userAccount.token!!)
                    )
                ) {
                    userId = CommonUtils.hashSha256(JwtDecoder.instance.getUserNamespace(userAccount.token!!)!!)
                }
            }
        }

        // For example, a device id of abc and hash h give abc_h. With no usable account this gives
        // abc_, or an empty string when isOmitDeviceId is true.
        if (!isOmitDeviceId) {
            userId = this.uuid + "_" + userId
        }
        return userId
    }

    /**
     * Returns at once and does its setup on an IO coroutine, so events tracked immediately after
     * this call can be dropped until the flags are set.
     */
    fun initialize(applicationContext: Context, userAccount: UserAccount?) {
        this.appContext = applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            // Datadog is set up before the Mixpanel client is created, and both happen before
            // identifyUser, which needs the flags and clients in place.
            if (checkDatadogConfigured(applicationContext)) {
                setupDatadog(applicationContext)
            }

            val mixpanelToken: String = applicationContext.getString(R.string.mixpanel_project_token)
            if (mixpanelToken.isNotEmpty()) {
                mixpanel = MixpanelAPI.getInstance(
                    applicationContext,
                    applicationContext.getString(R.string.mixpanel_project_token),
                    false
                )

                // The flag is set only after getInstance returns, so Mixpanel calls never run
                // before the client field is assigned.
                setMixpanelReady(true)
            }

            identifyUser(userAccount)
        }
    }

    fun setMixpanelReady(isReady: Boolean) {
        mixpanelReady = isReady
    }

    private fun checkDatadogConfigured(context: Context): Boolean {
        val clientToken: String = context.getString(R.string.datadog_client_token)
        val applicationId: String = context.getString(R.string.datadog_app_id)

        // Writes the enabled flag as a side effect; both the client token and the application id
        // must be non-empty for Datadog to run.
        isDatadogEnabled = clientToken.isNotEmpty() && applicationId.isNotEmpty()
        return isDatadogEnabled
    }

    companion object {
        private val INSTANCE: AnalyticsManager = AnalyticsManager()

        fun getInstance(): AnalyticsManager {
            return INSTANCE
        }
    }
}
