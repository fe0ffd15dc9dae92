/*
 * Holds one queued alert preference change, made up of an event number, an alert type and the
 * Preference to store, and makes it parcelable. equals and hashCode cover all three fields, so
 * AlertSettingViewModel can keep these models in a HashSet where an identical change recorded
 * twice is held once. writeToParcel and ModelCreator.createFromParcel must handle the same fields
 * in the same order, with a 0 or 1 marker ahead of the optional Preference.
 */
package com.android.consumerapp.alertSettings.helper;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.consumerapp.alertSettings.model.Preference;

import kotlin.jvm.internal.Intrinsics;

public final class AlertSettingPreferenceModel implements Parcelable {
    public static final Parcelable.Creator<AlertSettingPreferenceModel> CREATOR = new ModelCreator();
    private int event;
    private int alertType;
    private Preference preference;
    public static final int SIZE_LIMIT = 8;

    public AlertSettingPreferenceModel(int event, int alertType, Preference preference) {
        this.event = event;
        this.alertType = alertType;
        this.preference = preference;
    }

    public final int getAlertType() {
        return this.alertType;
    }

    public final int getEvent() {
        return this.event;
    }

    public final Preference getPreference() {
        return this.preference;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Preferences are compared with Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals.
        return other instanceof AlertSettingPreferenceModel 
                && this.event == ((AlertSettingPreferenceModel) other).event
                && this.alertType == ((AlertSettingPreferenceModel) other).alertType
                && Intrinsics.areEqual(this.preference, ((AlertSettingPreferenceModel) other).preference);
    }

    @Override
    public int hashCode() {
        // For example, event 2 with alertType 3 and no preference gives (2*31+3)*31+0 = 2015. The
        // same fields feed equals, so equal models always share a code.
        return (((this.event * 31) + this.alertType) * 31) + (this.preference != null ? this.preference.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AlertSettingPreferenceModel(event=" + this.event + ", alertType=" + this.alertType + ", preference=" + this.preference + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.event);
        parcel.writeInt(this.alertType);
        Preference preference = this.preference;
        // The marker tells createFromParcel whether Preference data follows. 0 means null and
        // nothing more is written; 1 means the Preference writes itself next.
        if (preference == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        preference.writeToParcel(parcel, i);
    }

    public static final class ModelCreator implements Creator<AlertSettingPreferenceModel> {
        @Override
        public final AlertSettingPreferenceModel createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three readInt calls consume event,
            // alertType and the marker in the order writeToParcel wrote them.
            return new AlertSettingPreferenceModel(parcel.readInt(), parcel.readInt(), 
                    parcel.readInt() == 0 ? null : Preference.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final AlertSettingPreferenceModel[] newArray(int size) {
            return new AlertSettingPreferenceModel[size];
        }
    }
}
