/*
 * Writes two display address lines onto each geofence in a list by reverse-geocoding the midpoint
 * of the geofence shape's two points. It then returns that same list wrapped in Either.Right.
 * Callers set the geofences, the Geocoder and the fallback second line through the setters before
 * executeAsync runs. The list starts empty and the fallback starts as an empty string. When no
 * address comes back, the first line becomes the midpoint coordinates rounded to five decimals.
 */
package app.interactor;

import android.location.Address;
import android.location.Geocoder;

import app.auth.token.UseCase;
import app.either.Either;

import com.android.consumerapp.geofence.model.Geofence;
import com.android.consumerapp.geofence.model.PointModel;
import com.android.consumerapp.geofence.model.ShapeModel;

import kotlin.text.StringsKt;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseGeocodeUseCase extends UseCase {
    /**
     * Geofences are changed in place, and executeAsync returns this same list reference.
     */
    private List<Geofence> geofences;

    private String defaultAddress;
    private Geocoder geocoder;

    public ReverseGeocodeUseCase() {
        this.geofences = new ArrayList<>();
        this.defaultAddress = "";
    }

    private double roundCoordinate(double number) {
        // The fixed "en" symbols keep the decimal separator a dot, so Double.parseDouble accepts
        // the text whatever the default locale is. For example, 12.3456789 formats to "12.34568".
        DecimalFormat df = new DecimalFormat("0.00000", DecimalFormatSymbols.getInstance(new Locale("en")));
        return Double.parseDouble(df.format(number));
    }

    // Uses the centre of the shape's two points; falls back to the rounded coordinates when no address is found.
    private void fillAddress(Geofence geofence) {
        ShapeModel shape = geofence.getShape();
        PointModel point;
        Double value;
        // A missing shape, point or coordinate counts as 0.0. For example, a shape with only
        // point1 at latitude 40.0 gives a midpoint latitude of 20.0.
        double latitude1 = (shape != null && (point = shape.getPoint1()) != null && (value = point.getLat()) != null) ? value : 0.0;
        double latitude2 = (shape != null && (point = shape.getPoint2()) != null && (value = point.getLat()) != null) ? value : 0.0;
        double lat = (latitude1 + latitude2) / 2.0;
        double longitude1 = (shape != null && (point = shape.getPoint1()) != null && (value = point.getLng()) != null) ? value : 0.0;
        double longitude2 = (shape != null && (point = shape.getPoint2()) != null && (value = point.getLng()) != null) ? value : 0.0;
        double longitude = (longitude1 + longitude2) / 2.0;
        List<Address> addresses = null;
        try {
            if (geocoder != null) {
                addresses = geocoder.getFromLocation(lat, longitude, 1);
            }
        } catch (IOException e) {
            // An I/O error is only logged; addresses stays null, so the coordinate fallback below
            // applies.
            e.printStackTrace();
        }
        if (addresses != null && !addresses.isEmpty()) {
            String address = addresses.get(0).getAddressLine(0);
            // a missing line stays null and does not count as empty
            String trimmed = address != null ? address.trim() : null;
            // The comparison ignores case against an empty string, so only a present but blank
            // first line puts the rounded coordinates first and the fallback text second.
            if (StringsKt.equals(trimmed, "", true)) {
                geofence.setAddressLine1(this.roundCoordinate(lat) + ", " + this.roundCoordinate(longitude));
                geofence.setAddressLine2(this.defaultAddress);
            } else {
                // The first line is stored untrimmed, exactly as the geocoder returned it.
                geofence.setAddressLine1(addresses.get(0).getAddressLine(0));
                address = addresses.get(0).getAddressLine(1);
                trimmed = address != null ? address.trim() : null;
                // A second line that is null or non-blank is stored as returned; only a blank one
                // is replaced by the rounded coordinates.
                if (!StringsKt.equals(trimmed, "", true)) {
                    geofence.setAddressLine2(addresses.get(0).getAddressLine(1));
                } else {
                    geofence.setAddressLine2(this.roundCoordinate(lat) + ", " + this.roundCoordinate(longitude));
                }
            }
        } else {
            geofence.setAddressLine1(this.roundCoordinate(lat) + ", " + this.roundCoordinate(longitude));
            geofence.setAddressLine2(this.defaultAddress);
        }
    }

    public void setDefaultAddress(String defaultAddress) {
        // The Kotlin check throws if null is passed.
        Intrinsics.checkNotNullParameter(defaultAddress, "<set-?>");
        this.defaultAddress = defaultAddress;
    }

    public void setGeofences(List<Geofence> geofences) {
        this.geofences = geofences;
    }

    public void setGeocoder(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    @Override
    public Object executeAsync(Continuation continuation) {
        // Each run geocodes every geofence again and overwrites its earlier address lines; the
        // list set here must not be null.
        for (Geofence geofence : this.geofences) {
            this.fillAddress(geofence);
        }

        return new Either.Right<>(this.geofences);
    }
}
