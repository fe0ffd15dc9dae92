/*
 * The top-level response Gson builds from JSON: a status string, an optional error message and the
 * list of Business results. Each of the three is null when its key is absent, so callers must
 * check results before iterating.
 */
package com.android.consumerapp.trips.model.places;

import com.google.gson.annotations.SerializedName;

public final class BusinessNameModel {
    public static final int $stable = 8;
    @SerializedName(value = "error_message")
    private java.lang.String errorMessage;
    @SerializedName(value = "results")
    private java.util.ArrayList<com.android.consumerapp.trips.model.places.Business> results;
    @SerializedName(value = "status")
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
