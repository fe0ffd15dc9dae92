/*
 * Holds four required strings for a purchase reference and copies them through a Parcel in
 * declaration order: id, platform, productId, then status.
 */
package com.android.consumerapp.core.model

import android.os.Parcel
import android.os.Parcelable

data class PurchaseRefs(val id:String,
                        val platform:String,
                        val productId:String,
                        val status:String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(platform)
        parcel.writeString(productId)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PurchaseRefs> {
        override fun createFromParcel(parcel: Parcel): PurchaseRefs {
            // The reads must follow the write order exactly, and each !! throws a
            // NullPointerException if its slot holds a null string.
            return PurchaseRefs(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PurchaseRefs?> {
            return arrayOfNulls(size)
        }
    }
}
