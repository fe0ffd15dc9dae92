/*
 * Gson fills the long_name and short_name JSON keys into these two fields, which only have
 * getters; either field stays null when its key is missing.
 */
package com.android.consumerapp.trips.model.places;

import com.google.gson.annotations.SerializedName;

public final class AddressComponent {
    public static final int $stable = 0;
    @SerializedName(value = "long_name")
    private String longName;
    
    @SerializedName(value = "short_name")
    private String shortName;
    
    public AddressComponent() {
        super();
    }
    
    public final String getLongName() {
        return longName;
    }
    
    public final String getShortName() {
        return shortName;
    }
}
