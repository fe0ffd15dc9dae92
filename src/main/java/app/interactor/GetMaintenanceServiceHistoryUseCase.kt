package app.interactor

import app.api.ApiResult
import app.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import app.failure.Failure

class GetMaintenanceServiceHistoryUseCase : UseCase<Any, UseCase.DefaultErrorHandler>() {

    /**
     * Starts empty and is sent unchanged unless setVin is called before execution.
     */
    private var vin = ""

    override suspend fun executeAsync(): Either<Failure, Any> {
        // Each execution clones the call so it never reuses one already run.
        val call = maintenanceScheduleApi.getServiceHistory(vinId = vin).clone()

        return when (val result = call.apiCall()) {
            is ApiResult.Success -> right(result.value)
            is ApiResult.Error -> left(parseResponseError(result))
            is ApiResult.Exception -> {
                left(handleThrowable(result.throwable))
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
