/*
 * Helpers for session teardown, display formatting, recall risk lookups and input or device
 * checks; the object keeps no state of its own. Teardown clears notifications, caches, analytics,
 * preferences, stored recall and maintenance data and accounts. It reads the device UUID before
 * the preferences are cleared and writes it back at the end. The recall helpers use a 1-based
 * risk_rank as an index into resource arrays. The formatters use " | " to join a time and a
 * distance, and ", " to join address parts.
 */
package app.util

import account.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.biometric.BiometricManager
import app.analytics.AnalyticsManager
import app.cache.PrefsStore
import app.cache.ValueCache
import app.config.RemoteConfigManager
import app.data.repository.MaintenanceRepository
import app.data.repository.RecallRepository
import com.android.consumerapp.ConsumerApplication
import com.android.consumerapp.core.model.Address
import com.android.consumerapp.core.model.Asset
import com.android.consumerapp.core.model.user.UserAccount
import com.android.consumerapp.recall.model.RecallItem
import com.android.consumerapp.recall.model.RecallResponse
import com.android.consumerapp.splash.SplashScreenActivity
import com.google.android.gms.maps.model.LatLng
import com.spireon.kahu.R
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CommonUtils {
    @JvmStatic
    fun logout(context: Context, mode: Int) {
        RemoteConfigManager.unsubscribeAllAssetTopics(context)
        NotificationHelper.clearAll(context)
        ObjectCache.INSTANCE.clear()
        ValueCache.INSTANCE.clearAll()
        AnalyticsManager.getInstance().reset()
        val app = context.applicationContext
        // The auto-login flag is set only when the application context is a ConsumerApplication;
        // otherwise the step is skipped silently.
        if (app is ConsumerApplication) {
            app.setAutoLoginEnabled(true)
        }
        if (mode == 1) {
            // save DeviceUUID before the preferences are cleared
            val deviceUUID = PrefsStore.Companion.getString("globalDeviceUUID", context)
            // The UUID read above and the putString below must stay on either side of this call,
            // or the device UUID is lost with the rest of the preferences.
            PrefsStore.Companion.clearPrefs(context)
            val recallRepository = RecallRepository.Companion.get(context)
            val maintenanceRepository = MaintenanceRepository.Companion.get(context)
            // The deletes run in a fire-and-forget IO coroutine, so they may still be running when
            // the splash activity starts.
            GlobalScope.launch(Dispatchers.IO) {
                recallRepository.deleteAll()
                maintenanceRepository.clearAll()
            }
            // clear accounts
            AccountManager.Companion.resetAll()
            // put back device Id
            PrefsStore.Companion.putString("globalDeviceUUID", deviceUUID, context)
        } else if (mode == 0) {
            AccountManager.Companion.clearCurrentAccount()
            PrefsStore(context).putBoolean("is_logged_in", false)
            PrefsStore(context).putBoolean("is_biometric_session", true)
        }
        NightModeController.INSTANCE.setNightMode(1)
        val intent = Intent(context, SplashScreenActivity::class.java)
        // NEW_TASK lets a non-activity context start the activity; CLEAR_TASK removes the existing
        // task, so Back cannot return to screens opened before logout.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("is_logout", true)
        context.startActivity(intent)
    }

    @JvmStatic
    fun isVersionOlder(currentVersion: String, remoteVersion: String): Boolean {
        // dropLastWhile removes the empty piece that a trailing dot produces, so "1.2." splits to
        // [1, 2].
        val currentParts = currentVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val remoteParts = remoteVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val maxLength = maxOf(currentParts.size, remoteParts.size)
        for (i in 0 until maxLength) {
            val currentPart = if (i < currentParts.size) currentParts[i].toInt() else 0
            val remotePart = if (i < remoteParts.size) remoteParts[i].toInt() else 0
            if (currentPart != remotePart) {
                return currentPart < remotePart
            }
        }
        return false // remoteVersion is not older
    }

    /**
     * Null or empty values add nothing; the first value is added bare and later values get a ", "
     * prefix.
     */
    private fun appendTrimmed(sb: StringBuilder, value: String?) {
        if (value != null && value.isNotEmpty()) {
            sb.append(if (sb.toString().isEmpty()) value.trim { it <= ' ' } else ", " + value.trim { it <= ' ' })
        }
    }

    /**
     * Returns the formatted phone number.
     *
     * @param phone the phone number; non-word characters are stripped.
     *
     * @return the digits formatted with R.string.contact_number_format when there are 10 of them,
     * otherwise the given phone unchanged
     */
    @JvmStatic
    fun formatPhoneNumber(phone: String, context: Context): String {
        // \W keeps letters, digits and underscores, so "(555) 123-4567" becomes "5551234567", and
        // its 10 digits are passed as the groups 555, 123 and 4567.
        val digits = phone.replace("\\W".toRegex(), "")

        return if (digits.length == 10) {
            String.format(
                context.getString(R.string.contact_number_format),
                digits.substring(0, 3),
                digits.substring(3, 6),
                digits.substring(6, 10)
            )
        } else
            phone
    }

    @JvmStatic
    fun formatAddress(adrs: Address?): String {
        val sb = StringBuilder("")
        if (adrs == null) {
            return ""
        }

        appendTrimmed(sb, adrs.line1)
        appendTrimmed(sb, adrs.line2)
        appendTrimmed(sb, adrs.city)
        appendTrimmed(sb, adrs.stateOrProvince)

        val part2 = adrs.postalCode
        if (part2 != null && part2.isNotEmpty()) {
            sb.append(" ").append(part2.trim { it <= ' ' })
        }
        return sb.toString().trim { it <= ' ' }
    }

    @JvmStatic
    fun captureViewBitmap(view: View): Bitmap {
        // set the layout dimensions (unspecified measure specs)
        view.measure(0, 0)

        // create the bitmap
        val image = Bitmap.createBitmap(
            view.measuredWidth, // width
            view.measuredHeight, //height
            Bitmap.Config.ARGB_8888 // config
        )

        // set a canvas
        val canvas = Canvas(image)

        // set the view size
        view.layout(
            0, // left
            0, // top
            view.measuredWidth, // right
            view.measuredHeight // bottom
        )

        // view draw on canvas
        view.draw(canvas)

        // return the bitmap image object
        return image
    }

    /**
     * Each array item must hold "key|value"; split takes "|" literally, not as a regex. An item
     * without "|" throws IndexOutOfBoundsException, and a repeated key keeps the last value. The
     * map is rebuilt from resources on each call.
     */
    private fun buildRiskTypeMap(context: Context): HashMap<String, String> {
        val riskType = context.resources.getStringArray(R.array.risk_type_array)
        val riskTypeMap = HashMap<String, String>()
        for (item in riskType) {
            val riskTypeKV = item.split("|")
            riskTypeMap[riskTypeKV[0]] = riskTypeKV[1]
        }
        return riskTypeMap
    }

    @JvmStatic
    fun buildAssetStatusText(asset: Asset?, distance: Double, defaultMessage: String, timeMsg: String, context: Context): String {
        val builder = StringBuilder()
        val time = asset?.locationLastReported
        if (time != null) {
            if (time.trim { it <= ' ' }.isNotEmpty()) {
                val msg = String.format(timeMsg, DateUtils.formatIsoAsMonthDayTime(time))
                builder.append(msg)
            }
        }

        if (distance > 0) {
            if (builder.length > 0) {
                builder.append(" | ")
            }

            val miles = IntentUtils.metersToMiles(distance)
            val df = DecimalFormat("#.#")
            // CEILING with "#.#" rounds up to one decimal and drops a trailing zero: 2.41 miles
            // shows "2.5" and 3.0 shows "3".
            df.roundingMode = RoundingMode.CEILING
            builder.append(df.format(miles))
            builder.append(context.getString(R.string.suffix_miles_away))
        }
        if (builder.isEmpty()) {
            builder.append(defaultMessage)
        }
        return builder.toString()
    }

    @JvmStatic
    fun formatLatLngDistance(latLng: LatLng, loc: LatLng?, context: Context): String {
        val buffer = StringBuffer()
        // String.format without a locale uses the default locale, so the decimal separator can
        // differ from a dot.
        buffer.append(String.format("%.5f, %.5f", latLng.latitude, latLng.longitude))
        if (loc != null) {
            val distanceInM = IntentUtils.distanceMeters(latLng, loc)
            val miles = IntentUtils.metersToMiles(distanceInM)
            // The distance is added only when loc is present and the rounded-up value is above
            // zero.
            if (miles > 0) {
                buffer.append(" | ")
                val df = DecimalFormat("#.#")
                df.roundingMode = RoundingMode.CEILING
                buffer.append(df.format(miles))
                buffer.append(context.getString(R.string.suffix_miles_away))
            }
        }

        return buffer.toString()
    }


    @JvmStatic
    fun getRiskTypeIcon(recallItem: RecallItem): Int {
        val riskType = recallItem.risk_type?.lowercase(Locale.getDefault())
        val resourceId = when (riskType) {
            "safety" -> R.drawable.ic_recall_type_safety
            "fire" -> R.drawable.ic_recall_type_fire
            "emissions" -> R.drawable.ic_recall_type_emission
            "neutral" -> R.drawable.ic_recall_type_neutral
            "collision" -> R.drawable.ic_recall_type_collision
            else -> -1
        }

        return resourceId
    }

    @JvmStatic
    fun hashSha256(data: String): String {
        // The SHA-256 input is the UTF-8 bytes of the whole string.
        val bytes = data.toByteArray()

        // The result is lowercase hex cut to 6 characters, which is the first 3 bytes of the
        // digest.
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)

        return digest.joinToString("") {
            "%02x".format(it)
        }.take(6)
    }

    @JvmStatic
    fun isBiometricAvailable(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        val canAuthenticate =
            biometricManager.canAuthenticate()

        return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
    }

    @JvmStatic
    fun isValidEmail(email: String): Boolean {
        return if (TextUtils.isEmpty(email)) {
            false
        } else {
            // The whole string must match the platform email pattern, not just part of it.
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }

    @JvmStatic
    fun isLocationEnabled(activity: Activity): Boolean {
        val locationManager =
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the GPS or the network provider is enough.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Does the same wipe as logout mode 1, with the same UUID save and restore, but sets no login
     * flags or auto-login and starts no activity. It uses PrefsStore instance methods instead of
     * the companion ones.
     */
    fun clearUserSession(context: Context) {
        RemoteConfigManager.unsubscribeAllAssetTopics(context)
        NightModeController.INSTANCE.setNightMode(1)
        NotificationHelper.clearAll(context)
        // save DeviceUUID before the preferences are cleared
        val deviceUUID = PrefsStore(context).getString("globalDeviceUUID")
        PrefsStore(context).clearPrefs()
        ObjectCache.INSTANCE.clear()
        ValueCache.INSTANCE.clearAll()
        AnalyticsManager.getInstance().reset()
        val recallRepository = RecallRepository.Companion.get(context)
        val maintenanceRepository = MaintenanceRepository.Companion.get(context)
        GlobalScope.launch(Dispatchers.IO) {
            recallRepository.deleteAll()
            maintenanceRepository.clearAll()
        }
        // clear accounts
        AccountManager.Companion.resetAll()
        // put back device Id
        PrefsStore(context).putString("globalDeviceUUID", deviceUUID)
    }

    /**
     * risk_rank is 1-based: rank 1 reads index 0. A null context or a rank of 0 or less returns 0;
     * a rank larger than the array throws ArrayIndexOutOfBoundsException.
     */
    fun getRiskColor(context: Context?, recallItem: RecallItem): Int {
        // load recall risk colors
        val riskRankColors = context?.resources?.getIntArray(R.array.recall_risk_colors)
        // get recall risk color
        return if (riskRankColors != null && recallItem.risk_rank > 0) {
            // get recall risk color
            riskRankColors[recallItem.risk_rank - 1]
        } else {
            0
        }
    }

    fun getRiskRankTitle(context: Context?, recallItem: RecallItem): String {
        // load recall risk rank titles
        val riskRankTitles =
            context?.resources?.getStringArray(R.array.risk_rank_title_array)
        // Same 1-based indexing as getRiskColor, with "" as the fallback.
        return if (riskRankTitles != null && recallItem.risk_rank > 0) {
            // get recall risk rank title
            riskRankTitles[recallItem.risk_rank - 1]
        } else {
            ""
        }
    }

    /**
     * A null or unlisted risk_type finds no key and returns "".
     */
    fun getRiskTypeLabel(context: Context, recallItem: RecallItem): String {
        // load recall risk type array
        val riskTypeMap = buildRiskTypeMap(context)
        // get recall risk type map
        return riskTypeMap[recallItem.risk_type?.lowercase(Locale.getDefault())] ?: ""
    }

    fun capitalizeRiskType(recallItem: RecallItem): String {
        if (recallItem.risk_type == null || recallItem.risk_type!!.isEmpty()) return ""
        val riskType = recallItem.risk_type!!
        // Only the first character changes case: "fire" gives "Fire" and "FIRE" stays "FIRE".
        return riskType.substring(0, 1).uppercase(Locale.getDefault()) + riskType.substring(1)
    }

    /**
     * The context is required here, and rank 2 reads description index 1; ranks above the array
     * length throw.
     */
    fun getRiskRankDescription(context: Context, recallItem: RecallItem): String {
        // load recall rank description
        val riskRankDescriptions =
            context.resources.getStringArray(R.array.risk_rank_description_array)
        // get recall risk rank description
        return if (recallItem.risk_rank > 0) {
            // get risk rank description
            riskRankDescriptions[recallItem.risk_rank - 1]
        } else {
            ""
        }
    }

    /**
     * Rank 3 gives "3 - " followed by title index 2.
     */
    fun formatRiskRankLabel(context: Context, recallItem: RecallItem): String {
        // load recall risk rank titles
        val riskRankTitles =
            context.resources.getStringArray(R.array.risk_rank_title_array)
        // format risk rank label
        return if (recallItem.risk_rank > 0) {
            // get recall risk rank title
            "${recallItem.risk_rank} - ${riskRankTitles[recallItem.risk_rank - 1]}"
        } else {
            ""
        }
    }

    /**
     * With an asset address, returns the text after the first comma and the following character,
     * so "12 Main St, Springfield, IL" gives "Springfield, IL"; no comma gives "". Otherwise it
     * builds "Austin,TX 78701" with no space after the comma; a comma or space is added only if
     * something precedes it, so a lone zip gives "78701".
     */
    fun getUserAddressLine(userAccount: UserAccount): String {
        val addrBuilder = StringBuilder()
        // use the asset address if it exists
        if (userAccount.asset?.address?.isNotEmpty() == true) {
            // check comma index
            val stIndex = userAccount.asset?.address?.indexOf(",") ?: 0
            if (stIndex != -1) {
                // skip the comma and the whitespace after it
                val streetName = userAccount.asset?.address?.substring(stIndex + 2)
                addrBuilder.append(streetName ?: "")
            }
        }
        // otherwise build it from the last location address
        else {
            // city
            val city = userAccount.asset?.lastLocation?.address?.city
            if (city != null && city.isNotEmpty()) {
                addrBuilder.append(city)
            }
            // write comma after city
            val commaCityStr = addrBuilder.toString()
            if (commaCityStr.isNotEmpty()) {
                addrBuilder.append(",")
            }
            // state
            val state =
                userAccount.asset?.lastLocation?.address?.stateOrProvince
            if (state != null && state.isNotEmpty()) {
                addrBuilder.append(state)
            }
            // write white space after state
            val spaceStateStr = addrBuilder.toString()
            if (spaceStateStr.isNotEmpty()) {
                addrBuilder.append(" ")
            }
            // zip code
            val zipCode =
                userAccount.asset?.lastLocation?.address?.postalCode
            if (zipCode != null && zipCode.isNotEmpty()) {
                addrBuilder.append(zipCode)
            }
        }

        return addrBuilder.toString()
    }

    fun isTerminalStatus(recall: RecallResponse, context: Context): Boolean {
        // Case-insensitive match against four localized labels; a null status equals none of them
        // and returns false.
        return context.getString(R.string.lbl_ok).equals(recall.status, ignoreCase = true) ||
                context.getString(R.string.lbl_invalid).equals(recall.status, ignoreCase = true) ||
                context.getString(R.string.lbl_canceled).equals(recall.status, ignoreCase = true) ||
                context.getString(R.string.lbl_unknown).equals(recall.status, ignoreCase = true)
    }

    fun isAutoRefreshEnabled(preferences: PrefsStore): Boolean {
        // A missing key counts as enabled.
        return preferences.getBooleanOrDefault("AUTO_REFRESH_ENABLED", true)
    }

    fun isNetworkConnected(context: Context?): Boolean {
        if (context == null) {
            return false
        }

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo

        // Uses activeNetworkInfo; a network that is only connecting still counts as connected.
        return netInfo != null && netInfo.isConnectedOrConnecting
    }

    // Custom regex match
    fun matchesRegex(expression: String, email: String): Boolean {
        // The expression is compiled on every call, and an invalid one throws
        // PatternSyntaxException. matches() needs the whole input to match, whatever kind of text
        // it is.
        val pattern = Pattern.compile(expression)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    fun isValidPhone10(phone: String): Boolean {
        return if (TextUtils.isEmpty(phone)) {
            false
        } else {
            // The length counts every character, including punctuation, so only a 10-character
            // string that also fits Patterns.PHONE passes.
            Patterns.PHONE.matcher(phone).matches() && phone.length == 10
        }
    }

    fun isValidPhone14(phone: String): Boolean {
        return if (TextUtils.isEmpty(phone)) {
            false
        } else {
            // Same check as isValidPhone10, but the length must be exactly 14 characters.
            Patterns.PHONE.matcher(phone).matches() && phone.length == 14
        }
    }
}
