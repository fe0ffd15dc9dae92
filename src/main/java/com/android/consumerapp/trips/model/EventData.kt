/*
 * EventData carries the optional geofence id and name attached to an event. It writes them to a
 * Parcel as two strings, and CREATOR reads them back in the same order. Equality and hashing cover
 * both fields.
 */
package com.android.consumerapp.trips.model

import android.os.Parcel
import android.os.Parcelable

data class EventData(
    var geofenceId: String? = null,
    var geofenceName: String? = null
) : Parcelable {

    /**
     * Either string may be null; Parcel.writeString records null itself, so no presence flag is
     * needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(geofenceId)
        parcel.writeString(geofenceName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventData) return false
        if (geofenceId != other.geofenceId) return false
        if (geofenceName != other.geofenceName) return false
        return true
    }

    /**
     * A null field hashes as 0, so two null fields give 31*0+0 = 0.
     */
    override fun hashCode(): Int {
        var result = geofenceId?.hashCode() ?: 0
        result = 31 * result + (geofenceName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventData(geofenceId=$geofenceId, geofenceName=$geofenceName)"
    }

    companion object CREATOR : Parcelable.Creator<EventData> {
        override fun createFromParcel(parcel: Parcel): EventData {
            return EventData(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EventData?> {
            return arrayOfNulls(size)
        }
    }
}
