/*
 * A parcelable switch made of a key, an on/off value and a namespace. The boolean travels through
 * a Parcel as 1 or 0. Equality and hashing use only key and value, so two preferences that differ
 * only by namespace compare equal.
 */
package com.android.consumerapp.alertSettings.model

import android.os.Parcel
import android.os.Parcelable

data class Preference(
    var key: String = "",
    var value: Boolean = false,
    var namespace: String = ""
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; a null string in either slot
     * throws through the !! assertion.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(if (value) 1 else 0)
        out.writeString(namespace)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Namespace is left out here and in hashCode, keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Preference) {
            return false
        }
        return key == other.key && value == other.value
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Preference> = object : Parcelable.Creator<Preference> {
            // Android uses CREATOR to rebuild instances from a Parcel via the Parcel constructor.
            override fun createFromParcel(parcel: Parcel) = Preference(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Preference>(size)
        }
    }
}
