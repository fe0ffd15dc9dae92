/*
 * Holds a place's location, business name, visit list, id, formatted address and reverse-geocoding
 * flag, and turns them into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, with the same presence flags, so a change to one must
 * be copied into the other. Equality and hashing use only placeId, so two places with the same id
 * but different visits or addresses count as equal.
 */
package com.android.consumerapp.trips.model.places

import android.os.Parcel
import android.os.Parcelable
import com.android.consumerapp.core.model.Location

data class Place(
    var location: Location? = null,
    var businessName: String? = null,
    var visits: ArrayList<PlaceVisits>? = null,
    var placeId: String = "",
    var formattedAddress: String? = null,
    var isReverseGeocoded: Boolean? = null
) : Parcelable {

    // Each nullable non-string value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        val location = location
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
        out.writeString(businessName)
        val visits = visits
        if (visits == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The element count comes before the elements so the reader knows how many PlaceVisits
            // to read; for example, a list of two visits is written as 1, 2, then two timestamp
            // strings.
            out.writeInt(visits.size)
            for (visit in visits) {
                visit.writeToParcel(out, flags)
            }
        }
        out.writeString(placeId)
        out.writeString(formattedAddress)
        val isReverseGeocoded = isReverseGeocoded
        if (isReverseGeocoded == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is written as an int after its presence flag, so null, false and true
            // become 0, then 1 0, then 1 1.
            out.writeInt(if (isReverseGeocoded) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place {
            val location = if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel)
            val businessName = parcel.readString()
            // Here 0 means a null list, which differs from an empty list; an empty list is read as
            // a flag of 1 and a size of 0.
            val visits = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PlaceVisits>(size)
                var i = 0
                while (i != size) {
                    list.add(PlaceVisits.CREATOR.createFromParcel(parcel))
                    i++
                }
                list
            }
            // placeId is always written as a string, so this expects a parcel made by
            // writeToParcel, and it throws if a null string is read.
            val placeId = parcel.readString()!!
            val formattedAddress = parcel.readString()
            // The value int is read only when the presence flag is nonzero, which matches the
            // layout written above.
            val isReverseGeocoded = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return Place(location, businessName, visits, placeId, formattedAddress, isReverseGeocoded)
        }

        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Place

        // Only placeId is compared, so location, visits and the other fields do not affect
        // equality or hashCode.
        if (other.placeId != placeId) return false

        return true
    }

    override fun hashCode(): Int {
        return placeId.hashCode()
    }


}
