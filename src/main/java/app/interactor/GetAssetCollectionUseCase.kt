package app.interactor

import app.api.ApiResult
import app.api.awaitResult
import app.auth.token.UseCase
import app.either.Either
import app.failure.Failure

class GetAssetCollectionUseCase : UseCase() {

    private var offset = 0
    private var limit = 1
    private var fetchAll = true

    /**
     * With fetchAll, the default, offset, limit and true are sent. Otherwise only offset is sent.
     * offset is never changed here, so it stays 0.
     */
    override suspend fun executeAsync(): Either<Failure, Any> {
        val result =
            if(!fetchAll)
                nSpireApi.getAssets(offset).clone().awaitResult()
            else
                nSpireApi.getAssets(offset, limit, true).clone().awaitResult()

        return when (result) {
            is ApiResult.Success -> Either.Right(result.value)
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> Either.Left(handleThrowable(result.throwable))
        }
    }


    /**
     * limit only takes effect when fetchAll is true.
     */
    fun setPaging(fetchAll: Boolean, limit: Int = 1) {
        this.fetchAll = fetchAll
        this.limit = limit
    }
}
