/*
 * The type tag that Business.getStateCountryCode compares with the first entry of its types list.
 */
package com.android.consumerapp.trips.model.places;

public final class BusinessNameModelKt {
    public static final java.lang.String ADMINISTRATIVE_AREA_LEVEL_1 = "administrative_area_level_1";
}
