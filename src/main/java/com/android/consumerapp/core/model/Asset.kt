/*
 * Holds one vehicle's data as a mutable Parcelable record, with derived properties for display
 * text and location checks. The color property reads and writes through the nested attributes
 * object, creating that object on first write. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order. Each nullable Double or nested Parcelable is
 * preceded by an int flag, 0 for null and 1 for present, and booleans travel as 0 or 1 ints.
 */
package com.android.consumerapp.core.model

import android.os.Parcel
import android.os.Parcelable

data class Asset(
	var name: String? = null,
	var year: String? = null,
	var make: String? = null,
	var model: String? = null,
	var vin: String? = null,
	var id: String? = null,
	var description: String? = null,
	var batteryVoltage: Double? = null,
	var initialOdometer: String? = null,
	var odometer: String? = null,
	var dateCreated: String? = null,
	var lastUpdated: String? = null,
	var locationLastReported: String? = null,
	var speed: String? = null,
	var status: String? = null,
	var lastLocation: Location? = Location(),
	var address: String? = null,
	var assetGroupName: String = "",
	var geozoneId: String? = null,
	var isSelected: Boolean = false,
	var active: Boolean = false,
	var attributes: Attributes? = null,
	val instrumentationRef: InstrumentationRef? = null
) : Parcelable {

	// Upper-cases the first letter of every space-separated word of the color, then trims the result.
	var color: String?
		get() {
			if (attributes != null && attributes!!.color != null) {
				val color = attributes!!.color
				val colorCapital = StringBuilder()
				if (!color.isNullOrEmpty()) {
					for (s in color.split(" ").toTypedArray()) {
						val buffer = StringBuffer(s)
						if (s.isNotEmpty()) {
							// Only the first character changes and the rest keeps its case, so
							// "mETAL" becomes "METAL"; empty pieces from doubled spaces are
							// skipped but still add a space.
							buffer.setCharAt(0, Character.toUpperCase(buffer[0]))
						}
						colorCapital.append(buffer.toString())
						colorCapital.append(" ")
					}
				}
				// The trim drops the space appended after the last word: "dark blue" builds "Dark
				// Blue " and returns "Dark Blue". An empty color returns "" rather than null.
				return colorCapital.toString().trim()
			}
			return null
		}
		set(color) {
			if (attributes == null) {
				// When attributes is null, even a null color creates a default Attributes, so
				// afterwards attributes is no longer null.
				attributes = Attributes()
			}
			attributes?.color = color
		}

	val vehicleColorDisplayName: String
		get() {
			val data = color
			// Both a null and an empty color come out as "", so callers always get a non-null
			// string.
			return if (data.isNullOrEmpty()) "" else data
		}

	val vehicleDisplayName: String
		get() {
			val data = AssetData()
			data.setAssetData(make, model, year, "")
			// Falls back to "NA" when the text AssetData builds from make, model and year is
			// empty.
			return if (data.getAssetData().isNotEmpty()) data.getAssetData() else "NA"
		}

	val isLocationAvailable: Boolean
		get() {
			val asset = lastLocation
			// A missing location, latitude or longitude yields false before any range check.
			val latitude = asset?.lat ?: return false
			val longitude = asset.lng ?: return false
			// The bounds are inclusive, so a latitude of 90.0 passes and 90.1 fails. A NaN
			// coordinate fails every comparison and also gives false.
			return latitude <= 90.0 &&
					latitude >= -90.0 &&
					longitude <= 180.0 &&
					longitude >= -180.0
		}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(this.name)
		out.writeString(this.year)
		out.writeString(this.make)
		out.writeString(this.model)
		out.writeString(this.vin)
		out.writeString(this.id)
		out.writeString(this.description)
		val batteryVoltage = this.batteryVoltage
		if (batteryVoltage == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeDouble(batteryVoltage)
		}
		out.writeString(this.initialOdometer)
		out.writeString(this.odometer)
		out.writeString(this.dateCreated)
		out.writeString(this.lastUpdated)
		out.writeString(this.locationLastReported)
		out.writeString(this.speed)
		out.writeString(this.status)
		val lastLocation = this.lastLocation
		if (lastLocation == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			lastLocation.writeToParcel(out, flags)
		}
		out.writeString(this.address)
		// assetGroupName is non-null, which is what lets the reader apply !! to its string.
		out.writeString(this.assetGroupName)
		out.writeString(this.geozoneId)
		out.writeInt(if (this.isSelected) 1 else 0)
		out.writeInt(if (this.active) 1 else 0)
		val attributes = this.attributes
		if (attributes == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			attributes.writeToParcel(out, flags)
		}
		if (this.instrumentationRef == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			instrumentationRef.writeToParcel(out, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Asset> = object : Parcelable.Creator<Asset> {
			override fun createFromParcel(parcel: Parcel): Asset {
				// Arguments follow constructor order, which matches the write order above. Each
				// flag int is read before the value it guards, so the values stay aligned.
				return Asset(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else parcel.readDouble(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
					parcel.readString(),
					parcel.readString()!!,
					parcel.readString(),
					parcel.readInt() != 0,
					parcel.readInt() != 0,
					if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(
						parcel
					),
					if (parcel.readInt() != 0) InstrumentationRef.CREATOR.createFromParcel(parcel) else null,
				)
			}

			// Returns an array of nulls of the requested size, as the Parcelable.Creator contract
			// requires.
			override fun newArray(size: Int): Array<Asset?> {
				return arrayOfNulls(size)
			}
		}
	}
}
