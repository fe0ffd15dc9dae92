/*
 * Parcels a timeline as a size-prefixed list of TimeLineEvent records, and the CREATOR reads the
 * count and then rebuilds that many events in order.
 */
package com.android.consumerapp.trips.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class TimeLine(var timeLineEvents: ArrayList<TimeLineEvent> = ArrayList<TimeLineEvent>(0)) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timeLineEvents.size)
        for (event in timeLineEvents) {
            event.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeLine> {
        override fun createFromParcel(parcel: Parcel): TimeLine {
            val size = parcel.readInt()
            val timeLineEvents = ArrayList<TimeLineEvent>(size)
            // An empty list writes only 0, so this loop runs zero times and an empty TimeLine
            // comes back; two events read back as 2 followed by two records.
            repeat(size) {
                timeLineEvents.add(TimeLineEvent.CREATOR.createFromParcel(parcel))
            }
            return TimeLine(timeLineEvents)
        }

        override fun newArray(size: Int): Array<TimeLine?> {
            return arrayOfNulls(size)
        }
    }
}
