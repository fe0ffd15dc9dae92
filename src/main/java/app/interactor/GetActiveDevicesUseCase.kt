package app.interactor

import app.auth.token.UseCase
import app.either.Either
import app.either.Either.Left
import app.either.Either.Right
import failure.Failure
import network.ApiResult
import network.safeApiCall

open class GetActiveDevicesUseCase : UseCase() {

    private var ownerId: String? = null

    override suspend fun executeAsync(): Either<Failure, Any> {
        // Throws NullPointerException if setOwnerId was not called; this happens before
        // safeApiCall, so it is not turned into a Left.
        val call = nSpireApi.getActiveDevicesById(ownerId!!)
        return when (val result = safeApiCall(call)) {
            is ApiResult.Success -> {
                Right(result.value)
            }
            is ApiResult.Error -> {
                Left(parseResponseError(result))
            }
            is ApiResult.Exception -> {
                Left(handleThrowable(result.exception))
            }
        }
    }

    fun setOwnerId(id: String) {
        ownerId = id
    }
}
