/*
 * Looks up a business name for a coordinate and language through the injected
 * MapGeoCoderAPIService. Callers set the location and language with the setters. executeAsync then
 * formats the location as a lat,lng string and maps the API outcome to Right on success, or to
 * Left with a Failure on an error response or exception.
 */
package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.trips.model.places.BusinessNameModel
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.interactor.api.MapGeoCoderAPIService
import com.android.consumerapp.core.model.Location

open class BusinessNameUseCase(private val mapGeoCoderApi: MapGeoCoderAPIService) :
    UseCase<BusinessNameModel, UseCase.DefaultErrorHandler>() {

    private var location: Location? = null
    private var language: String? = null

    /**
     * Map the location to a string that can be used to query from API.
     *
     * @return String formatted: `lat,lng`
     */
    private fun formatLatLng(): String {
        // The field is copied to a local so the null checks can smart-cast, since the field is a
        // mutable var. For example, lat 12.5 and lng -3.25 give "12.5,-3.25"; a null location or a
        // null lat or lng falls back to "0.0,0.0".
        val location = location
        return if (location != null && location.lat != null && location.lng != null) {
            "${location.lat},${location.lng}"
        } else
            "0.0,0.0"
    }

    override suspend fun executeAsync(): Either<Failure, BusinessNameModel> {
        val call = mapGeoCoderApi.getBusinessNameFromLatLong(formatLatLng(), language)

        return when (val result = apiCall(call)) {
            is ApiResult.Success -> Either.Right(result.value)
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> {
                Either.Left(handleThrowable(result.throwable))
            }
        }
    }

    fun setLocation(location: Location?) {
        this.location = location
    }

    fun setLanguage(language: String?) {
        this.language = language
    }

    init {
        remoteEnabled = false
    }
}
