/*
 * Holds one alert and can be passed between Android components as a Parcelable. The timestamp is
 * parsed from ISO text in UTC. Extra data is trimmed for display, and the title is looked up from
 * string resources by alert code. writeToParcel and Creator must write and read the same fields in
 * the same order, with a 0/1 flag before the optional location.
 */
package com.android.consumerapp.alerts.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.android.consumerapp.core.model.Location
import com.spireon.kahu.R
import app.util.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Alert(
    var alertCode: String? = null,
    var address: String? = null,
    var timestamp: Date? = null,
    var location: Location? = null,
    var extraData: String? = null,
    var alertTitle: String? = null
): Parcelable {

    /**
     * Parses the text with DateUtils.isoFormatWithOffset in UTC. On a ParseException the trace is
     * printed and timestamp keeps its previous value. Null input becomes the text "null", which
     * fails to parse.
     */
    fun setTimestamp(timestampText: String?) {

        val inputFormat: SimpleDateFormat = SimpleDateFormat(DateUtils.isoFormatWithOffset, Locale.ENGLISH)
        val outputFormat = SimpleDateFormat(DateUtils.isoFormatWithOffset, Locale.ENGLISH)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        outputFormat.timeZone = TimeZone.getTimeZone("UTC")
        try {
            timestamp = inputFormat.parse(timestampText.toString())
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        timestamp?.let { outputFormat.format(it) }
    }

    // Strips leading and trailing characters up to and including the space character.
    fun getExtraDataVal(): String {
        // A null extraData is shown as "--".
        val extraData = extraData ?: return "--"
        var startIndex = 0
        var endIndex = extraData.length - 1

        while (startIndex <= endIndex) {
            // The check removes spaces and control characters, since all of them sort at or below
            // ' ', so "  5 V\n" becomes "5 V".
            if (extraData[startIndex] <= ' ') {
                startIndex++
            } else {
                break
            }
        }

        while (endIndex >= startIndex) {
            if (extraData[endIndex] <= ' ') {
                endIndex--
            } else {
                break
            }
        }

        // With text that is only whitespace, startIndex ends past endIndex and the result is "".
        return extraData.subSequence(startIndex, endIndex + 1).toString()
    }


    fun setAlertTitleData(alertCode: String?, context: Context) {
        // This switches on the parameter, not the alertCode field. Unknown codes and null give an
        // empty title.
        alertTitle = when (alertCode) {
            "GEO_EXIT" -> context.getString(R.string.geofence_exit_alert)
            "SPEED" -> context.getString(R.string.speed_alert)
            "GEO_ENTER" -> context.getString(R.string.geofence_entry_alert)
            "EXT_PWR_LOW" -> context.getString(R.string.low_battery)
            else -> ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alertCode)
        parcel.writeString(address)
        parcel.writeSerializable(timestamp)
        val location = location
        // The 0/1 marker lets createFromParcel know whether a Location follows.
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        parcel.writeString(extraData)
        parcel.writeString(alertTitle)
    }

    class Creator : Parcelable.Creator<Alert> {
        override fun createFromParcel(parcel: Parcel): Alert {
            // The read order must mirror writeToParcel exactly, or every later field is misread.
            return Alert(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Location.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Alert?> {
            return arrayOfNulls<Alert>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Alert> = Creator()
    }
}
