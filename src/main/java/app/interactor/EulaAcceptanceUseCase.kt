/*
 * Sends the acceptance request held in request through nSpireApi.acceptEula and turns the
 * ApiResult from apiCall into an Either. Callers replace request before executeAsync, or a default
 * AcceptEulaRequestModel is sent.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.eula.model.AcceptEulaResponseModel
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import com.android.consumerapp.eula.model.AcceptEulaRequestModel

class EulaAcceptanceUseCase : UseCase<AcceptEulaResponseModel, UseCase.DefaultErrorHandler>() {

    var request: AcceptEulaRequestModel = AcceptEulaRequestModel()

    override suspend fun executeAsync(): Either<Failure, AcceptEulaResponseModel> {
        // Error responses go to parseResponseError and thrown exceptions go to handleThrowable, so
        // both end as a Left.
        when (val result = apiCall(nSpireApi.acceptEula(request))) {
            is ApiResult.Success -> return Either.Right(result.value)
            is ApiResult.Error -> return Either.Left(parseResponseError(result))
            is ApiResult.Exception -> return Either.Left(handleThrowable(result.throwable))
        }
    }

}
