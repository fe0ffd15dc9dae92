package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.model.AssetsCollection
import com.android.consumerapp.core.exception.Failure

class GetAssetCollectionUseCase : UseCase<AssetsCollection, UseCase.DefaultErrorHandler>() {

    private var offset = 0
    private var limit = 1
    private var fetchAll = true

    /**
     * With fetchAll, the default, offset, limit and true are sent. Otherwise only offset is sent.
     * offset is never changed here, so it stays 0.
     */
    override suspend fun executeAsync(): Either<Failure, AssetsCollection> {
        val result =
            if(!fetchAll)
                apiCall(nSpireApi.getAssets(offset).clone())
            else
                apiCall(nSpireApi.getAssets(offset, limit, true).clone())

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
