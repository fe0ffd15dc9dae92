/*
 * A parcelable postal address with seven nullable text fields. writeToParcel writes the fields in
 * a fixed order and CREATOR reads them back in that same order to rebuild the object. toString
 * joins the non-empty address parts for display.
 */
package com.android.consumerapp.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Address (
    var line1: String? = null,
    var line2: String? = null,
    var city: String? = null,
    var stateOrProvince: String? = null,
    var postalCode: String? = null,
    var locality: String? = null,
    var timestamp: String? = null
) : Parcelable  {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            // The read order must match the order in writeToParcel, from line1 through timestamp.
            // If either order changes on its own, values come back in the wrong fields.
            override fun createFromParcel(parcel: Parcel) = Address(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Address>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Example: line1 "1 Main", city "Springfield" and all other fields null give "1 Main
     * Springfield ", with a trailing space. timestamp is never included, and an empty address
     * gives "".
     */
    override fun toString(): String {
        val sb = StringBuilder()

        if (!(line1 == null || line1!!.length == 0)) {
            sb.append(line1 + " ")
        }

        if (!(line2 == null || line2!!.length == 0)) {
            sb.append(line2 + " ")
        }

        if (!(city == null || city!!.length == 0)) {
            sb.append(city + " ")
        }

        if (!(stateOrProvince == null || stateOrProvince!!.length == 0)) {
            sb.append(stateOrProvince + " ")
        }

        if (!(postalCode == null || postalCode!!.length == 0)) {
            sb.append(postalCode + " ")
        }

        if (!(locality == null || locality!!.length == 0)) {
            sb.append(locality + " ")
        }

        return sb.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(line1)
        writeString(line2)
        writeString(city)
        writeString(stateOrProvince)
        writeString(postalCode)
        writeString(locality)
        writeString(timestamp)
    }


}
