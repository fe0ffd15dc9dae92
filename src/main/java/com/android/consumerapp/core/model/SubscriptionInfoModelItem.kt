/*
 * Models one subscription record so it can be passed between Android components inside a Parcel.
 * writeToParcel writes the fields in a fixed order, and the nested Creator reads them back in
 * exactly that order. A change to one side must be mirrored in the other, or every later field is
 * misread. Nested event logs, the latest event and purchase refs write and read themselves through
 * their own writeToParcel and CREATOR.
 */
package com.android.consumerapp.core.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionInfoModelItem(
    val accountId: String,
    val assetId: String,
    val dateCreated: String,
    val endDate: String?,
    val eventsLog: List<EventsLog>?,
    val gracePeriodEndDate: String?,
    val id: String,
    val lastUpdated: String,
    val latestEvent: LatestEvent,
    val purchaseRefs: List<PurchaseRefs>,
    val startDate: String?,
    val type: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(assetId)
        parcel.writeString(dateCreated)
        parcel.writeString(endDate)
        // Nullable list: presence flag, then size and items
        val eventsLog = eventsLog
        // A null list is written as 0 with no size, while an empty list is written as 1 followed
        // by size 0, so null and empty stay distinct after reading.
        if (eventsLog == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventsLog.size)
            for (log in eventsLog) {
                log.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(gracePeriodEndDate)
        parcel.writeString(id)
        parcel.writeString(lastUpdated)
        latestEvent.writeToParcel(parcel, flags)
        // purchaseRefs cannot be null, so it gets no presence flag; for example, two refs write 2
        // and then the two items.
        parcel.writeInt(purchaseRefs.size)
        for (refs in purchaseRefs) {
            refs.writeToParcel(parcel, flags)
        }
        parcel.writeString(startDate)
        parcel.writeString(type)
    }

    /**
     * Zero reports that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubscriptionInfoModelItem> {
        override fun createFromParcel(parcel: Parcel): SubscriptionInfoModelItem {
            // The !! throws if a null string sits where a non-null field is expected.
            val accountId = parcel.readString()!!
            val assetId = parcel.readString()!!
            val dateCreated = parcel.readString()!!
            val endDate = parcel.readString()
            val eventsLog: ArrayList<EventsLog>?
            if (parcel.readInt() == 0) {
                eventsLog = null
            } else {
                val size = parcel.readInt()
                eventsLog = ArrayList(size)
                for (i in 0 until size) {
                    eventsLog.add(EventsLog.CREATOR.createFromParcel(parcel))
                }
            }
            val gracePeriodEndDate = parcel.readString()
            val id = parcel.readString()!!
            val lastUpdated = parcel.readString()!!
            val latestEvent = LatestEvent.CREATOR.createFromParcel(parcel)
            val refsSize = parcel.readInt()
            val purchaseRefs = ArrayList<PurchaseRefs>(refsSize)
            for (i in 0 until refsSize) {
                purchaseRefs.add(PurchaseRefs.CREATOR.createFromParcel(parcel))
            }
            val startDate = parcel.readString()
            val type = parcel.readString()!!
            return SubscriptionInfoModelItem(
                accountId,
                assetId,
                dateCreated,
                endDate,
                eventsLog,
                gracePeriodEndDate,
                id,
                lastUpdated,
                latestEvent,
                purchaseRefs,
                startDate,
                type
            )
        }

        override fun newArray(size: Int): Array<SubscriptionInfoModelItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionInfoModelItem> = Creator()
    }
}
