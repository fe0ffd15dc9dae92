/*
 * Converts an announcement record to and from an Android Parcel so it can be passed between
 * components. writeToParcel writes all eighteen properties in constructor order, storing booleans
 * as ints. CREATOR reads them back by position in that same order. Because a Parcel carries no
 * field names, the write sequence and the read sequence must stay aligned field by field.
 */
package com.android.consumerapp.lorlatia.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable model of a single announcement.
 */
data class Announcement(
    val id: String? = null,
    val sender: String? = null,
    val recipient: String? = null,
    val createdOn: String? = null,
    val updatedOn: String? = null,
    val createdByUserId: String? = null,
    val updatedByUserId: String? = null,
    val active: Boolean = false,
    var title: String? = null,
    val subTitle: String? = null,
    val content: String? = null,
    val type: String,
    var viewed: Boolean = true,
    val viewedOn: String? = null,
    val viewedByUser: String? = null,
    val createdByAccountId: String? = null,
    var updatedByAccountId: String? = null,
    val campaignName: String? = null
):Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(sender)
        out.writeString(recipient)
        out.writeString(createdOn)
        out.writeString(updatedOn)
        out.writeString(createdByUserId)
        out.writeString(updatedByUserId)
        // true is written as 1 and false as 0; the reader treats any nonzero value as true.
        out.writeInt(if (active) 1 else 0)
        out.writeString(title)
        out.writeString(subTitle)
        out.writeString(content)
        // type is the only non-null property; the reader applies !! here, so a null in this slot
        // throws on read.
        out.writeString(type)
        out.writeInt(if (viewed) 1 else 0)
        out.writeString(viewedOn)
        out.writeString(viewedByUser)
        out.writeString(createdByAccountId)
        out.writeString(updatedByAccountId)
        out.writeString(campaignName)

    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Announcement> {
            override fun createFromParcel(parcel: Parcel): Announcement {
                // Arguments are positional, so their order must match both the constructor
                // parameters and the order in writeToParcel.
                return Announcement(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an array of the requested length with every slot null.
            override fun newArray(size: Int): Array<Announcement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
