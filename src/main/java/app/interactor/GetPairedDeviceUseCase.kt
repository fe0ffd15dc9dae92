/*
 * Looks up the devices paired with the first account's asset and returns them as an Either,
 * reporting a missing failure as Failure.FailureCompanion.
 */
package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.account.model.PairedDevices

class PairedDeviceUseCase : UseCase<PairedDevices, UseCase.DefaultErrorHandler>() {
    var assetId: String = ""

    override suspend fun executeAsync(): Either<Failure, PairedDevices> {

        val account = accountManager.firstAccount
        // assetId is overwritten on every run, which replaces any value a caller set; with no
        // account or no asset, the empty string is sent to the API.
        assetId = account?.asset?.id ?: ""

        val response = getPairedDevice()
        return if (response.first != null) {
            Either.Right(response.first ?: PairedDevices())
        } else {
            Either.Left(response.second ?: Failure.FailureCompanion)
        }
    }

    /**
     * Can be called on its own with whatever assetId holds; error responses and exceptions are
     * converted by the inherited parseResponseError and handleThrowable.
     */
    suspend fun getPairedDevice(): Pair<PairedDevices?, Failure?> {
        val response = apiCall(nSpireApi.getPairedDeviceByAssetId(assetId))

        return when (response) {
            is ApiResult.Success -> Pair(response.value, null)
            is ApiResult.Error -> Pair(null, parseResponseError(response))
            is ApiResult.Exception -> Pair(null, handleThrowable(response.throwable))
        }
    }
}
