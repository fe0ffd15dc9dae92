/*
 * Describes a content entry with name, link, image, active flag and owning account. Gson fills it
 * from JSON through the SerializedName keys, and it is passed between Android components as a
 * Parcel. writeToParcel and CREATOR must agree field by field: five strings, then the two-int
 * encoding of the nullable active flag, then accountId.
 */
package com.android.consumerapp.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentItem(
   @SerializedName("name")
   val name: String? = null,
   @SerializedName("id")
   val id: String? = null,
   @SerializedName("tag")
   val tag: String? = null,
   @SerializedName("url")
   val url: String? = null,
   @SerializedName("imageUrl")
   val imageUrl: String? = null,
   @SerializedName("active")
   val active: Boolean? = null,
   @SerializedName("accountId")
   val accountId: String? = null
) : Parcelable {
   companion object {
      @JvmField val CREATOR: Parcelable.Creator<ContentItem> = object :
         Parcelable.Creator<ContentItem> {
         override fun createFromParcel(parcel: Parcel): ContentItem {
             // The arguments follow the write order. For active, the presence int is read first,
             // and a second int is read only when that marker is nonzero, so null takes one int
             // and true takes two (1, 1).
             return ContentItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
         }

         override fun newArray(size: Int): Array<ContentItem?> {
             return arrayOfNulls(size)
         }
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
       with(parcel) {
           writeString(name)
           writeString(id)
           writeString(tag)
           writeString(url)
           writeString(imageUrl)
           // Nullable flag: a presence marker, followed by the value when present
           val active = active
           // Copying the property into a local is what lets the compiler smart-cast it to Boolean
           // in the else branch.
           if (active == null) {
               writeInt(0)
           } else {
               writeInt(1)
               writeInt(if (active) 1 else 0)
           }
           writeString(accountId)
       }
   }
}
