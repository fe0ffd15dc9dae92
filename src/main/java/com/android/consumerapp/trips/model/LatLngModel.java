/*
 * Mutable latitude/longitude pair whose coordinates are boxed and may be null. It is built from a
 * LatLng or left empty, and it moves between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor share one layout: latitude first, then longitude, each written as a
 * presence byte followed by the double only when the byte is 1. Both sides must therefore change
 * together. toString renders the pair as comma-separated fixed decimals.
 */
package com.android.consumerapp.trips.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Locale;

public class LatLngModel implements Parcelable {

    public static final LatLngModelCompanion Companion = new LatLngModelCompanion();
    public static final int $stable = 8;
    /**
     * Delegates to the protected Parcel constructor, which reads the flagged layout back.
     */
    public static final Parcelable.Creator<LatLngModel> CREATOR = new Parcelable.Creator<LatLngModel>() {
        @Override
        public LatLngModel createFromParcel(Parcel source) {
            return new LatLngModel(source);
        }

        @Override
        public LatLngModel[] newArray(int size) {
            return new LatLngModel[size];
        }
    };
    /**
     * Null means this coordinate is unset, and the boxed type is what lets the parcel layout carry
     * that state.
     */
    private Double lat;
    private Double lng;

    /**
     * A null LatLng throws NullPointerException on the field read; otherwise the result always has
     * both coordinates set.
     */
    public LatLngModel(LatLng latLng) {
        this.lat = latLng.latitude;
        this.lng = latLng.longitude;
    }

    public final Double getLat() {
        return this.lat;
    }

    public final void setLat(Double lat) {
        this.lat = lat;
    }

    public final Double getLng() {
        return this.lng;
    }

    public final void setLng(Double lng) {
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // %f prints six decimals with a point in any locale, so lat 12.5 and lng -3.25 give
        // "12.500000,-3.250000". A null coordinate prints as "null".
        String format = String.format(Locale.US, "%f,%f", Arrays.copyOf(new Object[]{this.lat, this.lng}, 2));
        return format;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: lat 10.0 and lng null write byte 1, then the double 10.0, then byte 0 and
        // nothing more for longitude.
        if (this.lat == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            Double lat = this.lat;
            if (lat != null) {
                dest.writeDouble(lat.doubleValue());
            }
        }
        if (this.lng == null) {
            dest.writeByte((byte) 0);
            return;
        }
        dest.writeByte((byte) 1);
        Double lng = this.lng;
        if (lng != null) {
            dest.writeDouble(lng.doubleValue());
        }
    }

    /**
     * Reads latitude and then longitude, each as a flag byte plus a double when the flag is
     * non-zero, matching writeToParcel; reading them in another order would swap or misalign the
     * values.
     */
    protected LatLngModel(Parcel in) {
        if (in.readByte() == 0) {
            this.lat = null;
        } else {
            this.lat = Double.valueOf(in.readDouble());
        }
        if (in.readByte() == 0) {
            this.lng = null;
        } else {
            this.lng = Double.valueOf(in.readDouble());
        }
    }

    public LatLngModel() {
    }

    public static final class LatLngModelCompanion {
        private LatLngModelCompanion() {
        }
    }
}
