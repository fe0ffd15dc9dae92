/*
 * Holds one signed-in account's identity, tokens, preferences, asset, announcements and
 * app-experience state, and converts it to and from an Android Parcel. writeToParcel and
 * Creator.createFromParcel are a matched pair: the reader takes values in exactly the order the
 * writer produced them. Adding, removing or reordering a field means changing both in step. Nested
 * objects use their own parcel code, so their formats must stay stable too. Equality and hashing
 * depend on the unique identifier alone, not on the full data-class contents.
 */
package com.android.consumerapp.core.model.user

import android.os.Parcel
import android.os.Parcelable

import com.android.consumerapp.appexperience.AppExperienceController
import com.android.consumerapp.core.model.Asset
import com.android.consumerapp.lorlatia.model.Announcements
import com.android.consumerapp.lorlatia.model.LorlaTia
import com.android.consumerapp.signin.model.Identity

data class UserAccount(
    var hasWireFreeDevice: Boolean = false,
    var isPrimaryAccount: Boolean = false,
    var isSelected: Boolean = false,
    var identity: Identity? = null,
    var uniqueIdentifier: String? = null,
    var invitationId: String? = null,
    var dateCreated: String? = null,
    var token: String? = null,
    var authorizationHeader: String? = null,
    var preferences: UserPreferences? = null,
    var asset: Asset? = null,
    var deviceSerial: String? = null,
    var announcements: Announcements? = null,
    var unreadAnnouncementCount: Int = 0,
    var lorlaTia: LorlaTia? = null,
    var isShowContactInfoDialog: Boolean = false,
    var recallPostponeUntilTime: Long? = null,
    var appExperience: AppExperienceController.AppExperienceState = AppExperienceController.AppExperienceState.FULL
) : Parcelable {

    override fun describeContents(): Int = 0

    // Accounts are considered equal when their unique identifiers match.
    override fun equals(other: Any?): Boolean {
        // Because equals and hashCode are declared here, the data class does not generate its own.
        // A copy() with a different token still equals the original, and two accounts whose
        // identifiers are both null are equal.
        if (other != null && other is UserAccount) {
            return this.uniqueIdentifier == other.uniqueIdentifier
        }
        return false
    }

    // Only the unique identifier contributes to the hash, as it alone decides equality.
    override fun hashCode(): Int {
        return uniqueIdentifier?.hashCode() ?: 0
    }

    fun hasPartialAppExperience(): Boolean {
        return appExperience == AppExperienceController.AppExperienceState.PARTIAL
    }

    /**
     * Answers from appExperience being WIRE_FREE, not from the hasWireFreeDevice property, so the
     * two can disagree. Kotlin code reaches the property without parentheses and this method with
     * them.
     */
    fun hasWireFreeDevice(): Boolean {
        return appExperience == AppExperienceController.AppExperienceState.WIRE_FREE
    }

    fun setIsShowContactInfoDialog(isShowContactInfoDialog: Boolean) {
        this.isShowContactInfoDialog = isShowContactInfoDialog
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        with(dest) {
            // Booleans are stored as ints, 1 for true and 0 for false, and are read back as true
            // when non-zero.
            writeInt(if (hasWireFreeDevice) 1 else 0)
            writeInt(if (isPrimaryAccount) 1 else 0)
            writeInt(if (isSelected) 1 else 0)
            // Each nullable object is preceded by a presence flag. 0 means nothing follows; 1
            // means the object's own parcel data follows, and the reader checks this flag before
            // calling the matching CREATOR.
            if (identity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                identity?.writeToParcel(this, flags)
            }
            writeString(uniqueIdentifier)
            writeString(invitationId)
            writeString(dateCreated)
            writeString(token)
            writeString(authorizationHeader)
            if (preferences == null) {
                writeInt(0)
            } else {
                writeInt(1)
                preferences?.writeToParcel(this, flags)
            }
            if (asset == null) {
                writeInt(0)
            } else {
                writeInt(1)
                asset?.writeToParcel(this, flags)
            }
            writeString(deviceSerial)
            if (announcements == null) {
                writeInt(0)
            } else {
                writeInt(1)
                announcements?.writeToParcel(this, flags)
            }
            writeInt(unreadAnnouncementCount)
            // writeParcelable records the class along with the data, so the reader passes a class
            // loader to rebuild it, and null needs no separate flag.
            writeParcelable(lorlaTia, flags)
            writeInt(if (isShowContactInfoDialog) 1 else 0)
            if (recallPostponeUntilTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(recallPostponeUntilTime ?: 0)
            }
            // The enum is written by name, so the reader's valueOf throws if the string is null or
            // no longer names a constant, for example after a rename.
            writeString(appExperience.name)
        }
    }

    class Creator : Parcelable.Creator<UserAccount> {
        override fun createFromParcel(parcel: Parcel): UserAccount {

            // Kotlin evaluates these arguments left to right, including the named one at the end.
            // Each read therefore consumes the next value that writeToParcel wrote.
            return UserAccount(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Identity.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserPreferences.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Announcements.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readParcelable(UserAccount::class.java.classLoader),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                appExperience = AppExperienceController.AppExperienceState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<UserAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAccount> = Creator()
    }
}
