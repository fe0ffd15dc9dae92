package app.interactor

import app.api.ApiResult
import app.api.awaitResult
import app.auth.token.UseCase
import app.either.Either
import app.failure.Failure

class GetPartnerLinkUseCase : UseCase() {

    /**
     * The partner link value is passed through unchanged. HTTP errors and thrown exceptions become
     * Left through the shared UseCase handlers.
     */
    override suspend fun executeAsync(): Either<Failure, Any> =
        when (val result = capabilityServiceApi.getPartnerLink().awaitResult()) {
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> Either.Left(handleThrowable(result.throwable))
            is ApiResult.Success -> Either.Right(result.value)
        }
}
