/*
 * Carries four optional colour and stock strings and flattens them into an Android Parcel so they
 * can pass between components. writeToParcel writes the fields in declaration order, and CREATOR
 * reads them back in that same order, so adding or reordering a field means changing both.
 */
package com.android.consumerapp.core.model

import android.os.Parcel
import android.os.Parcelable

data class Attributes(
    var color: String? = null,
    var fancyColorName: String? = null,
    var rgbValue: String? = null,
    var stockNumber: String? = null
): Parcelable {
  override fun describeContents(): Int {
      return 0
   }
  override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(color)
      out.writeString(fancyColorName)
      out.writeString(rgbValue)
      out.writeString(stockNumber)
   }
   companion object {
       @JvmField
      val CREATOR: Parcelable.Creator<Attributes> = object : Parcelable.Creator<Attributes> {
         override fun createFromParcel(parcel: Parcel): Attributes {
             // The positional arguments must follow the write order: color, fancyColorName,
             // rgbValue, stockNumber.
             return Attributes(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
         }

         override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
         }
      }
   }
}
