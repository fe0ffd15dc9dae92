/*
 * Declares only signatures, so behaviour rests with the implementing fragment. The trip list, both
 * trip params and the counter view are nullable, so every page fragment calling these must handle
 * a null result.
 */
package com.android.consumerapp.trips

import androidx.appcompat.widget.AppCompatTextView
import com.android.consumerapp.trips.model.Trip
import com.android.consumerapp.trips.model.TripParams

/**
 * What the trips tab (TripActivityFragment) offers the fragments of its pages: the dashboard, the
 * trip list and the places page reach it as their parent fragment.
 */
interface TripActivityInteractor {
    fun hasPendingUpdate(): Boolean

    fun refreshAssetData()

    fun refreshContent()

    fun getTripList(): List<Trip>?

    fun getTripParams(): TripParams?

    fun getSelectedTripParams(): TripParams?

    fun updateDateText(dateText: String)

    fun stopTimer()

    fun getCounterView(): AppCompatTextView?

    fun refreshState()
}
