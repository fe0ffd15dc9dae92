/*
 * Wraps a single visit timestamp string as a Parcelable. The parcel holds only that string, and
 * equality and hashing both depend on it.
 */
package com.android.consumerapp.trips.model.places

import android.os.Parcel
import android.os.Parcelable

data class PlaceVisits(
    var timeStamp:String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(timeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PlaceVisits

        if (other.timeStamp != timeStamp) return false
        return true
    }

    override fun hashCode(): Int {
        return timeStamp.hashCode()
    }
    companion object CREATOR : Parcelable.Creator<PlaceVisits> {
        override fun createFromParcel(parcel: Parcel): PlaceVisits {
            // The read must match the single writeString in writeToParcel; a null string makes the
            // non-null assertion throw.
            return PlaceVisits(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PlaceVisits?> {
            return arrayOfNulls(size)
        }
    }

}
