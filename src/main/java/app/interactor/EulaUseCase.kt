package app.interactor

import app.api.ApiResult
import app.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import app.failure.Failure

class EulaUseCase : UseCase<Any, UseCase.DefaultErrorHandler>() {

    override suspend fun executeAsync(): Either<Failure, Any> {
        // Cloning gives a fresh, unexecuted call, so repeated executions never reuse a call
        // already run.
        val call = nSpireApi.retrieveEulaa().clone()

        return when (val result = call.apiCall()) {
            is ApiResult.Success -> right(result.value)
            is ApiResult.Error -> left(parseResponseError(result))
            is ApiResult.Exception -> {
                left(handleThrowable(result.throwable))
            }
        }
    }
}
