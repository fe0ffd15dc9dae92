/*
 * A Robolectric shadow that answers Geocoder.getFromLocation from a static map, which tests fill
 * through know and clear in tearDown.
 */
package com.android.consumerapp.recovery;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's geocoding service in these tests: the addresses it knows, by their coordinates. */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    public static final Map<String, Address> PLACES = new HashMap<>();

    public static void know(double lat, double lng, Address address) {
        // The key is the two doubles joined as text, so only identical values match: know(39.79,
        // -89.64, …) stores "39.79,-89.64", which is found only when the app asks with exactly
        // those coordinates.
        PLACES.put(lat + "," + lng, address);
    }

    /** An address as the device's geocoder gives it. */
    public static Address address(String line, String postalCode, String city) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setPostalCode(postalCode);
        address.setLocality(city);
        return address;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int maxResults) {
        Address address = PLACES.get(lat + "," + lng);
        // maxResults is ignored; the answer holds one address or none, in a new mutable list.
        return address == null ? new ArrayList<>() : new ArrayList<>(List.of(address));
    }
}
