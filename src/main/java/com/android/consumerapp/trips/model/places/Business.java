/*
 * Holds one address result as Gson reads it: address components, formatted address, place id and
 * type strings, each null when its JSON key is absent. getStateCountryCode is the only derived
 * value. It checks just the first type tag, then builds a code from the short names of at most two
 * components.
 */
package com.android.consumerapp.trips.model.places;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;

public final class Business {
    public static final int $stable = 8;
    @SerializedName(value = "address_components")
    private java.util.ArrayList<com.android.consumerapp.trips.model.places.AddressComponent> addressComponent;
    @SerializedName(value = "formatted_address")
    private java.lang.String formattedAddress;
    @SerializedName(value = "place_id")
    private java.lang.String placeId;
    @SerializedName(value = "types")
    private java.util.ArrayList<java.lang.String> types;
    
    public Business() {
        super();
    }
    
    public final java.util.ArrayList<com.android.consumerapp.trips.model.places.AddressComponent> getAddressComponent() {
        return addressComponent;
    }
    
    public final java.lang.String getFormattedAddress() {
        return formattedAddress;
    }
    
    public final java.lang.String getPlaceId() {
        return placeId;
    }
    
    /**
     * For a first-level administrative area, returns the short name of its single component,
     * or "first-second" for two components; otherwise null.
     */
    public final java.lang.String getStateCountryCode() {
        // Only index 0 of types is compared, so a result whose level-one tag appears later in the
        // list still yields null.
        ArrayList<String> types = this.types;
        if (types != null && types.size() > 0
                && Objects.equals(types.get(0), BusinessNameModelKt.ADMINISTRATIVE_AREA_LEVEL_1)) {
            ArrayList<AddressComponent> addressComponent = this.addressComponent;
            if (addressComponent != null) {
                if (addressComponent.size() == 0) {
                    return null;
                }
                if (addressComponent.size() == 1) {
                    AddressComponent component = CollectionsKt.getOrNull(this.addressComponent, 0);
                    return component != null ? component.getShortName() : null;
                }
                // Lists of three or more components skip every branch and reach the final null, as
                // a null list does.
                if (addressComponent.size() == 2) {
                    StringBuilder builder = new StringBuilder();
                    AddressComponent first = CollectionsKt.getOrNull(this.addressComponent, 0);
                    // StringBuilder appends a null String as the text "null", so short names null
                    // and CA give "null-CA", while US and CA give "US-CA".
                    builder.append(first != null ? first.getShortName() : null).append('-');
                    AddressComponent second = CollectionsKt.getOrNull(this.addressComponent, 1);
                    return builder.append(second != null ? second.getShortName() : null).toString();
                }
            }
        }
        return null;
    }
    
    public final java.util.ArrayList<java.lang.String> getTypes() {
        return types;
    }
}
