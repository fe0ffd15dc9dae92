/*
 * Holds an optional latitude, longitude and Address, and writes them to a Parcel with an int
 * presence flag before each value, which createFromParcel reads back in the same order. The
 * address defaults to a new Address() rather than null, but a null address is still encoded as a 0
 * flag.
 */
package com.android.consumerapp.core.model

import android.os.Parcel
import android.os.Parcelable

data class Location(
    var lat: Double? = null,
    var lng: Double? = null,
    var address: Address? = Address()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        val lat = this.lat
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
        val lng = this.lng
        if (lng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lng)
        }
        val address = this.address
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Address writes its fields inline after the flag, so Address.CREATOR must read
            // the same layout.
            address.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            // Example: lat = 1.5, lng = null, address = null is written as 1, 1.5, 0, 0, and the
            // three reads here rebuild the same values.
            return Location(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) Address.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
