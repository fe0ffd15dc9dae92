package app.interactor

import app.auth.token.UseCase
import app.either.Either
import app.either.Either.Left
import app.either.Either.Right
import failure.Failure
import network.ApiResult
import network.safeApiCall

class GetAssetCollectionWidgetUseCase : UseCase() {
    /**
     * There is no setter for offset or limit, so every call asks for one asset starting at 0.
     */
    private var offset: Int = 0
    private var limit: Int = 1

    init {
        this.tokenRequired = true
    }

    override suspend fun executeAsync(): Either<Failure, Any> {
        // Arguments go limit first, then offset.
        val api = nSpireWidget.getAssets(limit, offset).clone()
        return when (val result = safeApiCall(api)) {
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
}
