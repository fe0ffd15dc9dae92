/*
 * Models a paged response with a total, a count and a list of ContentItem entries, and Gson maps
 * the JSON keys through the SerializedName annotations. The Parcel layout is the same for writing
 * and reading: each nullable value gets an int presence flag, the list gets a size prefix, and
 * each element gets its own flag before its inline ContentItem data.
 */
package com.android.consumerapp.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PartnerLinkResponse(
    @SerializedName("total") val total: Int? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("content") val content: List<ContentItem?>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (total != null) { writeInt(1); writeInt(total) } else writeInt(0)
            if (count != null) { writeInt(1); writeInt(count) } else writeInt(0)
            if (content != null) {
                writeInt(1)
                writeInt(content.size)
                for (item in content) {
                    // Example: content = [a, null] is written as 1, 2, 1, then a's fields, then 0.
                    if (item != null) { writeInt(1); item.writeToParcel(this, flags) } else writeInt(0)
                }
            } else writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PartnerLinkResponse> {
        override fun createFromParcel(parcel: Parcel): PartnerLinkResponse = PartnerLinkResponse(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The list capacity is set to the stored size, and a 0 flag restores a null entry,
                // so element positions match the written list.
                ArrayList<ContentItem?>(size).apply {
                    for (i in 0 until size) {
                        add(
                            if (parcel.readInt() != 0) {
                                ContentItem.CREATOR.createFromParcel(parcel)
                            } else null
                        )
                    }
                }
            } else null
        )
        override fun newArray(size: Int): Array<PartnerLinkResponse?> = arrayOfNulls(size)
    }
}
