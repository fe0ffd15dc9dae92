/*
 * Helpers for screens: address and distance formatting, unit and screen-size conversions, and
 * starting outside apps (share sheet, dialer, maps, browser, web view) with a toast or dialog when
 * no app can handle the request. Vehicle-related helpers read the current account's asset from the
 * given AccountManager, and thresholds and fallbacks come from AppConfig.INSTANCE. Distances use
 * SphericalUtil in meters and are converted to miles by metersToMiles. Several helpers also send
 * analytics events through AnalyticsManager before starting the activity.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Telephony
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import account.AccountManager
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.alerts.ui.AlertDialogFragment
import app.analytics.AnalyticsManager
import app.cache.ValueCache
import app.config.AppConfig
import com.android.consumerapp.WebViewActivity
import com.android.consumerapp.alerts.model.CampaignAlert
import com.android.consumerapp.core.model.Asset
import com.android.consumerapp.core.model.Location
import com.android.consumerapp.trips.model.Event
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.spireon.kahu.R
import com.google.maps.android.SphericalUtil
import androidx.collection.SparseArrayCompat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object IntentUtils{

    /**
     * Returns a random UUID string in the standard 36-character hyphenated form.
     */
    fun generateUuid(): String{
        return UUID.randomUUID().toString()
    }

    /**
     * Joins line1, city, state or province and postal code in that order, skipping null or empty
     * parts and putting ", " only between parts that are present, so only a city and postal code
     * give "<city>, <postal>".
     */
    fun formatAddress(location: Location?): String{
        // location or its address may be null
        val addr = location?.address ?: return "--"
        var builder = StringBuilder()

        if(!addr.line1.isNullOrEmpty()){
            builder.append(addr.line1)
        }
        
        if(!addr.city.isNullOrEmpty()){
            builder.append(if (builder.isNotEmpty()) ", ${addr.city}" else addr.city)
        }
        
        if(!addr.stateOrProvince.isNullOrEmpty()){
            builder.append(if (builder.isNotEmpty()) ", ${addr.stateOrProvince}" else addr.stateOrProvince)
        }
        
        if(!addr.postalCode.isNullOrEmpty()){
            builder.append(if (builder.isNotEmpty()) ", ${addr.postalCode}" else addr.postalCode)
        }

        // A result that is empty or only whitespace or control characters becomes "--", the same
        // placeholder used for a missing address.
        return if(builder.toString().trim { it <= ' ' }.isNotEmpty()) builder.toString() else "--"

    }

    /**
     * The night mode the app follows when none is stored: MODE_NIGHT_FOLLOW_SYSTEM (-1) on API 28
     * and above, MODE_NIGHT_NO (1) below.
     */
    fun getDefaultNightMode(): Int {
        return if (isPieOrLater()) {
            -1
        } else {
            1
        }
    }

    /**
     * Missing coordinates are read as 0.0; because distanceMeters returns 0.0 when the start
     * longitude is 0.0, a start event with no longitude gives 0 miles.
     */
    fun distanceMiles(startEvent: Event, endEvent: Event): Double {
        return metersToMiles(
            distanceMeters(
                LatLng(startEvent.location.lat ?: 0.0, startEvent.location.lng ?: 0.0),
                LatLng(endEvent.location.lat ?: 0.0, endEvent.location.lng ?: 0.0)
            )
        )
    }


    /**
     * With both values present this formats end minus start; with one present it formats that one
     * alone; with none it returns an empty string.
     */
    fun formatDistance(startDistance: Double?, endDistance: Double?): String{
        return if(startDistance == null && endDistance == null){
            ""
        } else if(startDistance == null && endDistance != null){
            // The English locale keeps '.' as the decimal separator, and "#.#" keeps at most one
            // decimal, so 3.46 prints as "3.5" and 3.0 as "3".
            DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale("en"))).format(endDistance)
        } else if(startDistance != null && endDistance == null){
            DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale("en"))).format(startDistance)
        } else {
            val format = DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale("en")))
            format.format(endDistance!! - startDistance!!)
        }
    }

    /**
     * Same cases as formatDistance but returns the number: both null gives 0.0, one null gives the
     * other value, both present give end minus start, so 12.0 and 15.5 give 3.5.
     */
    fun getDifference(startDistance: Double?, endDistance: Double?): Double{
        return if(startDistance == null && endDistance == null){
            0.0
        } else if(startDistance == null && endDistance != null){
            endDistance
        } else if(startDistance != null && endDistance == null){
            startDistance
        } else {
            endDistance!! - startDistance!!
        }
    }

    /**
     * Great-circle distance in meters; returns 0.0 if either point is null or the start longitude
     * is exactly 0.0.
     */
    fun distanceMeters(startLocation: LatLng?, endLocation: LatLng?): Double{
        return if (startLocation != null && endLocation != null && startLocation.longitude != 0.0)
            SphericalUtil.computeDistanceBetween(startLocation, endLocation)
        else
            0.0
    }


    // Shared first step for a launched screen's result, before the caller's own handler; the
    // result itself is not passed, and nothing is shared for it yet.
    fun handleActivityResult(activity: Activity) {
    }

    /**
     * Multiplies meters by the miles-per-meter factor, so 1000 m gives about 0.621 miles.
     */
    fun metersToMiles(distance: Double): Double {
        return distance * 0.00062137119
    }

    /**
     * Scales by densityDpi / 160 and truncates toward zero, so 16 dp at 480 dpi gives 48 px and
     * 10.5 dp at 240 dpi gives 15 px.
     */
    fun dpToPx(dp: Float, context: Context): Int {
        val metrics = context.resources.displayMetrics
        val height = metrics.heightPixels
        return (dp * (metrics.densityDpi / 160f)).toInt()
    }

    /**
     * Reads the default display's size in pixels through WindowManager into a new Point.
     */
    fun getScreenSize(context: Context): Point {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        size.y = size.y // no-op
        return size
    }

    /**
     * Returns false when there is no destination or the current asset has no last latitude and
     * longitude; otherwise true when the straight-line distance exceeds AppConfig's
     * minimumSpeedFactor times 1610 meters.
     */
    fun isFarFromLocation(userAccountManager: AccountManager, destinationLocation: LatLng?): Boolean {
        // Guard null dependencies
        if (destinationLocation == null) return false

        val assetLocation: Asset? = userAccountManager.currentAccount?.asset
        return if (assetLocation?.lastLocation?.lat != null && assetLocation.lastLocation?.lng != null) {
            val carLatLng = LatLng(assetLocation.lastLocation?.lat ?: 0.0, assetLocation.lastLocation?.lng ?: 0.0)
            SphericalUtil.computeDistanceBetween(destinationLocation, carLatLng) > AppConfig.INSTANCE.minimumSpeedFactor * 1610
        } else false
    }


    /**
     * Looks for a "lat,lng" text that no value in the map already holds, checking the start point
     * and then, for steps 1 to 10, the point shifted up by the step on both axes and then shifted
     * down; both array slots stay null if all 21 candidates are taken.
     */
    fun findFreeMarkerLocation(markerLocationMap: ConcurrentHashMap<String, String>, startLatitude: Double, startLongitude: Double): Array<String?> {
        val freeLocation = arrayOfNulls<String>(2)
        var sizeIncrement = 0.000009f
        for (i in 0..10) {
            val longitude = startLongitude + sizeIncrement * i
            val latitude = startLatitude + sizeIncrement * i

            // Values are matched as exact strings built from Double.toString, so a stored value
            // only counts if it was written in the same textual form.
            if (!markerLocationMap.hasMarkerValue("$latitude,$longitude")) {
                freeLocation[0] = latitude.toString()
                freeLocation[1] = longitude.toString()
                break
            }
            if (i != 0) {
                val longitude1 = startLongitude - sizeIncrement * i
                val latitude1 = startLatitude - sizeIncrement * i
                if (!markerLocationMap.hasMarkerValue("$latitude1,$longitude1")) {
                    freeLocation[0] = latitude1.toString()
                    freeLocation[1] = longitude1.toString()
                    break
                }
            }
        }
        return freeLocation
    }

    /**
     * Checks values, not keys, so the cost grows with the map size on each call.
     */
    private fun ConcurrentHashMap<String,String>.hasMarkerValue(markerValue: String): Boolean{
        return this.containsValue(markerValue)
    }

    /**
     * Tries the system chooser first; if that fails, it sends the same intent straight to the
     * default SMS app when one exists, and shows a toast if that also fails.
     */
    fun shareText(context: Context, msgBody: String, subject: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, msgBody)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        sendIntent.type = "text/plain"

        val messageApp = Telephony.Sms.getDefaultSmsPackage(context)
        try {
            context.startActivity(Intent.createChooser(sendIntent, null))
        } catch (e: ActivityNotFoundException) {
            try {
                if (messageApp != null) {
                    sendIntent.setPackage(messageApp)
                }
                context.startActivity(sendIntent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(context, context.getString(R.string.action_not_supported), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Removes every non-word character before dialing, so "(555) 123-4567" becomes "5551234567"; a
     * leading '+' is removed as well. Nothing is started when context is null.
     */
    fun dialNumber(context: Context?, phoneNumner: String?) {
        try {
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:${phoneNumner?.replace("\\W".toRegex(), "")}")
            context?.startActivity(callIntent)
        } catch (e: ActivityNotFoundException) {
            context?.let {
                Toast.makeText(it, context.getString(R.string.action_not_supported), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Opens the dialer with the given URI as is; unlike dialNumber, nothing is stripped.
     */
    fun dialUri(context: Context, uri: Uri?) {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = uri
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, context.getString(R.string.action_not_supported), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Uri.encode leaves spaces and commas unescaped in the query; the intent is bound to the
     * Google Maps package, so a device without that app hits the ActivityNotFoundException branch.
     */
    fun openNavigation(context: Context?, address: String) {
        try {
            val navigationIntentUri = "google.navigation:q=${Uri.encode(address, " ,")}".toUri()
            val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            context?.startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            if (context != null) {
                Toast.makeText(context, context.getString(R.string.action_not_supported), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            if (context != null) {
                Toast.makeText(context, context.getString(R.string.unspecified_error_message), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * True on API 28 and above; getDefaultNightMode picks its default from this.
     */
    fun isPieOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    /**
     * pendingAccountId is read as a comma-separated list; the dealer is allowed when any trimmed
     * entry equals the trimmed id, so " 42" matches "41, 42". A blank list or blank id gives
     * false.
     */
    fun isDealerAllowed(dealerId: String): Boolean{
        return if(AppConfig.INSTANCE.pendingAccountId.isBlank() || dealerId.isBlank()) {
            false
        } else {
            val dealerList = AppConfig.INSTANCE.pendingAccountId.split(",")
            dealerList.any { it.trim() == dealerId.trim() }
        }
    }

    /**
     * A null or empty URL shows an "oops" dialog instead of opening anything.
     */
    fun openUrl(context: Context, url: String?) {
        if(url.isNullOrEmpty()){
            val alertDialogFragment = app.alerts.ui.AlertDialogFragment()
            alertDialogFragment.showDialogWithButton(context, R.string.lbl_oops, R.string.no_online_service, R.string.lbl_ok, null)
        } else {
            var updatedUrl = url
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                updatedUrl = "http://" + url
            }
            val intent = Intent(Intent.ACTION_VIEW, updatedUrl!!.toUri())
            context.startActivity(intent)
        }
    }

    /**
     * Counts a network that is still connecting as connected; a null context or no active network
     * gives false.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting)
    }

    /**
     * Copies values in index order, which for a SparseArrayCompat is ascending key order.
     */
    fun <C> toList(sparseArray: SparseArrayCompat<C>): Collection<C> {
        val list: MutableList<C> = ArrayList(sparseArray.size())
        for (i in 0 until sparseArray.size()) {
            list.add(sparseArray.valueAt(i))
        }
        return list
    }

    /**
     * Reads the cached voltage for the current asset id, with a missing cache, account or entry
     * read as 0.0, and shows it with a "v" suffix.
     */
    @SuppressLint("SetTextI18n")
    fun showBatteryLevel(context: Context, userAccountManager: AccountManager, view: TextView) {
        val allLastBatteryVoltage = ValueCache.INSTANCE.doubleValues.get()

        val lastBatVolt = allLastBatteryVoltage?.get(userAccountManager.currentAccount?.asset?.id) ?: 0.0
        // At or above premiumRate the color is good, strictly between yearlyRate and premiumRate
        // it is warning, and at or below yearlyRate it is low.
        val batteryIcon = if (lastBatVolt >= AppConfig.INSTANCE.premiumRate) {
            R.color.good_battery
        } else if (lastBatVolt < AppConfig.INSTANCE.premiumRate && lastBatVolt > AppConfig.INSTANCE.yearlyRate) {
            R.color.warning_battery
        } else {
            R.color.low_battery
        }
        view.text = lastBatVolt.toString() + "v"
        view.setTextColor(ContextCompat.getColor(context, batteryIcon))
    }

    /**
     * Without the user's location it closes the dialog if it is showing and attached, then shows a
     * "current location unavailable" message; without the vehicle's last coordinates it shows
     * "vehicle location unavailable".
     */
    fun openDirections(userAccountManager: AccountManager, myLocation: LatLng?, dialog: AlertDialogFragment, appContext: Context) {
        val remoteAsset = userAccountManager.currentAccount?.asset
        if (myLocation == null) {
            if (dialog.isDialogShowing && dialog.isAdded) {
                dialog.dismiss()
            }
            dialog.showMessage(appContext, appContext.resources.getString(R.string.current_location_unavailable))
        } else if (remoteAsset?.lastLocation?.lat != null && remoteAsset.lastLocation?.lng != null) {
            var uri = ("http://maps.google.com/maps?f=d&hl=en&saddr="
                    + myLocation.latitude + ',' + myLocation.longitude + "&daddr=" + remoteAsset.lastLocation?.lat + ','
                    + remoteAsset.lastLocation?.lng)
            // isFarFromLocation compares the user's location with the vehicle's last location: far
            // selects driving directions ("d"), near selects walking ("w").
            uri += if (isFarFromLocation(userAccountManager, myLocation))
                "&dirflg=d" else "&dirflg=w"
            val mapsIntentChooser = Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), appContext.resources.getString(R.string.map_chooser_title))
            appContext.startActivity(mapsIntentChooser)

        } else {
            dialog.showMessage(appContext, appContext.resources.getString(R.string.vehicle_location_unavailable))
        }

    }

    /**
     * Shares the vehicle's last known location as text: the formatted address, if it is not blank,
     * followed by a maps link built from the coordinates.
     */
    fun shareLastKnownLocation(userAccountManager: AccountManager, appContext: Context) {
        val asset = userAccountManager.currentAccount?.asset
        return if (asset?.lastLocation?.lat != null && asset.lastLocation?.lng != null) {
            val shareBodyLocation = CommonUtils.formatAddress(asset.lastLocation?.address)
            var messageBody =
                appContext.getString(R.string.my_lkl_share)
            if (!TextUtils.isEmpty(shareBodyLocation.trim { it <= ' ' })) {
                messageBody += " : " + shareBodyLocation.trim { it <= ' ' }
            }

            //Share location
            messageBody += "\n" + appContext.getString(R.string.see_on_map)
            messageBody += "http://maps.google.com/maps?q=loc:${asset.lastLocation?.lat},${asset.lastLocation?.lng}"
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, messageBody)
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appContext.getString(R.string.share_last_known_location))
            appContext.startActivity(Intent.createChooser(sharingIntent, appContext.getString(R.string.share_last_known_location))) // Start the chooser activity.


            // After the chooser is started, the last location is serialized with Gson and sent as
            // "extraData" with the share analytics event.
            val map = HashMap<String, Any>()
            val extraData = Gson().toJson(asset.lastLocation)
            map["extraData"] = extraData
            AnalyticsManager.getInstance().trackEventWithMap("TAP_BUTTON_SHARE", map)

        } else {
            // Shown when the current account has no asset or the asset has no last latitude and
            // longitude.
            Toast.makeText(appContext, appContext.getString(R.string.vehicle_last_known_location_not_available), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Logs the appointment URL and correspondence id, then opens WebViewActivity with the URL
     * under the "webview" extra.
     */
    fun openScheduleWebView(context: Context?, serviceUrl: String, campaignAlert: CampaignAlert){
        val map = HashMap<String, Any>()
        map["appointmentURL"] = serviceUrl
        map["correspondenceId"] = campaignAlert.correspondenceId.toString()
        AnalyticsManager.getInstance().trackEventWithMap("TAP_SCHEDULE_ONLINE_SERVICE_APPOINTMENT_POPUP", map)
        val i = Intent(context, WebViewActivity::class.java)
        i.putExtra("webview", serviceUrl)
        context?.startActivity(i)
    }

    fun callAnnouncement(context: Context?, phoneNumner: String, campaignAlert: CampaignAlert) {
        val map = HashMap<String, Any>()
        map["phoneNumber"] = phoneNumner
        map["correspondenceId"] = campaignAlert.correspondenceId.toString()
        // The event name depends on campaignType: general announcements log one event and every
        // other type logs the service-appointment event.
        AnalyticsManager.getInstance().trackEventWithMap(if(campaignAlert.campaignType == "CAMPAIGN_GENERAL_ANNOUNCEMENT") "TAP_CALL_GENERAL_ANNOUCEMENT_POPUP" else "TAP_CALL_SERVICE_APPOINTMENT_POPUP", map)

        dialNumber(context, phoneNumner)
    }

    /**
     * Only a null number falls back to AppConfig's supportPhone; an empty string is dialed as
     * given.
     */
    fun dialOrDefault(context: Context?, phoneNumner: String?) {
        val phoneNumberToDial = phoneNumner ?: AppConfig.INSTANCE.supportPhone
        dialNumber(context, phoneNumberToDial)
    }

    /**
     * Applies the primary red background and inverse text color, and lets the message wrap to at
     * most four lines.
     */
    fun styleSnackbar(context: Context?, snackbar: Snackbar?){
        snackbar?.setBackgroundTint(ContextCompat.getColor(context!!, R.color.primary_red))
        val snackbarTextView = snackbar?.view?.findViewById<View>(R.id.snackbar_text) as TextView
        context?.let {
            snackbarTextView.setTextColor(ContextCompat.getColor(it, R.color.text_color_inverse))
        }
        snackbarTextView.setMaxLines(4)
    }
}
