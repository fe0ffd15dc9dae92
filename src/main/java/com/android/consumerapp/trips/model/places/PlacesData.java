/*
 * Groups places under city names in one mutable map, which callers read or replace through these
 * accessors.
 */
package com.android.consumerapp.trips.model.places;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlacesData {
    public static final int $stable = 8;
    private java.util.HashMap<java.lang.String, java.util.ArrayList<com.android.consumerapp.trips.model.places.Place>> placesByCities = new HashMap<>();
    
    public PlacesData() {
        super();
    }
    
    /**
     * Returns the held map itself, so changes made through it are seen by every holder of this
     * object.
     */
    public final java.util.HashMap<java.lang.String, java.util.ArrayList<com.android.consumerapp.trips.model.places.Place>> getPlacesByCities() {
        return placesByCities;
    }
    
    /**
     * A null name gives a new empty list, but a name with no entry gives null from HashMap.get, so
     * callers must handle both.
     */
    public final java.util.ArrayList<com.android.consumerapp.trips.model.places.Place> getPlacesByCity(java.lang.String cityName) {
        if (cityName != null) {
            return placesByCities.get(cityName);
        }
        return new ArrayList<>();
    }
    
    public final void setPlacesByCities(java.util.HashMap<java.lang.String, java.util.ArrayList<com.android.consumerapp.trips.model.places.Place>> placesByCities) {
        this.placesByCities = placesByCities;
    }
}
