/*
 * Fetches one page of events for an asset, using query state set beforehand through setters.
 * setQuery replaces the whole query, setAssetId changes only the asset and resets paging to the
 * start, and setPageOffset moves to another page. executeAsync then reads these fields and wraps
 * the API outcome in an Either.
 */
package app.interactor

import app.auth.token.UseCase
import app.config.AppConfig
import app.either.Either
import com.android.consumerapp.trips.model.EventsCollection
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import com.android.consumerapp.trips.model.Event
import java.util.ArrayList

class GetEventsCollectionUseCase : UseCase<EventsCollection, UseCase.DefaultErrorHandler>() {

    /**
     * Page size sent with every request, read from the app config once when the object is built.
     */
    val defaultLimit = AppConfig.INSTANCE.batchSize
    private var pageOffset: Long = 0
    private var startDate: String = ""
    /**
     * Nullable, and passed through to the API unchanged when setQuery receives null.
     */
    private var endDate: String? = ""
    private var assetId: String = ""
    private var eventTypes: ArrayList<String> = ArrayList()

    fun setAssetId(assetId: String?) {
        this.assetId = assetId ?: ""
        // A new asset starts again at offset zero, while the dates and event types from an earlier
        // query are kept.
        pageOffset = 0
    }

    fun setQuery(assetId: String, startDate: String, endDate: String?, eventTypes: ArrayList<String>?, pageOffset: Long) {
        this.assetId = assetId
        this.startDate = startDate
        this.endDate = endDate
        // A null list falls back to the nine default types below, so a null from setQuery never
        // reaches the request.
        this.eventTypes = eventTypes ?: defaultEventTypes()
        this.pageOffset = pageOffset
    }

    fun setPageOffset(pageOffset: Long) {
        this.pageOffset = pageOffset
    }

    override suspend fun executeAsync(): Either<Failure, EventsCollection> {
        // The trailing null fills the slot where GetTripUseCase passes its token.
        return when(val apiResult = apiCall(nSpireApi.getEventsCollection(assetId, eventTypes, defaultLimit, pageOffset, startDate, endDate, null).clone())) {
            is ApiResult.Success -> {
                Either.Right(apiResult.value)
            }

            is ApiResult.Error -> {
                Either.Left(parseResponseError(apiResult))
            }

            is ApiResult.Exception -> {
                Either.Left(handleThrowable(apiResult.throwable))
            }
        }
    }

    fun defaultEventTypes(): ArrayList<String>  {
        val eventTypes = ArrayList<String> ()
        eventTypes.add(Event.EventTypes.EVENT_TYPE_IGNITION_ON.toString())
        eventTypes.add(Event.EventTypes.EVENT_TYPE_IGNITION_OFF.toString())
        eventTypes.add(Event.EventTypes.EVENT_TYPE_LOW_BATTERY.toString())
        eventTypes.add(Event.EventTypes.EVENT_TYPE_SPEED.toString())
        eventTypes.add(Event.EventTypes.EVENT_TYPE_GEOFENCE_ENTER.toString())
        eventTypes.add(Event.EventTypes.EVENT_TYPE_GEOFENCE_EXIT.toString())
        eventTypes.add(Event.EventTypes.EVENT_TYPE_MOVE_START.toString())
        eventTypes.add(Event.EventTypes.EVENT_TYPE_MOVE_STOP.toString())
        eventTypes.add(Event.EventTypes.EVENT_TYPE_MOVEMENT.toString())
        return eventTypes
    }

}
