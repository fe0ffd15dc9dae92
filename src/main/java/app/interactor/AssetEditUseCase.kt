/*
 * Edits one asset on the server. The two setters store an asset id and an update, then
 * executeAsync sends both and turns the three ApiResult cases into an Either holding a Failure or
 * the returned Asset. Stored values persist, so a later run reuses whatever was last set.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.model.Asset
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.account.model.AssetUpdate
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall

/**
 * Sends an [AssetUpdate] for an asset.
 */
open class AssetEditUseCase : UseCase<Asset, UseCase.DefaultErrorHandler>() {
    /**
     * Null until setAssetUpdate runs, and a null update is passed to editAsset as it is.
     */
    private var assetUpdate: AssetUpdate? = null
    private var assetId = ""

    /**
     * Edits the asset [assetId] with [assetUpdate].
     *
     * @return [Either] a failure or the server response.
     */
    override suspend fun executeAsync(): Either<Failure, Asset> {
        return when (val response = apiCall(nSpireApi.editAsset(assetId, assetUpdate))) {
            is ApiResult.Success -> Either.Right(response.value)
            is ApiResult.Error -> Either.Left(parseResponseError(response))
            is ApiResult.Exception -> Either.Left(handleThrowable(response.throwable))
        }
    }

    fun setAssetUpdate(assetUpdate: AssetUpdate?) {
        this.assetUpdate = assetUpdate
    }

    fun setAssetId(assetId: String) {
        this.assetId = assetId
    }
}
