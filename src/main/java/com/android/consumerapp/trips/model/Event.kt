/*
 * Event models one trip event: an id, a location, a type code, and an optional date, battery
 * voltage, speed, odometer and geofence data. It is written to a Parcel field by field and rebuilt
 * by CREATOR in the same order, with an int flag before each nullable double or nested object.
 * Identity rests on id alone, and the EventTypes codes decide isAlertType.
 */
package com.android.consumerapp.trips.model

import android.os.Parcel
import android.os.Parcelable
import com.android.consumerapp.core.model.Location
import com.google.android.gms.maps.model.LatLng
import app.util.IntentUtils

data class Event(

    internal var id: String = IntentUtils.generateUuid(),

    var location: Location = Location(),

    var type: String = "",

    var date: String? = null,

    var batteryVoltage: Double? = 0.0,

    var speed: String? = "0.0",

    var odometer: Double? = null,

    var eventData: EventData? = null,
) : Parcelable, Cloneable {

    /**
     * Each constant carries the code stored in type, and toString returns that code rather than
     * the constant name.
     */
    enum class EventTypes(val title: String) {
        EVENT_TYPE_IGNITION_ON("IGN_ON"),
        EVENT_TYPE_IGNITION_OFF("IGN_OFF"),
        EVENT_TYPE_LOW_BATTERY("EXT_PWR_LOW"),
        EVENT_TYPE_SPEED("SPEED"),
        EVENT_TYPE_GEOFENCE_ENTER("GEO_ENTER"),
        EVENT_TYPE_MOVE_START("MOVE_START"),
        EVENT_TYPE_MOVE_STOP("MOVE_STOP"),
        EVENT_TYPE_MOVEMENT("MOVE_PER"),
        /**
         * Built from the previous constant's toString, so its title is MOVE_START_ON; this relies
         * on MOVE_START being declared above it.
         */
        EVENT_TYPE_MOVE_START_ON("${EventTypes.EVENT_TYPE_MOVE_START}_ON"),
        EVENT_TYPE_GEOFENCE_EXIT("GEO_EXIT"),
        EVENT_TYPE_TRIP_START("TRIP_START"),
        EVENT_TYPE_TRIP_STOP("TRIP_STOP");

        override fun toString(): String {
            return title
        }
    }

    /**
     * The order of writes must match the reads in CREATOR.createFromParcel exactly. Nullable
     * doubles and eventData are preceded by 0 for null or 1 for present: batteryVoltage 12.4
     * writes 1 then 12.4, while null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        location.writeToParcel(parcel, flags)
        parcel.writeString(type)
        parcel.writeString(date)
        if (batteryVoltage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(batteryVoltage!!)
        }
        parcel.writeString(speed)
        if (odometer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(odometer!!)
        }
        if (eventData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eventData!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same Location and EventData
     * instances.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Two events with the same id are equal even when their type, location or other fields differ,
     * and hashCode uses the same id so hashed collections agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    // Public accessor for the internal id.
    fun getId(): String {
        return id
    }

    /**
     * Null unless both lat and lng are set; lat 40.4 with lng null gives null.
     */
    val position: LatLng? get() = if (location.lat != null && location.lng != null) LatLng(location.lat!!, location.lng!!) else null

    private var isAlertTypeVar = false

    /**
     * True when type matches one of the geofence enter, geofence exit, speed or low battery codes,
     * ignoring case, so "geo_enter" counts. The result is latched in isAlertTypeVar and never
     * cleared, so changing type later to a non-alert code still returns true.
     */
    val isAlertType: Boolean
        get() {
            if ((type.equals(EventTypes.EVENT_TYPE_GEOFENCE_ENTER.toString(), true)
                        || type.equals(EventTypes.EVENT_TYPE_GEOFENCE_EXIT.toString(), true)
                        || type.equals(EventTypes.EVENT_TYPE_SPEED.toString(), true)
                        || type.equals(EventTypes.EVENT_TYPE_LOW_BATTERY.toString(), true))
            ) {
                isAlertTypeVar = true
            }
            return isAlertTypeVar
        }

    override fun toString(): String {
        return "Event(id=$id, location=$location, type=$type, date=$date, batteryVoltage=$batteryVoltage, speed=$speed, odometer=$odometer, eventData=$eventData)"
    }

    companion object {
        const val EVENT_TYPE_IGNITION_ON: String = "IGN_ON"
        const val EVENT_TYPE_IGNITION_OFF: String = "IGN_OFF"
        const val EVENT_TYPE_LOW_BATTERY: String = "EXT_PWR_LOW"
        const val EVENT_TYPE_SPEED: String = "SPEED"
        const val EVENT_TYPE_GEOFENCE_ENTER: String = "GEO_ENTER"
        const val EVENT_TYPE_GEOFENCE_EXIT: String = "GEO_EXIT"

        /**
         * Reads fields in the order writeToParcel wrote them; id and type are asserted non-null
         * because they come from non-null fields.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = object : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event {
                return Event(
                    parcel.readString()!!,
                    Location.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() != 0) EventData.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }
    }
}
