/*
 * Holds one encoded polyline string, which Gson reads from the JSON key "points", and turns it
 * into map coordinates on demand with PolyUtil.decode. It also moves between Android components as
 * a Parcelable: writeToParcel and the Parcel constructor carry only that string. The decoded
 * points are never stored, so each decodePoints call rebuilds them.
 */
package com.android.consumerapp.trips.helper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.google.maps.android.PolyUtil;

public final class EncodedPolyline implements Parcelable {

    public static final EncodedPolylineCompanion Companion = new EncodedPolylineCompanion();
    public static final int $stable = 8;

    /**
     * Rebuilds each instance through the Parcel constructor, while newArray only allocates an
     * array of null slots.
     */
    public static final Creator<EncodedPolyline> CREATOR = new Creator<EncodedPolyline>() {
        @Override
        public EncodedPolyline createFromParcel(Parcel in) {
            return new EncodedPolyline(in);
        }

        @Override
        public EncodedPolyline[] newArray(int size) {
            return new EncodedPolyline[size];
        }
    };

    @Expose
    @SerializedName("points")
    private String encodedPoints;

    /**
     * Must read exactly what writeToParcel writes, which is one string in that position; a null
     * string written there comes back as null.
     */
    public EncodedPolyline(Parcel in) {
        encodedPoints = in.readString();
    }

    /**
     * Decodes the encoded points into coordinates.
     *
     * @return the decoded points, or null when no points are set
     */
    public final List<LatLng> decodePoints() {
        // Decodes afresh on every call, so a caller that draws the same path repeatedly should
        // keep the returned list.
        return encodedPoints != null ? PolyUtil.decode(encodedPoints) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encodedPoints);
    }

    public static final class EncodedPolylineCompanion {
        private EncodedPolylineCompanion() {
        }
    }
}
