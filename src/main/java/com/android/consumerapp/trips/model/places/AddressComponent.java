package com.android.consumerapp.trips.model.places;

import yf.c_2;

/**
 * Nothing in this class assigns either field, so both getters can return null.
 */
public final class AddressComponent {
    public static final int $stable = 0;
    @c_2(value = "long_name")
    private String longName;
    
    @c_2(value = "short_name")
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
