/*
 * Pairs a city name with its visited places, held as one string.
 */
package com.android.consumerapp.trips.model

data class CityPlaces(
    val cityName: String,
    val placesVisited: String
)
