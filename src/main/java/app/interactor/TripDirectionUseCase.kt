/*
 * Requests directions for a route from the injected TripDirectionAPIService. setRoute must be
 * called first: it fills three lateinit fields that executeAsync reads, so running executeAsync
 * earlier throws UninitializedPropertyAccessException. The waypoints are flattened into one
 * pipe-separated string, and the API outcome becomes Right with the directions or Left with a
 * Failure.
 */
package app.interactor

import android.text.TextUtils
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.trips.model.TripDirectionModel
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.interactor.api.TripDirectionAPIService
import com.android.consumerapp.trips.model.LatLngModel
import com.android.consumerapp.trips.model.LatLngQueryString

class TripDirectionUseCase(private val tripDirectionApi: TripDirectionAPIService) :
    UseCase<TripDirectionModel, UseCase.DefaultErrorHandler>() {

    private lateinit var origin: LatLngModel
    private lateinit var destination: LatLngModel
    private lateinit var waypoints: Collection<LatLngQueryString>

    /**
     * Map the request model to string to be used in `waypoints` param.
     *
     * Multiple waypoints separate by `|`
     *
     * @return String, multiple waypoints separate by `|`
     */
    private fun joinWaypoints(): String {
        // TextUtils.join uses each element's toString, so two waypoints whose strings are A and B
        // give "A|B"; an empty collection gives "".
        return if (waypoints.isNotEmpty()) TextUtils.join("|", waypoints) else ""
    }

    override suspend fun executeAsync(): Either<Failure, TripDirectionModel> {
        val call = tripDirectionApi.getDirections(origin, destination, joinWaypoints())

        return when (val result = apiCall(call)) {
            is ApiResult.Success -> Either.Right(result.value)
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> Either.Left(handleThrowable(result.throwable))
        }
    }

    fun setRoute(
        origin: LatLngModel,
        destination: LatLngModel,
        waypoints: Collection<LatLngQueryString>
    ) {
        this.origin = origin
        this.destination = destination
        // The collection is stored by reference, so changes made to it before executeAsync runs
        // appear in the joined string.
        this.waypoints = waypoints
    }

    init {
        remoteEnabled = false
    }
}
