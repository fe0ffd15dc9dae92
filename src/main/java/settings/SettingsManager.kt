/*
 * Builds the server key of an alert preference from a category number and a channel number, and
 * answers whether an account holds a preference or has one switched on. getPreferenceKey and
 * getPreferenceType return the same string, so callers may use either one for the key and for the
 * path. hasPreference reads the current account from the application, while isAlertEnabled uses
 * the account it is given.
 */
package settings

import android.content.Context
import app.cache.PrefsStore
import com.android.consumerapp.ConsumerApplication
import com.android.consumerapp.core.model.user.UserAccount

/**
 * Names the alert preferences and reads them from the signed-in account. An alert is picked by
 * category (0 low battery, 1 geofence, 2 speed, 3 service) and channel (0 push notification,
 * 1 email); the pair names the preference, for example 1 and 0 give
 * "GeofenceAlert.pushNotification".
 *
 * @param defaultEnabled what [isAlertEnabled] reports for an account that holds no alert
 * preferences yet
 */
class SettingsManager(
    private val context: Context,
    private val preferences: PrefsStore,
    private val defaultEnabled: Boolean
) {

    /**
     * The key the server stores the preference under. An unknown category or channel gives null.
     */
    fun getPreferenceKey(category: Int, channel: Int): String? {
        // Any other category returns null before the channel is read; for example, (4, 0) gives
        // null.
        val alert = when (category) {
            0 -> "LowBatteryAlert"
            1 -> "GeofenceAlert"
            2 -> "SpeedAlert"
            3 -> "ServiceAlerts"
            else -> return null
        }
        val medium = when (channel) {
            0 -> "pushNotification"
            1 -> "email"
            else -> return null
        }
        // For example, (3, 1) gives "ServiceAlerts.email".
        return "$alert.$medium"
    }

    /**
     * The preference type in the preferences API path, which is the preference's key.
     */
    fun getPreferenceType(category: Int, channel: Int): String? = getPreferenceKey(category, channel)

    /**
     * True when the current account already holds this preference, so it is edited rather than
     * created.
     */
    fun hasPreference(category: Int, channel: Int): Boolean {
        // Throws if the application is not a ConsumerApplication; with no current account the
        // result is false.
        val account = (context.applicationContext as ConsumerApplication).userComponent.currentAccount
        return account?.preferences?.alertPreference?.any {
            // An entry that matches but has a null preference counts as absent.
            it.event == category && it.alertType == channel && it.preference != null
        } ?: false
    }

    /**
     * True when any alert of the account is switched on for the channel.
     */
    fun isAlertEnabled(account: UserAccount, channel: Int): Boolean {
        val alertPreferences = account.preferences?.alertPreference
        // Only a null or empty list falls back; a non-empty list with no entry for the channel
        // gives false.
        if (alertPreferences.isNullOrEmpty()) {
            return defaultEnabled
        }
        // The category is not checked: one switched-on alert of any category enables the channel,
        // and a null value counts as off.
        return alertPreferences.any { it.alertType == channel && it.preference?.value == true }
    }
}
