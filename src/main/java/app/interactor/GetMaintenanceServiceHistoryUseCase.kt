/*
 * Fetches the service history for one VIN from maintenanceScheduleApi and maps the result to
 * Right, or to Left with a Failure. The VIN is set with setVin before executing.
 */
package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.serviceHistory.model.ServiceHistory
import com.android.consumerapp.core.exception.Failure

class GetMaintenanceServiceHistoryUseCase : UseCase<ServiceHistory, UseCase.DefaultErrorHandler>() {

    /**
     * Empty by default, so without setVin the request is made with an empty VIN string.
     */
    private var vin = ""

    override suspend fun executeAsync(): Either<Failure, ServiceHistory> {
        // The fixed "openDate:desc" argument is sent with every request.
        val call = maintenanceScheduleApi.getServiceHistory(vin, "openDate:desc").clone()

        return when (val result = apiCall(call)) {
            is ApiResult.Success -> Either.Right(result.value)
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> {
                Either.Left(handleThrowable(result.throwable))
            }
        }
    }

    /**
     * Sets the value of vin.
     *
     * @param vin Defines the value for `vin`.
     */
    fun setVin(vin: String) {
        this.vin = vin
    }
}
