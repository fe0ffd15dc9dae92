/*
 * Holds one timeline entry: an optional event, an optional list of alerts, an alert count map, and
 * three optional text fields. writeToParcel emits them in a fixed order, and the CREATOR reads
 * them back in that same order, so any new field must be added at the same position in both.
 * Equality and hashing ignore the three text fields.
 */
package com.android.consumerapp.trips.model

import android.os.Parcel
import android.os.Parcelable
import com.android.consumerapp.alerts.model.Alert
import java.util.ArrayList
import collection.KeyValueMap

data class TimeLineEvent(var event: Event? = null,
                         var alerts: ArrayList<Alert>? = ArrayList<Alert>(0),
                         var alertCounter: KeyValueMap<String,Int> = KeyValueMap<String,Int> (),
                         var time:String? = null,
                         var timeDuration:String? = "",
                         var distanceCovered:String? = null) : Parcelable {

    // Equality only looks at the event, its alerts and the alert counts.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeLineEvent) return false
        return event == other.event && alerts == other.alerts && alertCounter == other.alertCounter
    }

    /**
     * Built from the same three fields as equals, so two entries that differ only in time,
     * duration or distance compare equal and hash alike.
     */
    override fun hashCode(): Int {
        var result = event?.hashCode() ?: 0
        result = 31 * result + (alerts?.hashCode() ?: 0)
        result = 31 * result + alertCounter.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag.
        val currentEvent = event
        if (currentEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentEvent.writeToParcel(parcel, flags)
        }
        val alertList = alerts
        if (alertList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A list of two alerts writes 1, 2, then two alert records; an empty list writes 1, 0;
            // a null list writes just 0.
            parcel.writeInt(alertList.size)
            for (alert in alertList) {
                alert.writeToParcel(parcel, flags)
            }
        }
        parcel.writeValue(alertCounter)
        parcel.writeString(time)
        parcel.writeString(timeDuration)
        parcel.writeString(distanceCovered)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeLineEvent> {
        override fun createFromParcel(parcel: Parcel): TimeLineEvent {
            val event = if (parcel.readInt() == 0) null else Event.CREATOR.createFromParcel(parcel)
            var alerts: ArrayList<Alert>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val alertList = ArrayList<Alert>(size)
                repeat(size) {
                    alertList.add(Alert.CREATOR.createFromParcel(parcel))
                }
                alerts = alertList
            }
            @Suppress("UNCHECKED_CAST")
            val alertCounter = parcel.readValue(TimeLineEvent::class.java.classLoader) as KeyValueMap<String, Int>
            val time = parcel.readString()
            val timeDuration = parcel.readString()
            val distanceCovered = parcel.readString()
            return TimeLineEvent(event, alerts, alertCounter, time, timeDuration, distanceCovered)
        }

        override fun newArray(size: Int): Array<TimeLineEvent?> {
            return arrayOfNulls(size)
        }
    }
}
