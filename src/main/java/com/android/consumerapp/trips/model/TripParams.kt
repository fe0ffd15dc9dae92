/*
 * Carries an asset id, a start and end date and an optional filter list for a trip query, and
 * passes them between components as a Parcelable. The Creator reads the four values back in the
 * order writeToParcel writes them.
 */
package com.android.consumerapp.trips.model

import android.os.Parcel
import android.os.Parcelable

data class TripParams(
  var assetId: String,
  var startDate: String,
  var endDate: String,
  var filter: List<String>? = null
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(assetId)
    out.writeString(startDate)
    out.writeString(endDate)
    // A null filter is written as a null list and comes back as null from createStringArrayList,
    // so the optional filter survives the round trip.
    out.writeStringList(filter)
  }

  override fun equals(other: Any?): Boolean =
    this === other || (
        other is TripParams &&
            assetId == other.assetId &&
            startDate == other.startDate &&
            endDate == other.endDate &&
            filter == other.filter
        )

  override fun hashCode(): Int {
    var result = assetId.hashCode()
    result = 31 * result + startDate.hashCode()
    result = 31 * result + endDate.hashCode()
    result = 31 * result + (filter?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // A null filter prints as an empty string rather than as null.
    return String.format("assetId: %s,\n startDate: %s,\n endDate: %s,\n filter: %s",
      assetId, startDate, endDate, filter?.toString() ?: "")
  }

  class Creator : Parcelable.Creator<TripParams> {
    /**
     * All three strings must be non-null in the parcel, because each !! throws
     * NullPointerException otherwise.
     */
    override fun createFromParcel(parcel: Parcel) = TripParams(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.createStringArrayList()
    )

    override fun newArray(size: Int): Array<TripParams?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TripParams> = Creator()
  }
}
