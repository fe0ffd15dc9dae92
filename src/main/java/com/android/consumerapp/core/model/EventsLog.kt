/*
 * Records one event entry with an active flag, a creation date and a reason, and flattens it into
 * a Parcel. The flag travels as the int 1 or 0, and both strings are read back in the order they
 * were written.
 */
package com.android.consumerapp.core.model

import android.os.Parcel
import android.os.Parcelable

data class EventsLog (
    val active: Boolean,
    val dateCreated: String,
    val reason: String
    ):Parcelable{

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(dest: Parcel, flags: Int) {
      with(dest){
         writeInt(if (active) 1 else 0)
         writeString(dateCreated)
         writeString(reason)
      }
   }

   companion object CREATOR : Parcelable.Creator<EventsLog> {
       /**
        * A null string in the parcel makes the !! throw, because both string fields are non-null.
        */
       override fun createFromParcel(parcel: Parcel): EventsLog {
         return EventsLog(
            parcel.readInt()!= 0,
            parcel.readString()!!,
            parcel.readString()!!,
         )
      }

      override fun newArray(size: Int): Array<EventsLog?> {
         return arrayOfNulls(size)
      }
   }
}
