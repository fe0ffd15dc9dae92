package com.android.consumerapp.trips.view;

/**
 * CityPlacesHiltActivity.injectOnce() casts its generated component to this type.
 */
public interface CityPlacesActivityInjector {
    
    void injectCityPlacesActivity(com.android.consumerapp.trips.view.CityPlacesActivity cityPlacesActivity);
}
