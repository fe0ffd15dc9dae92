/*
 * EventModel is an immutable event record with a heading and a non-null date and odometer. It is
 * written to a Parcel like Event but in its own field order: type comes before location, and
 * odometer has no null flag. CREATOR must read fields in the same order as writeToParcel, and
 * equality compares every field.
 */
package com.android.consumerapp.trips.model

import android.os.Parcel
import android.os.Parcelable
import com.android.consumerapp.core.model.Location

data class EventModel(
	val id: String?,
	val type: String,
	val location: Location,
	val date: String,
	val odometer: Double,
	val batteryVoltage: Double?,
	val heading: Int,
	val speed: String?,
	val eventData: EventData?,
) : Parcelable {

	/**
	 * Only batteryVoltage and eventData get a 0/1 presence flag; id and speed go through
	 * writeString, which encodes null itself. Because this layout differs from Event's, a parcel
	 * written by one class cannot be read by the other's CREATOR.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(type)
		location.writeToParcel(parcel, flags)
		parcel.writeString(date)
		parcel.writeDouble(odometer)
		if (batteryVoltage == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(batteryVoltage)
		}
		parcel.writeInt(heading)
		parcel.writeString(speed)
		if (eventData == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			eventData.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EventModel) return false
		if (id != other.id) return false
		if (type != other.type) return false
		if (location != other.location) return false
		if (date != other.date) return false
		if (odometer != other.odometer) return false
		if (batteryVoltage != other.batteryVoltage) return false
		if (heading != other.heading) return false
		if (speed != other.speed) return false
		if (eventData != other.eventData) return false
		return true
	}

	/**
	 * Combines all nine fields with the 31 multiplier; a null eventData hashes as 0 through
	 * Kotlin's Any?.hashCode extension.
	 */
	override fun hashCode(): Int {
		var result = id?.hashCode() ?: 0
		result = 31 * result + type.hashCode()
		result = 31 * result + location.hashCode()
		result = 31 * result + date.hashCode()
		result = 31 * result + odometer.hashCode()
		result = 31 * result + (batteryVoltage?.hashCode() ?: 0)
		result = 31 * result + heading.hashCode()
		result = 31 * result + (speed?.hashCode() ?: 0)
		result = 31 * result + eventData.hashCode()
		return result
	}

	override fun toString(): String {
		return "EventModel(id=$id, type=$type, location=$location, date=$date, odometer=$odometer, batteryVoltage=$batteryVoltage, heading=$heading, speed=$speed, eventData=$eventData)"
	}

	companion object CREATOR : Parcelable.Creator<EventModel> {
		/**
		 * Type and date are read with a non-null assertion, matching the non-null values
		 * writeToParcel wrote.
		 */
		override fun createFromParcel(parcel: Parcel): EventModel {
			return EventModel(
				parcel.readString(),
				parcel.readString()!!,
				Location.CREATOR.createFromParcel(parcel),
				parcel.readString()!!,
				parcel.readDouble(),
				if (parcel.readInt() == 0) null else parcel.readDouble(),
				parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() != 0) EventData.CREATOR.createFromParcel(parcel) else null,
			)
		}

		override fun newArray(size: Int): Array<EventModel?> {
			return arrayOfNulls(size)
		}
	}
}
