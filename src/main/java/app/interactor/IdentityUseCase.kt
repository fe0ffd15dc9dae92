package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.signin.model.Identity
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall

/**
 * Performs the identity login request.
 */
class IdentityUseCase : UseCase<Identity, UseCase.DefaultErrorHandler>() {

    /**
     * Sends the login request.
     *
     * @return [Either] a failure or the server response.
     */
    override suspend fun executeAsync(): Either<Failure, Identity> {
        // There is no input state, so each execution sends the same login request. HTTP errors and
        // thrown failures are mapped separately.
        return when (val res = apiCall(nSpireApi.loginn())) {
            is ApiResult.Success -> Either.Right(res.value)
            is ApiResult.Error -> Either.Left(parseResponseError(res))
            is ApiResult.Exception -> Either.Left(handleThrowable(res.throwable))
        }
    }
}
