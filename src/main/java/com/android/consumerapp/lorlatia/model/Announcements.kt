/*
 * Parcels a page of announcements together with its count and total. The writer puts the list size
 * first, then each item's fields inline, then count and total. The creator reads the size,
 * rebuilds that many items, then reads count and total in that order.
 */
package com.android.consumerapp.lorlatia.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * Parcelable list of announcements together with its count and total.
 */
 data class Announcements(
    var content:ArrayList<Announcement>,
    var count: Int,
    var total: Int
) :Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size prefix tells the reader how many items to consume; an empty list writes 0 and
        // no item data.
        out.writeInt(content.size)
        content.forEach{
            it.writeToParcel(out,flags)
        }
        out.writeInt(count)
        out.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Announcements> {
            override fun createFromParcel(parcel: Parcel): Announcements {
                val size = parcel.readInt()
                // Presizes the list to the item count read from the parcel.
                val list = ArrayList<Announcement>(size)
                // items are written without class names, so they are read back through Announcement's creator
                repeat(size) {
                    list.add(Announcement.CREATOR.createFromParcel(parcel))
                }
                // Kotlin evaluates arguments left to right, so the first readInt yields count and
                // the second yields total, matching the write order.
                return Announcements(list, parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Announcements?> {
                return arrayOfNulls(size)
            }
        }
    }
}
