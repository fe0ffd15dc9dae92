/*
 * Pairs an optional account and user and parcels them as one object. Each model is preceded by an
 * int flag, and account always comes before user, in both writing and reading. AccountModel is
 * rebuilt through its own CREATOR, while UserModel's creator is looked up with parcelableCreator.
 */
package com.android.consumerapp.signin.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The defaults are empty models rather than null, so a default Identity writes two 1 flags, each
 * followed by a payload.
 */
data class Identity(
    var account: AccountModel? = AccountModel(),
    var user: UserModel? = UserModel()
) : Parcelable {
    // Each nested model is preceded by a presence flag (0 = null, 1 = present).
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else AccountModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) parcelableCreator<UserModel>().createFromParcel(parcel) else null
    ) {
    }

    /**
     * A null model writes only its 0 flag and no payload, matching the constructor, which then
     * skips createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val account = this.account
        if (account == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            account.writeToParcel(parcel, flags)
        }
        val user = this.user
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Identity> {
            override fun createFromParcel(parcel: Parcel): Identity {
                return Identity(parcel)
            }

            override fun newArray(size: Int): Array<Identity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
