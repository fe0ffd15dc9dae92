/*
 * Mutable holder for four text fields about one vehicle: its details, VIN, last known location,
 * and that location with a time; each starts as an empty string and changes only through its
 * setter.
 */
package com.android.consumerapp.vehicleRecovery.model;

/**
 * Setters store the given reference as is, so a null passed in replaces the empty default and is
 * later returned by the matching getter.
 */
public final class AssetDetails {

    public static final int $stable = 8;

    private String vehicleDetails = "";

    private String vin = "";

    private String lastKnownLocationWithTime = "";

    private String lastKnownLocation = "";

    public final String getLastKnownLocation() {
        return lastKnownLocation;
    }

    public final String getLastKnownLocationWithTime() {
        return lastKnownLocationWithTime;
    }

    public final String getVehicleDetails() {
        return vehicleDetails;
    }

    public final String getVin() {
        return vin;
    }

    public final void setLastKnownLocation(String str) {
        lastKnownLocation = str;
    }

    public final void setLastKnownLocationWithTime(String str) {
        lastKnownLocationWithTime = str;
    }

    public final void setVehicleDetails(String str) {
        vehicleDetails = str;
    }

    public final void setVin(String str) {
        vin = str;
    }
}
