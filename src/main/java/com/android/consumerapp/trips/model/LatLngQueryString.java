package com.android.consumerapp.trips.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Locale;

public class LatLngQueryString {
    public static final int $stable = 8;
    private final LatLng latLng;

    public LatLngQueryString(LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    public String toString() {
        String result;
        if (this.latLng != null) {
            // Uses a point for decimals whatever the device locale, and six decimals: latitude 1.5
            // and longitude 2.25 give "via:1.500000,2.250000".
            result = String.format(Locale.US, "via:%f,%f", Arrays.copyOf(new Object[]{Double.valueOf(this.latLng.latitude), Double.valueOf(this.latLng.longitude)}, 2));
        } else {
            // A missing LatLng yields an empty string, not a "via:" prefix with no coordinates.
            result = "";
        }


        return result;
    }
}
