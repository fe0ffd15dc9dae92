/*
 * Requests assets for a widget from the nSpire widget API and maps the ApiResult to Right on
 * success or to a Left failure otherwise. Nothing in this class changes offset or limit, so every
 * request passes limit 1 and offset 0.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.model.AssetsCollection
import app.either.Either.Left
import app.either.Either.Right
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall

class GetAssetCollectionWidgetUseCase : UseCase<AssetsCollection, UseCase.DefaultErrorHandler>() {
    private var offset: Int = 0
    private var limit: Int = 1

    init {
        // Marks this use case as needing a token. The inherited UseCase reads the flag.
        this.tokenRequired = true
    }

    override suspend fun executeAsync(): Either<Failure, AssetsCollection> {
        // The arguments are passed as (limit, offset), which is the reverse of the order the
        // fields are declared in.
        val api = nSpireWidget.getAssets(limit, offset).clone()
        return when (val result = apiCall(api)) {
            is ApiResult.Success -> {
                Right(result.value)
            }
            is ApiResult.Error -> {
                Left(parseResponseError(result))
            }
            is ApiResult.Exception -> {
                Left(handleThrowable(result.throwable))
            }
        }
    }
}
