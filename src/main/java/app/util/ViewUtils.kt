/*
 * Stateless UI helpers for an Android app: tinting menu titles, showing and hiding the soft
 * keyboard, measuring bar heights, loading Roboto fonts from assets, saving and applying the night
 * mode, binding the trip countdown label, placing map markers sized by zoom, and styling
 * snackbars. The only state any method touches across calls is the "themePrefs" int in PrefsStore,
 * which applyThemeMode reads and writes. The marker helpers compare the zoom against the MapZoom
 * MIN and MID thresholds to pick an icon, build centred MarkerOptions and add them only when a map
 * is given. Both snackbar helpers pass through styleSnackbar before show.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsManager
import app.cache.PrefsStore
import app.pelritro.PelriTroKeys.MapZoom
import com.android.consumerapp.alertSettings.model.DataModel
import com.android.consumerapp.trips.model.TripParams
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.spireon.kahu.R
import com.google.android.gms.maps.model.Marker

object ViewUtils {

    /**
     * Spans a ForegroundColorSpan from 0 to the full title length with no flags, then assigns the
     * span back as the title so the menu draws it in the given color; updateMapTypeMenu uses this
     * to mark the active map type.
     */
    private fun setMenuItemColor(menuItem: MenuItem, @ColorInt color: Int) {
        val spannableString = SpannableString(menuItem.title)
        spannableString.setSpan(
            ForegroundColorSpan(color),
            0,
            spannableString.length,
            0
        )
        menuItem.title = spannableString
    }

    @JvmStatic
    fun isSupported(): Boolean {
        return true
    }

    /**
     * Called only from the delayed runnable in requestFocusAndShowKeyboard; SHOW_IMPLICIT makes
     * this an implicit request to the input method.
     */
    private fun showKeyboard(editText: EditText) {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Resolves actionBarSize from the context's theme; getDimension converts it to pixels and
     * gives 0f when the theme lacks the attribute, and toInt truncates, so 56.7f becomes 56.
     */
    fun getActionBarHeight(context: Context): Int {
        val ta = context.theme.obtainStyledAttributes(
            intArrayOf(
                android.R.attr.actionBarSize
            )
        )
        val height = ta.getDimension(0, 0f).toInt()
        // The TypedArray must be recycled after the read and not touched afterwards, which is why
        // the value is copied into height first.
        ta.recycle()
        return height
    }

    /**
     * Maps a weight name to a font file under assets/fonts; null or any unmatched name falls back
     * to Roboto-Regular, the same as "regular". Each call builds a new Typeface, with nothing
     * cached.
     */
    fun loadRobotoTypeface(resources: Resources, typeface: String?): Typeface {
        return when (typeface) {
            "thin" -> Typeface.createFromAsset(
                resources.assets,
                "fonts/Roboto-Thin.ttf"
            )
            "light" -> Typeface.createFromAsset(
                resources.assets,
                "fonts/Roboto-Light.ttf"
            )
            "regular" -> Typeface.createFromAsset(
                resources.assets,
                "fonts/Roboto-Regular.ttf"
            )
            "medium" -> Typeface.createFromAsset(
                resources.assets,
                "fonts/Roboto-Medium.ttf"
            )
            "bold" -> Typeface.createFromAsset(
                resources.assets,
                "fonts/Roboto-Bold.ttf"
            )
            else -> Typeface.createFromAsset(resources.assets, "fonts/Roboto-Regular.ttf")
        }
    }

    /**
     * Returns the top edge of the window's visible display frame, which equals the height the
     * status bar covers above the window.
     */
    fun getStatusBarHeight(activity: Activity): Int {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect.top
    }

    /**
     * Applies theme mode
     */
    fun applyThemeMode(baseContext: Context, themePrefs: DataModel?) {
        // Starts from the stored mode, defaulting to IntentUtils.getDefaultNightMode() when
        // nothing is saved; with null themePrefs that stored mode is simply re-applied, with no
        // write and no analytics call.
        var currentMode = PrefsStore.Companion.getInt(
            "themePrefs", IntentUtils.getDefaultNightMode(), baseContext
        )
        if (themePrefs == null) {
            NightModeController.INSTANCE.setNightMode(currentMode)
            return
        }
        // Each known value saves the matching AppCompatDelegate mode, then applies it; any other
        // value matches no branch, so nothing is saved or applied, yet the analytics theme tag
        // below is still set.
        when (themePrefs.value) {
            "light" -> {
                currentMode = AppCompatDelegate.MODE_NIGHT_NO
                PrefsStore.Companion.putInt("themePrefs", currentMode, baseContext)
                NightModeController.INSTANCE.setNightMode(currentMode)
            }
            "dark" -> {
                currentMode = AppCompatDelegate.MODE_NIGHT_YES
                PrefsStore.Companion.putInt("themePrefs", currentMode, baseContext)
                NightModeController.INSTANCE.setNightMode(currentMode)
            }
            "system" -> {
                currentMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                PrefsStore.Companion.putInt("themePrefs", currentMode, baseContext)
                NightModeController.INSTANCE.setNightMode(currentMode)
            }
        }
        AnalyticsManager.getInstance().setThemeTag()
    }

    /**
     * Hides only when the view is attached to a window (non-null token); HIDE_NOT_ALWAYS leaves
     * the keyboard up if the user opened it explicitly.
     */
    fun hideKeyboard(activity: Activity, view: View?) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (view != null && view.windowToken != null) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Works from whichever view holds focus; a null activity or no focused view does nothing, and
     * flag 0 hides unconditionally.
     */
    fun hideKeyboardFromFocus(activityOrFragment: Activity?) {
        if (activityOrFragment == null) return
        val view = activityOrFragment.currentFocus
        val imm =
            activityOrFragment.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Returns true only when the label exists, auto refresh is on, the network is connected, trip
     * params are present and the countdown layout is visible; the label then shows "0" fully
     * opaque. Otherwise, when the label, trip params and visible layout exist, it shows dimmed at
     * 0.5 alpha with the "off" string if auto refresh is disabled, or "0" if it is enabled but
     * offline; without them it is set GONE. Example: auto refresh on, offline, tp present, layout
     * visible gives "0" at 0.5 and false.
     */
    fun bindTripStatusText(
        context: Context?,
        tv: AppCompatTextView?,
        tp: TripParams?,
        countDownLayOutVisible: Boolean,
        preference: PrefsStore
    ): Boolean {
        val autoRefresh: Boolean = CommonUtils.isAutoRefreshEnabled(preference)
        val connected = IntentUtils.isNetworkConnected(context)
        return if (tv != null && autoRefresh && connected && tp != null && countDownLayOutVisible) {
            tv.text = "0"
            tv.alpha = 1f
            tv.setVisibility(View.VISIBLE)
            tv.invalidate()
            true
        } else {
            if (tv != null) {
                if (tp != null && countDownLayOutVisible) {
                    tv.visibility = View.VISIBLE
                    if (!autoRefresh) {
                        tv.setText(R.string.lbl_off)
                    } else {
                        tv.text = "0"
                    }
                    tv.alpha = 0.5f
                } else {
                    tv.setVisibility(View.GONE)
                }
            }
            false
        }
    }

    /**
     * Updates highlighted [MenuItem] based on current [GoogleMap] type
     *
     * @param menu          [Menu]:Current menu object of action bar
     * @param googleMapType [Int]:Current map type id
     * @param context       Current [Context]
     */
    fun updateMapTypeMenu(
        menu: Menu,
        googleMapType: Int,
        context: Context?
    ) {
        // Hybrid colors satellite with the branding color and normal with the dark text color;
        // every other map type reverses this. The context must be non-null, as the !! throws
        // otherwise.
        val satellite: MenuItem = menu.findItem(R.id.action_satellite)
        val normal: MenuItem = menu.findItem(R.id.action_normal)
        if (googleMapType == GoogleMap.MAP_TYPE_HYBRID) {
            setMenuItemColor(
                normal,
                ContextCompat.getColor(context!!, R.color.text_color_dark)
            )
            setMenuItemColor(
                satellite,
                ContextCompat.getColor(context, R.color.branding_color)
            )
        } else {
            setMenuItemColor(
                normal,
                ContextCompat.getColor(context!!, R.color.branding_color)
            )
            setMenuItemColor(
                satellite,
                ContextCompat.getColor(context, R.color.text_color_dark)
            )
        }
    }

    /**
     * Adds a place marker to the map, with an icon sized by the current zoom level.
     * @param selecctedLocation [LatLng]: New location to set marker
     * @param googleMapWrapper [GoogleMap] Current google map object
     */
    fun createPlaceMarker(
        selecctedLocation: LatLng,
        googleMapWrapper: GoogleMap?,
        context: Context
    ): Marker? {
        // A null map yields zoom 0f and thus the small icon, but addMarker is skipped and null
        // returned. Icons: zoom up to MIN gives small, above MIN up to MID gives medium, above MID
        // gives large.
        val cameraPosition = googleMapWrapper?.cameraPosition?.zoom ?: 0f
        val iconResId: Int = when {
            cameraPosition <= MapZoom.MIN_ZOOM.value -> R.drawable.ic_place_small
            cameraPosition > MapZoom.MIN_ZOOM.value && cameraPosition <= MapZoom.MID_ZOOM.value -> R.drawable.ic_place_medium
            else -> R.drawable.ic_place_large
        }
        val markerOptions = MarkerOptions()
        markerOptions.position(selecctedLocation)
            .anchor(0.5f, 0.5f)
        val icon = AssetResources.companion.createMarkerDescriptor(iconResId, context)
        // When no descriptor can be built, the marker keeps the default Maps pin.
        if (icon != null) {
            markerOptions.icon(icon)
        }
        return googleMapWrapper?.addMarker(markerOptions)
    }

    /**
     * Adds a selected place marker to the map, with an icon sized by the current zoom level.
     * @param selecctedLocation [LatLng]: New location to set marker
     * @param googleMapWrapper [GoogleMap] Current google map object
     */
    fun createSelectedPlaceMarker(
        selecctedLocation: LatLng,
        googleMapWrapper: GoogleMap?,
        context: Context
    ): Marker? {
        // Same zoom brackets and null-map behaviour as createPlaceMarker, but with the
        // selected-state drawables.
        val cameraPosition = googleMapWrapper?.cameraPosition?.zoom ?: 0f
        val iconResId: Int = when {
            cameraPosition <= MapZoom.MIN_ZOOM.value -> R.drawable.ic_place_selected_small
            cameraPosition > MapZoom.MIN_ZOOM.value && cameraPosition <= MapZoom.MID_ZOOM.value -> R.drawable.ic_place_selected_medium
            else -> R.drawable.ic_place_selected_large
        }
        val markerOptions = MarkerOptions()
        markerOptions.position(selecctedLocation)
            .anchor(0.5f, 0.5f)
        val icon = AssetResources.companion.createMarkerDescriptor(iconResId, context)
        if (icon != null) {
            markerOptions.icon(icon)
        }
        return googleMapWrapper?.addMarker(markerOptions)
    }

    /**
     * Sets the status bar color
     */
    fun applyStatusBarColor(window: Window, color: Int) {
        // The status bar color only takes effect once the window draws system bar backgrounds and
        // translucent status is cleared. color is a color resource id, resolved through the
        // window's context, not an ARGB value.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ContextCompat.getColor(window.context, color)
    }

    /**
     * Removes the previous vehicle marker and adds a new one at the vehicle location.
     * @param mVehicleLocation [LatLng]: New vehicle location to set marker
     * @param vehicleMarker [Marker]: The previous vehicle marker to remove
     * @param cameraPosition [Float]: The current zoom level of the map
     * @param builder [LatLngBounds.Builder]: Instance of bounds builder
     * @param googleMapWrapper [GoogleMap] Current google map object
     * @param vehicleType [Int] Current type of vehicle
     */
    fun createVehicleMarker(
        vehicleMarker: Marker?,
        cameraPosition: Float,
        mVehicleLocation: LatLng,
        builder: LatLngBounds.Builder?,
        googleMapWrapper: GoogleMap?,
        context: Context,
        vehicleType: Int
    ): Marker? {
        // The old marker is removed first even when the map is null, so the caller loses it and
        // gets null back. The first branch takes zoom up to MIN, so the second only sees zoom
        // above MIN and up to MID; each passes the matching MapZoom ordinal with the account type
        // looked up for vehicleType.
        vehicleMarker?.remove()
        val iconResId: Int = when {
            cameraPosition <= MapZoom.MIN_ZOOM.value ->
                AssetResources.companion.iconResFor(
                    AssetResources.companion.accountTypeAt(vehicleType),
                    MapZoom.MIN_ZOOM.ordinal
                )
            cameraPosition <= MapZoom.MID_ZOOM.value ->
                AssetResources.companion.iconResFor(
                    AssetResources.companion.accountTypeAt(vehicleType),
                    MapZoom.MID_ZOOM.ordinal
                )
            else -> AssetResources.companion.iconResFor(
                AssetResources.companion.accountTypeAt(vehicleType),
                MapZoom.MAX_ZOOM.ordinal
            )
        }
        val vehicleMarkerOptions: MarkerOptions = MarkerOptions()
            .position(mVehicleLocation)
            .title(context.getString(R.string.vehicle_marker))
            .anchor(0.5f, 0.5f)
        val icon = AssetResources.companion.createMarkerDescriptor(iconResId, context)
        if (icon != null) {
            vehicleMarkerOptions.icon(icon)
        }
        // Reads the position back from the options, which equals mVehicleLocation, and adds it to
        // the bounds builder when one is given so the caller can fit the camera around it.
        val latLng: LatLng = vehicleMarkerOptions.position
        builder?.include(latLng)
        return googleMapWrapper?.addMarker(vehicleMarkerOptions)
    }

    /**
     * Focus is requested at once; showKeyboard runs 200 ms later through the view's message queue.
     * A null EditText does nothing.
     */
    fun requestFocusAndShowKeyboard(et: EditText?) {
        et?.requestFocus()
        val time = 200L
        et?.postDelayed({
            et.let {
                showKeyboard(it)
            }
        }, time)
    }

    /**
     * Shows a simple Snackbar with a message
     *
     * @param view The current view
     * @param resId The resource id of the string resource to use. Can be formatted text
     */
    fun showSnackbar(view: View, resId: Int) {
        // Shown for LENGTH_LONG, after styleSnackbar applies the branding background and white
        // text.
        val snackbar = Snackbar.make(view, resId, Snackbar.LENGTH_LONG)
        styleSnackbar(view.context, snackbar)
        snackbar.show()
    }

    /**
     * Shows a SnackBar with action
     *
     * @param context     Current Context
     * @param actionText  Action Text display
     * @param snackBarMsg Snack Bar Message
     * @param click       Action on main action click
     */
    fun showActionSnackbar(
        context: Context,
        actionText: String?,
        snackBarMsg: String?,
        click: View.OnClickListener?
    ) {
        // context must be an Activity, or the cast throws, and snackBarMsg must be non-null
        // because of !!. LENGTH_INDEFINITE keeps the bar up until dismissed, and actionText is
        // used only when a click listener is given.
        val view = (context as Activity).findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(view, snackBarMsg!!, Snackbar.LENGTH_INDEFINITE)
        if (click != null) {
            snackbar.setAction(actionText, click)
        }
        styleSnackbar(context, snackbar)
        snackbar.show()
    }

    /**
     * Shows the keyboard only for a focused view attached to a window; flag 0 makes it an explicit
     * request.
     */
    fun showKeyboardForFocus(activity: Activity) {
        val currentFocusView = activity.currentFocus
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (currentFocusView?.windowToken != null) {
            imm.showSoftInput(currentFocusView, 0)
        }
    }

    /**
     * Styles the snackbar
     * @param context [Context] Snackbar context
     * @param snackbar Holds snack bar
     */
    fun styleSnackbar(context: Context?, snackbar: Snackbar?) {
        // A null snackbar does nothing; a non-null one requires a non-null context because of !!.
        // The message text turns white and may wrap to four lines.
        val backGround: Int
        val textColor = Color.WHITE
        if (snackbar != null) {
            backGround = ContextCompat.getColor(context!!, R.color.branding_color)
            snackbar.setBackgroundTint(backGround)
            // Get the Snackbar's view
            val snackBarView = snackbar.view
            // Get the Snackbar's text view
            val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(textColor)
            textView.maxLines = 4
        }
    }
}
