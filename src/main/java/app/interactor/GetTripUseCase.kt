/*
 * Fetches a window of events for an asset, filtered by event types and a date range and sent with
 * a token. setQuery fills the filter fields and setTimestamp sets the offset, and both should be
 * called before executeAsync, which maps the API outcome to an Either.
 */
package app.interactor

import app.auth.token.UseCase
import app.config.AppConfig
import app.either.Either
import com.android.consumerapp.trips.model.EventsCollection
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import java.util.ArrayList

class GetTripUseCase : UseCase<EventsCollection, UseCase.DefaultErrorHandler>() {

    val defaultTimestamp = AppConfig.INSTANCE.batchSize
    /**
     * Fixed at the configured batch size and passed in the same slot where
     * GetEventsCollectionUseCase passes its page size.
     */
    private val initialTimestamp: Long = defaultTimestamp
    /**
     * Starts at zero. setQuery leaves it alone, so it keeps the last value given to setTimestamp
     * across queries.
     */
    private var timestamp: Long = 0
    private var assetId: String = ""
    private var startDate: String = ""
    private var endDate: String = ""
    private var token: String = ""
    private var filter: List<String> = ArrayList()

    fun setQuery(assetId: String, filter: List<String>, startDate: String, endDate: String, token: String) {
        this.token = token
        this.assetId = assetId
        this.startDate = startDate
        this.endDate = endDate
        this.filter = filter
    }

    override suspend fun executeAsync(): Either<Failure, EventsCollection> {
        return when (val apiResult = apiCall(nSpireApi.getEventsCollection(assetId, filter, initialTimestamp, timestamp, startDate, endDate, token).clone())) {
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

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }
}
