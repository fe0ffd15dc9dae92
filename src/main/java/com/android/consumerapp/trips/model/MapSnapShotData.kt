/*
 * Carries a list of locations, a circle size and a list of color strings across Android parcels.
 * The fields are written in a fixed order, and the CREATOR reads them back in that same order.
 */
package com.android.consumerapp.trips.model

import android.os.Parcel
import android.os.Parcelable
import com.android.consumerapp.core.model.Location
import java.util.ArrayList

data class MapSnapShotData(var location: ArrayList<Location>? = null,
                           var circleSize: Int = 0,
                           var colorList:ArrayList<String>? = null):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag tells whether the location list is present.
        val locationList = location
        if (locationList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // With three locations the stream starts 1, 3, then the three Location records; a null
            // list writes only 0, so the reader skips the size read.
            parcel.writeInt(locationList.size)
            for (item in locationList) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(circleSize)
        // A null colorList survives the round trip, because writeStringList marks the null and
        // createStringArrayList returns null for that mark.
        parcel.writeStringList(colorList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapSnapShotData> {
        override fun createFromParcel(parcel: Parcel): MapSnapShotData {
            val location: ArrayList<Location>?
            if (parcel.readInt() == 0) {
                location = null
            } else {
                val size = parcel.readInt()
                location = ArrayList(size)
                repeat(size) {
                    // Each Location is rebuilt by its own CREATOR, so it must read exactly what
                    // its writeToParcel wrote, or every later field shifts.
                    location.add(Location.CREATOR.createFromParcel(parcel))
                }
            }
            val circleSize = parcel.readInt()
            val colorList = parcel.createStringArrayList()
            return MapSnapShotData(location, circleSize, colorList)
        }

        override fun newArray(size: Int): Array<MapSnapShotData?> {
            return arrayOfNulls(size)
        }
    }
}
