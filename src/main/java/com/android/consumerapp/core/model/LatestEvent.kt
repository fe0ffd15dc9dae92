/*
 * Holds an active flag, a creation date string and a reason string, and copies them through a
 * Parcel in a fixed order: flag, then date, then reason.
 */
package com.android.consumerapp.core.model

import android.os.Parcel
import android.os.Parcelable

data class LatestEvent(val active:Boolean, val dateCreated:String, val reason:String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, and on read any non-zero value becomes true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(dateCreated)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LatestEvent> {
        override fun createFromParcel(parcel: Parcel): LatestEvent {
            // Each !! throws if its slot holds a null string, so both strings must be written
            // non-null.
            return LatestEvent(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LatestEvent?> {
            return arrayOfNulls(size)
        }
    }
}
