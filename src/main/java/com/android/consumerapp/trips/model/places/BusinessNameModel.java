package com.android.consumerapp.trips.model.places;

import yf.c_2;

/**
 * Holds one lookup response; nothing here assigns the fields, so every getter can return null and
 * results may be empty.
 */
public final class BusinessNameModel {
    public static final int $stable = 8;
    @c_2(value = "error_message")
    private java.lang.String errorMessage;
    @c_2(value = "results")
    private java.util.ArrayList<com.android.consumerapp.trips.model.places.Business> results;
    @c_2(value = "status")
    private java.lang.String status;
    
    public BusinessNameModel() {
        super();
    }
    
    public final java.lang.String getErrorMessage() {
        return errorMessage;
    }
    
    public final java.util.ArrayList<com.android.consumerapp.trips.model.places.Business> getResults() {
        return results;
    }
    
    public final java.lang.String getStatus() {
        return status;
    }
}
