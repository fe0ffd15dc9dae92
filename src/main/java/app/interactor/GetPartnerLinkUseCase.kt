package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.model.PartnerLinkResponse
import com.android.consumerapp.core.exception.Failure

class GetPartnerLinkUseCase : UseCase<PartnerLinkResponse, UseCase.DefaultErrorHandler>() {

    /**
     * The partner link value is passed through unchanged. HTTP errors and thrown exceptions become
     * Left through the shared UseCase handlers.
     */
    override suspend fun executeAsync(): Either<Failure, PartnerLinkResponse> =
        when (val result = apiCall(capabilityServiceApi.getPartnerLinks(true, true, 5))) {
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> Either.Left(handleThrowable(result.throwable))
            is ApiResult.Success -> Either.Right(result.value)
        }
}
