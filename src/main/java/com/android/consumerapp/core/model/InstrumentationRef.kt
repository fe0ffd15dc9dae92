/*
 * Carries two optional strings, deviceId and id, and flattens them into an Android Parcel and back
 * so instances can be passed in bundles or intents.
 */
package com.android.consumerapp.core.model

import android.os.Parcel
import android.os.Parcelable

data class InstrumentationRef(val deviceId: String?=null, val id:String?=null) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel; a null string is stored as
     * null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstrumentationRef> {
        override fun createFromParcel(parcel: Parcel): InstrumentationRef {
            return InstrumentationRef(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InstrumentationRef?> {
            return arrayOfNulls(size)
        }
    }
}
