package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.eula.model.AcceptEulaRequestModel

class EulaAcceptanceUseCase : UseCase() {

    /**
     * Defaults to an empty request; assign the real one before executing.
     */
    var request: AcceptEulaRequestModel = AcceptEulaRequestModel()

    override suspend fun executeAsync(): Either<Failure, AcceptEulaResponseModel> {
        // Success, error body and thrown exception each map to one side of Either.
        when (val result = apiCall(nSpireApi.acceptEula(request))) {
            is ApiResult.Success -> return result.data.right()
            is ApiResult.Error -> return result.parseResponseError().left()
            is ApiResult.Exception -> return result.exception.handleThrowable().left()
        }
    }

}
