/*
 * Fetches the dealer profile from automotiveApi and turns apiCall's three-way result into an
 * Either. A success becomes Right with the body, while an error response or a thrown exception
 * becomes Left through the inherited parseResponseError or handleThrowable.
 */
package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.lorlatia.model.LorlaTia

class GetDealerProfileUseCase : UseCase<LorlaTia, UseCase.DefaultErrorHandler>() {

    override suspend fun executeAsync(): Either<Failure, LorlaTia> {
        val response = apiCall(automotiveApi.getDealerProfile().clone())

        return when (response) {
            is ApiResult.Success -> Either.Right(response.value)
            is ApiResult.Error -> {
                return Either.Left(parseResponseError(response))
            }
            is ApiResult.Exception -> {
                return Either.Left(handleThrowable(response.throwable))
            }
        }
    }

}
