/*
 * Retrieves the EULA with nSpireApi.retrieveEulaa and returns it as Right on success, or as Left
 * with a Failure built from an error response or a thrown exception.
 */
package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.eula.model.EulaResponseModel
import com.android.consumerapp.core.exception.Failure

class EulaUseCase : UseCase<EulaResponseModel, UseCase.DefaultErrorHandler>() {

    override suspend fun executeAsync(): Either<Failure, EulaResponseModel> {
        // apiCall receives this clone rather than the call object the API returned.
        val call = nSpireApi.retrieveEulaa().clone()

        return when (val result = apiCall(call)) {
            is ApiResult.Success -> Either.Right(result.value)
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> {
                Either.Left(handleThrowable(result.throwable))
            }
        }
    }
}
