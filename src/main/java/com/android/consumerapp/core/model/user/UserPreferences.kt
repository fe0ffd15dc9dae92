/*
 * Carries an account's notification settings (push flag, geofences, speed, last-read notification
 * time and optional alert preferences) and converts them to and from a Parcel. Each list is
 * written as a count followed by each element's own parcel data. Creator reads the same count and
 * loops that many times, so writer and reader must keep the same field order.
 */
package com.android.consumerapp.core.model.user

import android.os.Parcel
import android.os.Parcelable

import com.android.consumerapp.alertSettings.helper.AlertSettingPreferenceModel
import com.android.consumerapp.geofence.model.Geofence

import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class UserPreferences(
    val isPushAlert: Boolean,
    var geofence: List<Geofence>,
    var speed: Int,
    var lastReadNotificationTime: Long,
    var alertPreference: ArrayList<AlertSettingPreferenceModel>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (isPushAlert) 1 else 0)
            // For example, two geofences write the int 2 and then both records; the reader loops
            // with count 0 and 1 and stops at 2. An empty list writes just 0.
            writeInt(geofence.size)
            geofence.forEach { item ->
                item.writeToParcel(this, flags)
            }
            writeInt(speed)
            writeLong(lastReadNotificationTime)
            // A null preference list writes only the 0 flag and is read back as null. This differs
            // from an empty list, which writes flag 1 followed by size 0.
            if (alertPreference == null) {
                writeInt(0)
            } else {
                writeInt(1)
                alertPreference?.size?.let { size ->
                    writeInt(size)
                    alertPreference?.forEach { item ->
                        item.writeToParcel(this, flags)
                    }
                }
            }
        }
    }

    class Creator : Parcelable.Creator<UserPreferences> {
        override fun createFromParcel(parcel: Parcel): UserPreferences {
            return UserPreferences(
                parcel.readInt() != 0,
                mutableListOf<Geofence>().apply {
                    val size = parcel.readInt()
                    var count = 0
                    while (count != size) {
                        // parcelableCreator from kotlinx.parcelize returns Geofence's
                        // Parcelable.Creator, which must read back exactly what
                        // Geofence.writeToParcel wrote above.
                        add(parcelableCreator<Geofence>().createFromParcel(parcel))
                        count++
                    }
                },
                parcel.readInt(),
                parcel.readLong(),
                alertPreference = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val alert = arrayListOf<AlertSettingPreferenceModel>()
                    var count = 0
                    while (count != size) {
                        // Each element is rebuilt through AlertSettingPreferenceModel's own
                        // CREATOR, and the result is an ArrayList to match the declared property
                        // type.
                        alert.add(AlertSettingPreferenceModel.CREATOR.createFromParcel(parcel))
                        count++
                    }
                    alert
                }
            )
        }

        override fun newArray(size: Int): Array<UserPreferences?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPreferences> = Creator()
    }
}
