/*
 * Holds one account's details as nullable strings and lets Android carry the object between
 * components through a Parcel. writeToParcel writes the eleven fields in declaration order, and
 * the Parcel constructor reads them back in that same order. The two lists must stay aligned.
 * CREATOR is what the platform calls to rebuild instances.
 */
package com.android.consumerapp.signin.model

import android.os.Parcel
import android.os.Parcelable

data class AccountModel(
    var createdBy: String? = null,
    var dateCreated: String? = null,
    var description: String? = null,
    var id: String? = null,
    var lastUpdated: String? = null,
    var loginEnabled: String? = null,
    var name: String? = null,
    var status: String? = null,
    var type: String? = null,
    var brandName: String? = null,
    var updatedBy: String? = null
) : Parcelable {
    /**
     * Values are read by position. Adding, removing or reordering a field here without the same
     * change in writeToParcel shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdBy)
        parcel.writeString(dateCreated)
        parcel.writeString(description)
        parcel.writeString(this.id)
        parcel.writeString(lastUpdated)
        parcel.writeString(loginEnabled)
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(brandName)
        parcel.writeString(updatedBy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountModel> {
            override fun createFromParcel(parcel: Parcel): AccountModel {
                return AccountModel(parcel)
            }

            override fun newArray(size: Int): Array<AccountModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
